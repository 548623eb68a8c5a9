/*
 * Maps integer presence codes to ONLINE or OFFLINE; any unknown code becomes OFFLINE.
 */
package com.netflix.games.social

enum class PresenceStatus(val value: Int) {
  ONLINE(0),
  OFFLINE(1);

  companion object {
    @JvmStatic
    fun fromValue(value: Int) = when (value) {
      0 -> ONLINE
      1 -> OFFLINE
      else -> OFFLINE
    }
  }
}
