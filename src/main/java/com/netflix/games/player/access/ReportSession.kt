/*
 * Extension on AccessServiceImpl whose only effect is refreshing the service's gate.
 */
package com.netflix.games.player.access

internal fun AccessServiceImpl.notifySession() {
    gate.refresh()
}
