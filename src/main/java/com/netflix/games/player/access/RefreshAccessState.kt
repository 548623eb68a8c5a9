/*
 * Recomputes the access-changed flag, then sends the current snapshot to metrics.
 */
package com.netflix.games.player.access

internal fun PlayerAccessManager.refreshAccessState() {
    accessChanged = checkAccessChanged()
    metricsCollector.update(snapshot)
}
