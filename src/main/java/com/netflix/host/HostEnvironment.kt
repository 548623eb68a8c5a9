package com.netflix.host

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** The activity that hosts a Compose screen of the SDK. */
class HostEnvironment(val activity: Activity) {
    companion object {
        @JvmStatic
        fun fromActivity(activity: Activity): HostEnvironment = HostEnvironment(activity)
    }
}

/** The host environment of the content being composed; null outside [ProvideHostEnvironment]. */
val LocalHostEnvironment = staticCompositionLocalOf<HostEnvironment?> { null }

/** Composes [content] with [environment] as its host environment. */
@Composable
fun ProvideHostEnvironment(environment: HostEnvironment, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalHostEnvironment provides environment, content = content)
}
