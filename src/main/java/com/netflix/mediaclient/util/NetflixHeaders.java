/*
 * Fills a caller-supplied map with request headers that identify the SDK, the hosting game and the
 * device. buildHeaders adds the game and client entries, then calls addCommonHeaders for the
 * version and device entries, and returns the same map it was given.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.service.PlatformClientContextProvider;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Map;

public final class NetflixHeaders {
    /**
     * Writes into the given map, replacing existing values for these keys; the app version and SDK
     * version headers carry the same fixed string.
     */
    public static void addCommonHeaders(Context context, Map<String, String> map) {
        map.put("X-Netflix.appVer", "1.9.1");
        map.put("X-Netflix.androidApi", DeviceUtils.getSdkVersionString());
        map.put("X-Netflix.deviceFormFactor", DeviceUtils.isTablet(context) ? "TABLET" : "PHONE");
        map.put("X-Netflix.ngpSdkVer", "1.9.1");
        map.put("X-Netflix.deviceMemoryLevel", DeviceUtils.getMemoryLevel(context));
    }

    public static Map<String, String> buildHeaders(Context context, Map<String, String> map, String esnPrefix, String acceptLanguage) {
        // The platform names no client type of its own, so the SDK's default below is sent.
        String clientType = null;
        PlatformClientContext clientContext = PlatformClientContextProvider.getPlatformClientContext();
        // The user id from the platform context is sent as subGameId; with no context that header
        // is left out.
        Integer subGameId = clientContext != null ? clientContext.getUserId() : null;
        map.put("X-Netflix.esnPrefix", esnPrefix);
        if (clientType == null) {
            clientType = "gamingSdk";
        }
        map.put("X-Netflix.clientType", clientType);
        if (subGameId != null) {
            map.put("X-Netflix.subGameId", subGameId.toString());
        }
        map.put("X-Netflix.gameAppVer", PackageInfoUtils.getVersionName(context));
        map.put("X-Netflix.gameBuildVer", PackageInfoUtils.getVersionCode(context));
        map.put("x-netflix.context.ui-flavor", "android");
        // A null acceptLanguage leaves any accept-language entry already in the map untouched.
        if (acceptLanguage != null) {
            map.put("accept-language", acceptLanguage);
        }
        // Common headers are put last, so they override same-named entries the caller passed in.
        addCommonHeaders(context, map);
        return map;
    }
}
