/*
 * The membership kind carried in PlayerAccessInfo.
 */
package com.netflix.games.player.access

enum class MembershipStatus {
    GUEST,
    REGISTERED_GUEST,
    MEMBER
}
