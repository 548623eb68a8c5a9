/*
 * Starts the SDK in a fixed order: the platform starts first, then crash reporting is set up from
 * the platform's app id, app info and its SdkConfigAgent, then an error logger is registered in
 * the Registry singleton and player access support is initialized. Nothing runs in the
 * constructor, so these services exist only once initialize has been called. Every step is given
 * the application context, not the context that was passed in.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.games.performance.crashreporting.CrashReporterSingleton
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.logging.LoggingServices
import com.netflix.mediaclient.service.logging.error.DefaultErrorLogger
import com.netflix.mediaclient.util.Registry
import com.netflix.nfgsdk.internal.qoe.api.PlayerAccessInitializer

open class NetflixSdkImpl(@JvmField var context: Context, @JvmField var platform: NetflixPlatform) {
    companion object {}

    fun initialize() {
        platform.start()

        val appId = platform.getAppId()
        // requireNotNull throws if the user agent has no SdkConfigAgent, so initialize stops here
        // before the error logger or player access are set up.
        CrashReporterSingleton.getCrashReporter().initialize(
            context.applicationContext,
            appId,
            platform.userAgent.getAppInfo(),
            requireNotNull(platform.userAgent.getAgent(SdkConfigAgent::class.java))
        )

        Log.info("nf_nfgSdk", "ngp_user_ver=1.9.1+22.58313aa1")
        Log.debug("nf_nfgSdk", "Log statement for GLE")
        val errorLogger = DefaultErrorLogger(context.applicationContext, platform.userAgent.getAppInfo())
        LoggingServices.registerErrorLogger(Registry.getInstance(), errorLogger)
        PlayerAccessInitializer.initialize(context.applicationContext, platform)
        Log.debug("nf_nfgSdk", "NetflixSdkImpl constructor done")
    }
}
