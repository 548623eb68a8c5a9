/*
 * Declares the data operations the identity screens call through. These are a pair of calls for
 * deciding on and recording the suggest-handle tooltip, suspending calls that return
 * suggested-handle results, and suspending calls that set a handle or check whether one is
 * available, both with nullable results. It also has a profile lookup that reports a status, a
 * list and an optional profile through a callback instead of a return value.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.CompositeMetrics
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

internal interface IdentityRepository {
    fun shouldShowSuggestHandleTooltip(): Boolean
    fun suggestHandleTooltipShown()
    suspend fun fetchSuggestedHandle(): CompositeMetrics.Result
    suspend fun usePrefetchedSuggestedHandle(): CompositeMetrics.Result
    suspend fun setHandle(handle: String): SetHandleRequest.Result?
    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result?
    fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit)
}
