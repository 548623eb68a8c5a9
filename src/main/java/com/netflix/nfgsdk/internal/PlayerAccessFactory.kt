/*
 * Implements the PlayerAccessCheckerFactory contract with the stock checker: create passes every
 * argument, unchanged and in the same order, to a new DefaultPlayerAccessChecker and returns it as
 * a PlayerAccessChecker.
 */
package com.netflix.nfgsdk.internal

import com.netflix.games.callback.PlayerAccessListener
import com.netflix.games.cl.ClLogger
import com.netflix.games.player.access.DefaultPlayerAccessChecker
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ProfileGateConfig as CompositeMetricsCollector
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.metrics.CommonMetricsFactory

/**
 * A default implementation of [PlayerAccessCheckerFactory] which returns plain [DefaultPlayerAccessChecker] instances.
 */
class PlayerAccessFactory : PlayerAccessCheckerFactory {
    override fun create(
        context: GameAppContext,
        platform: NetflixPlatform,
        agent: UserAgent,
        logger: ClLogger,
        collector: CompositeMetricsCollector,
        metrics: CommonMetricsFactory,
        accessId: String,
        listener: PlayerAccessListener,
    ): PlayerAccessChecker {
        // Each call builds a new instance, so that checker's start event and elapsed-time clock
        // begin here. The listener goes only to the default checker, since the base class takes
        // none.
        return DefaultPlayerAccessChecker(
            context,
            platform,
            agent,
            logger,
            collector,
            metrics,
            accessId,
            listener,
        )
    }
}
