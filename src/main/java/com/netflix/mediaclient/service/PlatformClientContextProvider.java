/*
 * Keeps one PlatformClientContext in a static field so any code can set or fetch it, logging each
 * access. The field starts null, and each set replaces the previous value.
 */
package com.netflix.mediaclient.service;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.PlatformClientContext;

public final class PlatformClientContextProvider {
    private static PlatformClientContext platformClientContext;

    public static void setPlatformClientContext(PlatformClientContext clientContext) {
        Log.d("nf_nfgSdk_PlatformClientContextProvider", "setPlatformClientContext:: %s", clientContext);
        platformClientContext = clientContext;
    }

    public static PlatformClientContext getPlatformClientContext() {
        Log.d("nf_nfgSdk_PlatformClientContextProvider", "getPlatformClientContext:: %s", platformClientContext);
        return platformClientContext;
    }
}
