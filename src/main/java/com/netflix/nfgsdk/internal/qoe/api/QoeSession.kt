package com.netflix.nfgsdk.internal.qoe.api

import com.netflix.nfgsdk.internal.qoe.api.listener.QoeListener

/**
 * A running QoE session, as the network side sees it.
 */
interface QoeSession {
    /** What hears the GraphQL calls, or null when call stats are not sampled. */
    fun listener(): QoeListener?
}
