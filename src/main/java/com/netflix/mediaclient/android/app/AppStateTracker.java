/*
 * Contract for tracking whether the app is in the foreground and for exposing the current
 * activity. Callers can also register for foreground and background changes and for activity
 * availability.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;

public interface AppStateTracker extends AppLifecycleState {
    boolean isForeground();
    boolean isBackground();
    void addAppVisibilityListener(AppVisibilityListener listener);
    void removeAppVisibilityListener(AppVisibilityListener listener);
    void addActivityAvailabilityListener(ActivityAvailabilityListener activityAvailabilityListener);
    void removeActivityAvailabilityListener(ActivityAvailabilityListener activityAvailabilityListener);
    Activity getCurrentActivity();

    interface AppVisibilityListener {
        /**
         * Called when an activity starts while no other activity was started.
         */
        void onAppForeground(AppStateTracker appStateTracker);

        /**
         * Called when the last started activity stops.
         */
        void onAppBackground(AppStateTracker appStateTracker);
    }

    /**
     * Receives an activity when it becomes available. The implementation here calls it each time
     * an activity resumes, passing that activity if it is still reachable.
     */
    interface ActivityAvailabilityListener {
        void onActivity(Activity activity);
    }
}
