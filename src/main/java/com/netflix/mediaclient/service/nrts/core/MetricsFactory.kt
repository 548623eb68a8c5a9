/*
 * Builds an NrtsClient from the caller's context, tags and logger, giving each call its own
 * default configuration.
 */
package com.netflix.mediaclient.service.nrts.core

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.service.nrts.impl.NrtsAgent as NrtsClient
import com.netflix.nfgsdk.internal.PlatformClientContext

object MetricsFactory {
    @JvmStatic
    fun create(context: PlatformClientContext, tags: List<String>, logger: ClLogger): NrtsClient {
        // The defaults enable NRTS with a limit of 1000 subscriptions and no test-subscription
        // opt-in.
        val config = NrtsConfig()
        return NrtsClient(context, tags, config, logger)
    }
}
