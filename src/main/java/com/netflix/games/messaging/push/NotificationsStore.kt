package com.netflix.games.messaging.push

import com.netflix.games.messaging.client.TokenStore

/**
 * The push token kept in the app's preferences; it is the notifications client's token store.
 */
interface NotificationsStore : TokenStore {
  fun writeNotificationToken(notificationToken: String)

  fun readNotificationToken(): String?

  override suspend fun saveToken(token: String) = writeNotificationToken(token)

  override suspend fun getToken(): String? = readNotificationToken()
}
