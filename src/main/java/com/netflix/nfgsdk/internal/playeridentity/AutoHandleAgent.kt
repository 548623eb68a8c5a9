package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.nfgsdk.internal.playeridentity.network.CompositeMetrics as HandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * The fetches are suspend functions and must run in a coroutine.
 */
interface AutoHandleAgent {
    suspend fun fetchSuggestedHandle(): HandleRequest.Result
    fun suggestHandleTooltipShown()
    fun onResult(result: SetHandleRequest.Result)
    suspend fun getPrefetchedOrFetch(): HandleRequest.Result
}
