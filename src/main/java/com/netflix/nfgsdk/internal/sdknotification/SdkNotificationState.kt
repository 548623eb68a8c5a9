package com.netflix.nfgsdk.internal.sdknotification

/**
 * Whether an in-game notification manager is running, so that notifications are not started twice.
 */
object SdkNotificationState {
    @Volatile
    private var active = false

    fun isActive(): Boolean = active

    internal fun setActive(active: Boolean) {
        this.active = active
    }
}
