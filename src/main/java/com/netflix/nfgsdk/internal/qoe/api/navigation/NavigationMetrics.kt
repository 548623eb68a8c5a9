package com.netflix.nfgsdk.internal.qoe.api.navigation

import com.netflix.nfgsdk.internal.qoe.api.QoeLifecycleListener

/**
 * The QoE navigation tracker: it times how each view of the SDK is reached and rendered, and hears
 * the activities' lifecycle.
 */
interface NavigationMetrics : NavigationTracker, QoeLifecycleListener.ActivityListener
