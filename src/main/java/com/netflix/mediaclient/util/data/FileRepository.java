package com.netflix.mediaclient.util.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Blobs kept one a file in a directory, each under its key with the profile it belongs to, until
 * they are removed. {@link #scanDirectory} lists what the directory holds (the entries and their
 * total size). Callers synchronize on the repository.
 */
public final class FileRepository {
    public final File directory;
    public final Map<String, FileDataEntry> entries = new LinkedHashMap<>();
    public long totalSize;

    public FileRepository(File directory) {
        this.directory = directory;
    }

    public void scanDirectory(File dir) {
        entries.clear();
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                entries.put(file.getName(), new FileDataEntry(file.getName(), file.lastModified(), file.length()));
                totalSize += file.length();
            }
        }
    }

    /** Writes the blob under the key and returns the key. */
    public String save(String key, byte[] data, String profileGuid) throws IOException {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory.getAbsolutePath());
        }
        File file = new File(directory, key);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeUTF(profileGuid == null ? "" : profileGuid);
            out.write(data);
        }
        FileDataEntry entry = new FileDataEntry(key, file.lastModified(), file.length());
        FileDataEntry previous = entries.put(key, entry);
        totalSize += entry.size - (previous == null ? 0 : previous.size);
        return key;
    }

    public void load(String key, DataLoadedCallback callback) {
        File file = new File(directory, key);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            String profileGuid = in.readUTF();
            callback.onDataLoaded(key, profileGuid.isEmpty() ? null : profileGuid, readRest(in), file.lastModified());
        } catch (IOException e) {
            callback.onDataLoaded(key, null, null, 0L);
        }
    }

    /** The blob kept under the key, null when there is none. */
    public byte[] getBytes(String key) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(directory, key)))) {
            in.readUTF();
            return readRest(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readRest(DataInputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public void remove(String key) {
        FileDataEntry entry = entries.remove(key);
        if (entry != null) {
            totalSize -= entry.size;
        }
        new File(directory, key).delete();
    }
}
