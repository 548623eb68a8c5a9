/*
 * Builds a ProfilesApi from a profiles source and a profile-actions object. Both receive the same
 * platform, user agent, service registry, logger and callback, and only the source also gets the
 * SDK config agent.
 */
package com.netflix.games.player.profiles

import com.netflix.games.callback.SdkCallback
import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.ServiceRegistry
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Builds the [ProfilesApi] implementation; callable from Java as a static method.
 */
object ProfilesApiFactory {
    /**
     * This lets Java callers write ProfilesApiFactory.create(...) directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun create(
            platform: NetflixPlatform,
            userAgent: UserAgent,
            serviceRegistry: ServiceRegistry,
            sdkConfigAgent: SdkConfigAgent,
            clLogger: ClLogger,
            callback: SdkCallback
    ): ProfilesApi {
        // Each call builds new objects, and the same callback instance is passed to all three.
        return ProfilesApiImpl(
                DefaultProfilesSource(
                        platform,
                        userAgent,
                        serviceRegistry,
                        sdkConfigAgent,
                        clLogger,
                        callback
                ),
                DefaultProfileActions(platform, userAgent, serviceRegistry, clLogger, callback),
                callback
        )
    }
}
