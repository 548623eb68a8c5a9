package com.netflix.mediaclient.util.data;

/** Given a blob read from a repository (null when it could not be read). */
public interface DataLoadedCallback {
    void onDataLoaded(String key, String profileGuid, byte[] value, long entryTime);
}
