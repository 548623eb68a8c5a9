/*
 * When initialized, runs a synthetic allocation fetch through the agent's GraphQL client on the IO
 * dispatcher, logging and swallowing any exception.
 */
package com.netflix.mediaclient.service

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.allocation.SyntheticAllocator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyntheticAllocationAgent(
    context: PlatformClientContext,
    names: List<String>,
    logger: ClLogger,
) : ServiceAgent(context, names, logger) {

    /**
     * Fixed name used as this agent's key in the repository's name map.
     */
    override fun getAgentName() = "SyntheticAllocationAgent"

    companion object {
        private const val TAG = "nf_synthetic_allocation"
    }

    override fun initialize() {
        launch(Dispatchers.IO) {
            try {
                Log.d(TAG, "Performing synthetic allocation")
                val result =
                    SyntheticAllocator(
                        context,
                        getGraphQLClient()
                    ).fetchAllocations()

                result.toInt()
            } catch (e: Exception) {
                Log.e(TAG, e, "Synthetic allocation failed")
            }
        }
        // Reached before the launched fetch finishes, so the agent reports SUCCESS whether or not
        // the allocation later succeeds.
        onInitComplete(CommonStatus.SUCCESS)
    }
}
