package com.netflix.cl;

import com.netflix.cl.model.AllocationMode;
import com.netflix.cl.model.ComputationMode;
import com.netflix.cl.model.InteractionMode;

/**
 * The platform of an app: the logger's platform and what the app adds about its own state.
 */
public final class NetflixAppPlatform {
    private NetflixAppPlatform() {
    }

    public interface NetflixAppPlatformImpl extends Platform {
        String getAppVersion();

        ComputationMode getCurrentComputationMode();

        InteractionMode getCurrentInteractionMode();

        AllocationMode getCurrentMemoryAllocationMode();

        String getMdxJsVersion();

        String getMdxLibVersion();

        String getOsVersion();

        long getTimezoneAsUtcOffsetInMs();

        String getUserAgent();
    }
}
