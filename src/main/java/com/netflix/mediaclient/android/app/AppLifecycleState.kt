package com.netflix.mediaclient.android.app

/**
 * Whether the app has a started activity, as the agent repository hands it to its agents.
 */
interface AppLifecycleState {
    val isInForeground: Boolean
}
