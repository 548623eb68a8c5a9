package com.netflix.games.network

/**
 * The device's network: whether it reaches the internet, over cellular, with data saver on.
 */
interface NetworkStatus {
  fun isOnCellular(): Boolean

  fun isConnected(): Boolean

  fun isDataSaverEnabled(): Boolean
}
