package com.netflix.games.internal

import android.content.Context
import androidx.startup.Initializer
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Registers the debug broadcast commands (ModuleStarter) on the one platform, which
 * NetflixSdkInitializer's dependency graph then starts; ModuleStarter registers them only on a
 * debuggable app or under Robolectric.
 */
internal class HeadlessCommandsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val appContext = context.applicationContext
        val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.getInstance(appContext))
        ModuleStarter(appContext, platform).start()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(LogSuppressionInitializer::class.java)
}
