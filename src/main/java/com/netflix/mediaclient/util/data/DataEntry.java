package com.netflix.mediaclient.util.data;

/** An entry kept by a repository of data blobs. */
public interface DataEntry {
}
