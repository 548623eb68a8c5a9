/*
 * Asks the GraphQL service for synthetic test allocations and passes any returned list to a
 * callback, which defaults to AllocationLogger. The request payload carries the app install id, an
 * install state, the OS release and system info. Reading the install state also stores the current
 * update time, so each fetch changes what the next fetch compares against. Install, update and
 * stored times come from replaceable lambdas that default to package info and preferences.
 */
package com.netflix.nfgsdk.internal.allocation

import android.content.Context
import android.os.Build
import com.apollographql.apollo.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PackageInfoUtils as AppInfoUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation as SyntheticAllocationMutation
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkError as InstallState
import com.netflix.nfgsdk.internal.graphql.data.type.SyntheticAllocationPayload as SyntheticAllocationInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyntheticAllocator(
    private val context: Context,
    private val client: GraphQlClient,
    private val onAllocations: (List<SyntheticAllocationMutation.AllocateSyntheticTest>) -> Unit = AllocationLogger::logAllocations,
    private val installTime: () -> Long = { AppInfoUtils.getFirstInstallTime(context) },
    private val updateTime: () -> Long = { AppInfoUtils.getLastUpdateTime(context) },
    private val storedUpdateTime: () -> Long = {
        PreferenceUtils.getLong(context, KEY_UPDATE_TIME, 0L)
    },
) {
    suspend fun fetchAllocations() =
        withContext(Dispatchers.IO) {
            // Every Throwable raised by the mutation or the callback is logged here and not
            // rethrown.
            try {
                Log.d(TAG, "Starting synthetic allocation.")
                // dataAssertNoErrors throws when the response has errors or no data, so such
                // responses go to the catch block.
                val response = client.mutate(
                    SyntheticAllocationMutation(
                        SyntheticAllocationInput(
                            Optional.Present(AppInfoUtils.getAppInstallId(context)),
                            Optional.Present(installState()),
                            Optional.Present(Build.VERSION.RELEASE),
                            Optional.Present(AppInfoUtils.getSystemInfo()),
                        ),
                    ),
                ).dataAssertNoErrors
                // If the list is null, the callback is not called.
                response.allocateSyntheticTests?.let(onAllocations)
                Log.d(TAG, "Synthetic Allocations Fetch - End")
            } catch (e: Throwable) {
                Log.e(TAG, "Failed to fetch Synthetic Allocations.", e)
            }
        }

    // Classifies this launch by comparing install and update times with the stored update time,
    // then stores the current update time.
    private fun installState(): InstallState {
        val installTimeMs = installTime()
        val updateTimeMs = updateTime()
        val cachedUpdateTimeMs = storedUpdateTime()

        // The stored value is replaced before classifying, but the old value was already read into
        // cachedUpdateTimeMs.
        PreferenceUtils.putLong(context, KEY_UPDATE_TIME, updateTimeMs)

        // Example: on a first launch, install = update = 1000 and stored = 0, giving NEW_INSTALL.
        // After an update to 2000 with stored 1000, the result is APP_UPDATED. On the next launch
        // stored is 2000, so the result is NORMAL.
        return when {
            updateTimeMs == installTimeMs && cachedUpdateTimeMs <= 0 -> InstallState.NEW_INSTALL
            updateTimeMs > cachedUpdateTimeMs -> InstallState.APP_UPDATED
            else -> InstallState.NORMAL
        }
    }

    internal companion object {
        private const val TAG = "DoSyntheticAllocation"
        private const val KEY_UPDATE_TIME = "last_app_update_time"
    }
}
