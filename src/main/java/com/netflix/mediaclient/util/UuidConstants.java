/*
 * Makes DrmApi's SCHEME_UUID available as a constant of this class.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.drm.api.DrmApi;

import java.util.UUID;

public abstract class UuidConstants {
    public static final UUID SCHEME_UUID = DrmApi.SCHEME_UUID;
}
