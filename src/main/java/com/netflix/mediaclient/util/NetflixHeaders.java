package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.mediaclient.service.CompositeMetricsCollectorBuilder;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Map;

public final class NetflixHeaders {
    public static void addCommonHeaders(Context context, Map<String, String> map) {
        map.put("X-Netflix.appVer", "1.9.1");
        map.put("X-Netflix.androidApi", diff.CompositeMetrics());
        map.put("X-Netflix.deviceFormFactor", CpuFrequencyMetricsCollector.getMetric(context) ? "TABLET" : "PHONE");
        map.put("X-Netflix.ngpSdkVer", "1.9.1");
        map.put("X-Netflix.deviceMemoryLevel", diff.getMetric());
    }

    /**
     * Fills and returns the caller's map rather than a new one.
     */
    public static Map<String, String> buildHeaders(Context context, Map<String, String> map, String esnPrefix, String acceptLanguage) {
        String clientType = NetflixPlatformProvider.INSTANCE.getNetflixPlatform().putMetric();
        PlatformClientContext clientContext = CompositeMetricsCollectorBuilder.getMetric();
        // Without a client context there is no subGameId, and that header is left out.
        Integer subGameId = clientContext != null ? clientContext.equals() : null;
        map.put("X-Netflix.esnPrefix", esnPrefix);
        if (clientType == null) {
            clientType = "gamingSdk";
        }
        map.put("X-Netflix.clientType", clientType);
        if (subGameId != null) {
            map.put("X-Netflix.subGameId", subGameId.toString());
        }
        map.put("X-Netflix.gameAppVer", CompositeMetrics.set(context));
        map.put("X-Netflix.gameBuildVer", CompositeMetrics.CompositeMetrics(context));
        map.put("x-netflix.context.ui-flavor", "android");
        // With no language given, any accept-language already in the map is kept.
        if (acceptLanguage != null) {
            map.put("accept-language", acceptLanguage);
        }
        // Called last, so these common headers overwrite any same-named entries already in the
        // map.
        addCommonHeaders(context, map);
        return map;
    }
}
