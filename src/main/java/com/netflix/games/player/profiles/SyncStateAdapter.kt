package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * Player adapter for the fully genericized [SyncStateSource] protocol.
 * Maps raw SDK [NetflixResult] errors into structured [SyncState] lifecycle enums.
 */
internal class SyncStateAdapter(
    private val repository: ProfileRepository,
) : SyncStateSource {

    /**
     * Queries the repository for the current sync state.
     */
    override suspend fun getSyncState(): SyncState {
        val result = repository.fetchSyncState()
        // Success depends only on the error being absent; the result's payload is never read here.
        return if (result.error == null) {
            SyncState.SUCCESS
        } else {
            // Every error code other than -7, including unrecognized ones, maps to FAILURE.
            when (result.error?.code) {
                // Error code -7 signals an interrupted sync.
                -7 -> SyncState.INTERRUPT
                else -> SyncState.FAILURE
            }
        }
    }
}
