/*
 * If transfer info is found, clears the event and records the info as a metric.
 */
package com.netflix.games.player.access

internal suspend fun PlayerAccessManager.reportTransferInfo() {
    val clientTransferInfo = findTransferInfo()
    if (clientTransferInfo != null) {
        event = PlayerAccessEvent(null, null)
        metricsCollector.recordMetric(clientTransferInfo)
    }
}
