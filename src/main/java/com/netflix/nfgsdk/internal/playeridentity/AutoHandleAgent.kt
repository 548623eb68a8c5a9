package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.nfgsdk.internal.playeridentity.network.AutoHandlesRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/**
 * Fetch and refresh are suspend functions and must run in a coroutine. Either one may return null
 * instead of a response.
 */
internal interface AutoHandleAgent {
    suspend fun fetchAutoHandles(): AutoHandlesRequest.AutoHandlesResponse?
    fun clearAutoHandles()
    fun onResult(result: SetHandleRequest.Result)
    suspend fun refreshAutoHandles(): AutoHandlesRequest.AutoHandlesResponse?
}
