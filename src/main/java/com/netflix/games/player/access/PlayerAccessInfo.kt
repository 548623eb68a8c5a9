package com.netflix.games.player.access

/**
 * The player that has access: its id and membership.
 */
data class PlayerAccessInfo(val playerId: String, val membershipStatus: MembershipStatus)
