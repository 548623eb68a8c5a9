package com.netflix.mediaclient.drm;

import java.util.UUID;

/** The MediaDrm holder of API 28 and later, where close() replaces release(). */
public final class MediaDrmHolderApi28 extends MediaDrmHolder {
    public MediaDrmHolderApi28(UUID uuid) {
        super(uuid);
    }

    @Override
    public void close() {
        mediaDrm.close();
    }
}
