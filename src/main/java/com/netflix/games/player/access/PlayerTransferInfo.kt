package com.netflix.games.player.access

/**
 * A guest's progress moved to a member: the member's and the guest's player ids, and the transfer
 * choice.
 */
data class PlayerTransferInfo(val memberPlayerId: String, val guestPlayerId: String?, val transferFromGuest: Boolean)
