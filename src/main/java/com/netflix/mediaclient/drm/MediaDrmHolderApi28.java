package com.netflix.mediaclient.drm;

import java.util.UUID;

/** From API 28 MediaDrm is let go with close(). */
public class MediaDrmHolderApi28 extends MediaDrmHolder {
    public MediaDrmHolderApi28(UUID uuid) {
        super(uuid);
    }

    @Override
    public void close() {
        if (mediaDrm != null) {
            mediaDrm.close();
            mediaDrm = null;
        }
    }
}
