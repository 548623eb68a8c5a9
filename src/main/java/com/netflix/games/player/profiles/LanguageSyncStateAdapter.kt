package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/**
 * Player adapter for the fully genericized [LanguageSyncStateSource] protocol.
 *
 * Mirrors [SyncStateAdapter]'s [NetflixResult] -> [SyncState] mapping; the result
 * code only distinguishes success / interrupt / other.
 */
internal class LanguageSyncStateAdapter(
    private val repository: ProfileRepository,
) : LanguageSyncStateSource {

  /** Queries the repository for the current language-sync state. */
  override suspend fun getLanguageSyncState(language: String): SyncState {
    // The language string is passed to the repository unchanged; this adapter does no validation
    // or normalization.
    val result = repository.getLanguageSyncState(language)
    return if (result.error == null) {
      SyncState.SUCCESS
    } else {
      // Matches SyncStateAdapter exactly, so both sources report an interrupted sync the same way.
      when (result.error?.code) {
        // Error code -7 signals an interrupted sync.
        -7 -> SyncState.INTERRUPT
        else -> SyncState.FAILURE
      }
    }
  }
}
