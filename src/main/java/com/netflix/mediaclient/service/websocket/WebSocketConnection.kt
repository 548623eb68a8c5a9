package com.netflix.mediaclient.service.websocket

import com.netflix.games.internal.Clock

/**
 * Enums and Data classes that can used for getting status of the websocket connection
 * such as current state, etc
 */
interface WebSocketConnection {

  /**
   * Returns the latest connection status
   */
  val latestStatus: ConnectionStatus

  fun addListener(listener: ConnectionListener)
  fun isTagged(tag: String): Boolean

  enum class ConnectionStatus {
    CLOSING,
    CLOSED,
    OPENING,
    OPEN,
    FAILED
  }
  /**
   * Holds the connection status together with its retry and timing bookkeeping.
   */
  data class Status(
    private var _connectionStatus: ConnectionStatus = ConnectionStatus.CLOSED,
    private val maxRetryCount: Int = 4,
  ) {
    private var retryCount = 0
    private var closedCount = 0
    private var openedAt = 0L
    private var startedAt = Clock.now()
    private var snapshotDesired = false
    private var shouldRetry = true

    fun status() = _connectionStatus
    /**
     * FAILED counts as neither active nor closed.
     */
    fun isActive() = _connectionStatus == ConnectionStatus.OPEN || _connectionStatus == ConnectionStatus.OPENING
    fun isClosed() = _connectionStatus == ConnectionStatus.CLOSED || _connectionStatus == ConnectionStatus.CLOSING
    fun isSnapshotEnabled() = snapshotDesired

    /**
     * Returns whether the connection may be retried
     */
    fun isRetryable() = shouldRetry

    /**
     * Returns true once the retry count has reached the max retry count
     */
    fun isRetryExhausted(): Boolean = retryCount >= maxRetryCount

    /**
     * mark the connection as open
     */
    fun markOpen() {
      _connectionStatus = ConnectionStatus.OPEN
    }

    fun reset() {
      retryCount = 0
      shouldRetry = true
    }

    fun startOpening(snapshotDesired: Boolean) {
      _connectionStatus = ConnectionStatus.OPENING
      startedAt = Clock.now()
      this.snapshotDesired = snapshotDesired
    }

    fun markFailed() {
      _connectionStatus = ConnectionStatus.FAILED
    }

    fun markClosed() {
      _connectionStatus = ConnectionStatus.CLOSED
      closedCount += 1
    }

    /**
     * Zeroes both timestamps, so elapsed() returns 0 until the next open.
     */
    fun startClosing(isSnapshot: Boolean, shouldRetry: Boolean) {
      _connectionStatus = ConnectionStatus.CLOSING
      snapshotDesired = isSnapshot
      this.shouldRetry = shouldRetry
      this.retryCount = 0
      this.startedAt = 0
      this.openedAt = 0
    }

    fun markOpenAt() {
      _connectionStatus = ConnectionStatus.OPEN
      openedAt = Clock.now()
      snapshotDesired = false
    }

    fun incrementRetry() {
      retryCount += 1
    }
    /**
     * Only meaningful after startOpening and then markOpenAt. For example, opening at 1000 and
     * opened at 1250 gives 250. markOpen does not update openedAt.
     */
    fun elapsed(): Long = openedAt - startedAt

    override fun toString(): String {
      return "Status(_connectionStatus=$_connectionStatus, maxRetryCount=$maxRetryCount)"
    }
  }
}
