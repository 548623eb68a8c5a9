package com.netflix.mediaclient.util.data;

/** A blob kept in a file of a {@link FileRepository}: its key and when it was written. */
public final class FileDataEntry implements DataEntry {
    public final String key;
    public final long timestamp;
    public final long size;

    public FileDataEntry(String key, long timestamp, long size) {
        this.key = key;
        this.timestamp = timestamp;
        this.size = size;
    }
}
