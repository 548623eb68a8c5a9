package com.netflix.games.settings

/** Whether the SDK's event logging is on; the social events it logs are marked debug-only while it is off. */
fun interface SettingsStore {
    fun isEnabled(): Boolean
}
