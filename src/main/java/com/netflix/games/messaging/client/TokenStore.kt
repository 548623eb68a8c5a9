package com.netflix.games.messaging.client

/**
 * Keeps the device's push token, so it can be registered again after a login.
 */
interface TokenStore {
  suspend fun saveToken(token: String)

  suspend fun getToken(): String?
}
