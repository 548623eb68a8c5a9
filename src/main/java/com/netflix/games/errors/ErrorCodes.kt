/*
 * Maps the SDK's numeric error codes to readable names through a fixed table, and builds a name
 * for any code the table lacks.
 */
package com.netflix.games.errors

/**
 * Names of the SDK's error codes, for logs and error messages.
 */
object ErrorCodes {
  /**
   * Keys must stay unique: mapOf keeps only the last pair for a repeated key.
   */
  private val names = mapOf(
    0 to "OK",
    -1 to "REQUEST_FAILED",
    -2 to "PLATFORM_NOT_INITIALIZED",
    -3 to "NO_PROFILE_SELECTED",
    -4 to "INTERRUPTED_BY_PROFILE_SWITCH",
    -5 to "IO_ERROR",
    -6 to "TIMEOUT",
    -7 to "NETWORK_ERROR",
    -1005 to "BLOB_EMPTY",
    -3001 to "STAT_NAME_NOT_FOUND",
    -3003 to "STAT_ARCHIVED",
    -4001 to "UNKNOWN_LEADERBOARD",
    -4002 to "LEADERBOARD_VALIDATION",
    -4003 to "LEADERBOARD_ENTRY_NOT_FOUND",
    -4004 to "LEADERBOARD_NON_RECURRING",
    -4005 to "LEADERBOARD_VERSION_NOT_FOUND",
    -5102 to "PLAYER_TRANSFER_INFO_NOT_READY",
    -5103 to "PLAYER_TRANSFER_CLAIM_ERROR",
  )

  /**
   * Example: -6 gives "TIMEOUT", while -9, which is not in the table, gives "ERROR_-9".
   */
  @JvmStatic
  fun getErrorString(code: Int): String = names[code] ?: "ERROR_$code"
}
