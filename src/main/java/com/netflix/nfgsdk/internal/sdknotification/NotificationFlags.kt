/*
 * Holds a fixed flag that isEnabled reports, which is always true.
 */
package com.netflix.nfgsdk.internal.sdknotification

object NotificationFlags {
    private val enabled = true

    fun isEnabled(): Boolean {
        return enabled
    }
}
