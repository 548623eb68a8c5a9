package com.netflix.mediaclient.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/** Opens one MediaDrm of a scheme for a short read of its properties, and releases it. */
public class MediaDrmHolder {
    private final UUID uuid;
    public MediaDrm mediaDrm;

    public MediaDrmHolder(UUID uuid) {
        this.uuid = uuid;
    }

    public final void open() throws UnsupportedSchemeException {
        mediaDrm = new MediaDrm(uuid);
    }

    /** Before API 28 a MediaDrm is released; from 28 on it is closed (MediaDrmHolderApi28). */
    public void close() {
        mediaDrm.release();
    }
}
