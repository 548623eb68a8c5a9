/*
 * Pushes the full handle from a set-handle result to each listener held by the user agent.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * Notify observers about handle change.
 */
internal class SetHandleNotifier(
    private val userAgent: UserAgentImpl,
    private val handleResult: SetHandleRequest.Result
) {
    fun notifyListeners() {
        // Observers get null when the result has no handle.
        userAgent.listeners.forEach { observer ->
            observer.onHandleUpdated(handleResult.handle?.fullHandle)
        }
    }
}
