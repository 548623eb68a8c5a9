/*
 * Derives app-level state from Android activity lifecycle callbacks. A set of started activity
 * hash codes decides foreground versus background, a counter of started SdkBaseActivity instances
 * decides whether SDK UI is visible, and each resume records the current activity weakly.
 * onActivityStarted and onActivityStopped fire listener events only on transitions: empty to
 * non-empty and back, or zero to one SDK activity and back. Listener lists are synchronized
 * collections, and every notification loop holds the collection's lock while iterating. The same
 * state is served through several interfaces, so isInForeground and topActivity just delegate.
 */
package com.netflix.mediaclient.android.app;

import android.app.Activity;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.ui.NetflixActivityStateManager;
import com.netflix.mediaclient.ui.SdkBaseActivity;
import com.netflix.nfgsdk.lifecycle.ActivityStateSource;
import com.netflix.nfgsdk.visibility.SdkUiVisibility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppStateTrackerImpl extends ActivityLifecycleCallbacksAdapter implements AppStateTracker, SdkUiVisibility, ActivityStateSource, ActivityProvider {
    /**
     * Starts at 1, goes up on each resume and down on each pause.
     */
    private final AtomicInteger resumedCount = new AtomicInteger(1);
    private final Set<Integer> startedActivities = new HashSet<>(); // Hash codes of started activities; empty means the app is in the background
    /**
     * Number of started SdkBaseActivity instances. Above zero means SDK UI is visible, as
     * isSdkUiVisible reports.
     */
    private final AtomicInteger sdkActivitiesVisibleCount = new AtomicInteger();
    /**
     * Synchronized wrappers guard single calls only. Iterating them needs the wrapper's own lock,
     * which every loop below takes.
     */
    private final List<AppVisibilityListener> appVisibilityListeners = Collections.synchronizedList(new ArrayList<AppVisibilityListener>());
    private final Set<ActivityAvailabilityListener> activityAvailabilityListeners = Collections.synchronizedSet(new HashSet<ActivityAvailabilityListener>());
    private final List<SdkUiVisibility.Listener> sdkUiListeners = Collections.synchronizedList(new ArrayList<SdkUiVisibility.Listener>());

    /**
     * Held weakly so this tracker does not keep a destroyed activity in memory. It is null until
     * the first resume.
     */
    private WeakReference<Activity> currentActivityRef;

    public AppStateTrackerImpl() {
        Log.debug("nf_appVisible", "AppStateChanged:: Changing app state from none to foreground");
    }

    @Override
    public final void removeActivityAvailabilityListener(ActivityAvailabilityListener activityAvailabilityListener) {
        activityAvailabilityListeners.remove(activityAvailabilityListener);
    }

    /**
     * Background is defined purely by an empty started set, which is the case before the first
     * start.
     */
    @Override public final boolean isBackground() {
        return startedActivities.isEmpty();
    }

    @Override
    public final void addActivityAvailabilityListener(ActivityAvailabilityListener activityAvailabilityListener) {
        activityAvailabilityListeners.add(activityAvailabilityListener);
    }
    @Override
    public final boolean isForeground() {
        return !startedActivities.isEmpty();
    }

    @Override
    public final boolean isInForeground() {
        return isForeground();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        Log.verbose("nf_appVisible", "onActivityPaused " + activity.getClass().getCanonicalName());
        resumedCount.decrementAndGet();
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        super.onActivityResumed(activity);
        resumedCount.incrementAndGet();
        currentActivityRef = new WeakReference<Activity>(activity);
        Log.debug("nf_appVisible", "send onActivity:: activityAvailabilityListeners ");
        // Holding the set's lock keeps a concurrent add or remove from breaking the iteration.
        synchronized (activityAvailabilityListeners) {
            for (final ActivityAvailabilityListener activityAvailabilityListener : activityAvailabilityListeners) {
                // Only notify while the weakly referenced activity is still alive
                final Activity refActivity = currentActivityRef != null ? currentActivityRef.get() : null;
                if (refActivity != null) {
                    activityAvailabilityListener.onActivity(refActivity);
                }
            }
        }
        Log.verbose("nf_appVisible", "onActivityResumed " + activity.getClass().getCanonicalName());
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Log.debugFormat("nf_appVisible", "onActivityStarted %s", activity.getClass().getCanonicalName());
        // A second start of an activity already in the set returns early, so the counter, the set
        // and the state manager stay unchanged.
        if (startedActivities.contains(activity.hashCode())) {
            Log.debugFormat("nf_appVisible", "onActivityStarted %s alreadyDone", activity.getClass().getCanonicalName());
            return;
        }

        if (activity instanceof SdkBaseActivity) {
            Log.debug("nf_appVisible", "visible mSdkActivitiesVisibleCount = " + sdkActivitiesVisibleCount.get());
            // Computed before the increment so that only the 0 to 1 step fires onSdkUiVisible.
            // Starting a second SDK activity sees a count of 1 and sends nothing.
            boolean isHidden = !(sdkActivitiesVisibleCount.get() > 0);
            sdkActivitiesVisibleCount.incrementAndGet();
            if (isHidden) {
                Log.debug("nf_appVisible", "sendNetflixUiChange: " + "mSdkActivitiesVisibleCount SDK UI (activity) from hidden to visible");
                synchronized (sdkUiListeners) {
                    for (SdkUiVisibility.Listener ll : sdkUiListeners) {
                        ll.onSdkUiVisible();
                    }
                }
            } else {
                Log.debug("nf_appVisible", "sendNetflixUiChange: " + "SDK UI from visible to visible");
            }
        }

        // Captured before adding, so onAppForeground fires only when the set goes from empty to
        // one entry, for example the first activity started after all were stopped.
        final boolean wasInBackground = isBackground();
        startedActivities.add(activity.hashCode());
        if (wasInBackground) {
            Log.debug("nf_appVisible", "Application was in background, send AppInForegroundEvent");
            if (isForeground()) {
                // Send appInForeground event to subscribers
                synchronized (appVisibilityListeners) {
                    for (AppVisibilityListener listener : appVisibilityListeners) {
                        listener.onAppForeground(this);
                    }
                }
            }
        } else {
            Log.debug("nf_appVisible", "Application was already in foreground, do NOT send event");
        }
        // Reached for every newly started activity, whatever the foreground state.
        NetflixActivityStateManager.INSTANCE.onAnyActivityStart(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log.debugFormat("nf_appVisible", "onActivityStopped %s", activity.getClass().getCanonicalName());

        if (activity instanceof SdkBaseActivity) {
            Log.debug("nf_appVisible", "hidden mSdkActivitiesVisibleCount = " + sdkActivitiesVisibleCount.get());
            // Decrements first, then compares. Going from 1 to 0 fires onSdkUiHidden, while a
            // remaining count above zero only logs a warning.
            sdkActivitiesVisibleCount.decrementAndGet();
            if (sdkActivitiesVisibleCount.get() > 0) {
                Log.warn("nf_appVisible", "sendNetflixUiChange: " + "SDK UI from hidden to hidden?");
            } else {
                Log.debug("nf_appVisible", "sendNetflixUiChange: " + "mSdkActivitiesVisibleCount SDK UI (activity) from visible to hidden, report");
                synchronized (sdkUiListeners) {
                    for (SdkUiVisibility.Listener ll : sdkUiListeners) {
                        ll.onSdkUiHidden();
                    }
                }
            }
        }

        // onAppBackground fires only when removing this hash code empties the set. Stopping one of
        // two started activities sends nothing.
        final boolean wasInForeground = isForeground();
        startedActivities.remove(activity.hashCode());
        if (wasInForeground) {
            Log.debug("nf_appVisible", "Application was in foreground, send AppInBackgroundEvent");
            if (isBackground()) {
                synchronized (appVisibilityListeners) {
                    for (AppVisibilityListener listener : appVisibilityListeners) {
                        listener.onAppBackground(this);
                    }
                }
            }
        } else {
            Log.debug("nf_appVisible", "Application was already in background, do NOT send event");
        }
    }

    @Override
    public final void removeAppVisibilityListener(AppVisibilityListener appVisibilityListener) {
        appVisibilityListeners.remove(appVisibilityListener);
    }

    @Override
    public final void addSdkUiListener(SdkUiVisibility.Listener ll) {
        // Duplicate registrations are skipped, so a listener is notified once per event.
        if (!sdkUiListeners.contains(ll)) {
            sdkUiListeners.add(ll);
        }
    }

    @Override
    public final boolean isSdkUiVisible() {
        return sdkActivitiesVisibleCount.get() > 0;
    }

    @Override
    public final Activity getCurrentActivity() {
        // Returns null before any resume, or after the resumed activity has been garbage
        // collected.
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    @Override
    public final Activity topActivity() {
        return getCurrentActivity();
    }

    @Override
    public final void addAppVisibilityListener(AppVisibilityListener appVisibilityListener) {
        if (!appVisibilityListeners.contains(appVisibilityListener)) {
            appVisibilityListeners.add(appVisibilityListener);
        }
    }
}
