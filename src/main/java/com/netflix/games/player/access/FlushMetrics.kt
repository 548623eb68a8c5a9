/*
 * Forwards a flush request to the manager's metrics collector.
 */
package com.netflix.games.player.access

internal fun PlayerAccessManager.flushMetrics() {
    metricsCollector.flush()
}
