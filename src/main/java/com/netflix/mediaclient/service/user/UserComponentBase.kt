package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.msl.MslClient

/**
 * Base class for profile user component.
 *
 * @param userAgent User agent instance.
 * @param mslClient MSL client instance.
 * @param logger Logger instance.
 */
internal abstract class UserComponentBase(
    protected val userAgent: UserAgentImpl,
    protected val mslClient: MslClient,
    protected val logger: ClLogger
) {
    /**
     * These values are read once when the object is built, and every subclass shares the same
     * instances.
     */
    protected val profileManager = userAgent.profileManager()
    protected val metricsCollector = userAgent.metricsCollector()
    /**
     * This depends on profileManager being set first, so the order of these property initializers
     * matters.
     */
    protected val collectorId = profileManager.collectorId()
    protected val context = userAgent.context
}
