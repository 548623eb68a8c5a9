/*
 * Relays notification permission results from the system dialog to collectors through one shared
 * flow. An activity registers a launcher that pushes each grant or denial into the flow, and
 * collectors read it through notificationPermissionFlow.
 */
package com.netflix.mediaclient.ui

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

object NotificationPermissionStateManager {
    /**
     * There is no replay, so late collectors miss earlier results. The one-slot buffer with
     * DROP_OLDEST means tryEmit always succeeds and keeps only the newest unconsumed result.
     */
    private val permissionResults =
        MutableSharedFlow<Boolean>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    private fun onPermissionResult(granted: Boolean) {
        permissionResults.tryEmit(granted)
    }

    fun ComponentActivity.createPermissionRequestLauncher(): ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::onPermissionResult,
        )

    fun notificationPermissionFlow(): Flow<Boolean> = permissionResults
}
