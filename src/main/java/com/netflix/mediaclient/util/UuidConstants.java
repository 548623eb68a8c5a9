package com.netflix.mediaclient.util;

import com.netflix.mediaclient.drm.interface_.DrmConstants;

import java.util.UUID;

public abstract class UuidConstants {
    public static final UUID SCHEME_UUID = DrmConstants.SCHEME_UUID;
}
