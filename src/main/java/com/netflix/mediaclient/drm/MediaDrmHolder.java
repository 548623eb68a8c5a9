package com.netflix.mediaclient.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * Holds one MediaDrm of a scheme for a short read of its properties: open() creates it, close()
 * lets it go (release() before API 28).
 */
public class MediaDrmHolder {
    protected final UUID uuid;
    public MediaDrm mediaDrm;

    public MediaDrmHolder(UUID uuid) {
        this.uuid = uuid;
    }

    public void open() throws UnsupportedSchemeException {
        mediaDrm = new MediaDrm(uuid);
    }

    public void close() {
        if (mediaDrm != null) {
            mediaDrm.release();
            mediaDrm = null;
        }
    }
}
