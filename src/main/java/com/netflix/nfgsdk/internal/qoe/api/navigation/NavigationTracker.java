package com.netflix.nfgsdk.internal.qoe.api.navigation;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.mediaclient.ui.NetflixActivity;

public interface NavigationTracker {
    /**
     * Starts navigation with no TrackingInfo.
     */
    static void startNavigation(NavigationTracker navigationTracker, NetflixActivity netflixActivity, AppView appView) {
        navigationTracker.onNavigationStart(netflixActivity, appView, null);
    }

    void onNavigationStart(NetflixActivity netflixActivity, AppView appView, TrackingInfo trackingInfo);

    void trackRender(NetflixActivity netflixActivity, AppView appView, TrackingInfo trackingInfo, boolean z, RenderCompletionReason renderCompletionReason, boolean z2);

    // Applies default values to the arguments selected by the bit mask.
    static void trackRenderDefault(NavigationTracker navigationTracker, NetflixActivity netflixActivity, AppView appView, TrackingInfo trackingInfo, boolean z, RenderCompletionReason renderCompletionReason, boolean z2, int i, Object obj) {
        // Mask bits 8, 16 and 32 replace the last three arguments with true, Canceled and false.
        // For example, a mask of 24 replaces the boolean and the reason but keeps z2. trackingInfo
        // is replaced with null when mask bit 4 is set.
        navigationTracker.trackRender(netflixActivity, appView, (i & 4) != 0 ? null : trackingInfo, (i & 8) != 0 ? true : z, (i & 16) != 0 ? RenderCompletionReason.Canceled : renderCompletionReason, (i & 32) != 0 ? false : z2);
    }
}
