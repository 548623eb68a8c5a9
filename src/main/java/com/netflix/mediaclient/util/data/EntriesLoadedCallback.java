package com.netflix.mediaclient.util.data;

/** Given the entries a repository holds (null when there are none). */
public interface EntriesLoadedCallback {
    void onEntriesLoaded(DataEntry[] entries);
}
