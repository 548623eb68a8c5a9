package com.netflix.games.social.db

/**
 * The relationship of the profile to another player, stored by [value] (SocialTypeConverters).
 */
enum class SocialRelationship(val value: Int) {
    NONE(0),
    SUGGESTED(1),
    OUTGOING_INVITE(2),
    INCOMING_INVITE(3),
    MUTUAL_INVITE(4),
    CONNECTED(5),
    BLOCKED(6),
    ;

    /**
     * The relationship after [event] (an invite sent or received, an accepted invite, a removal):
     * a block stays until it is lifted, and invites sent both ways meet as MUTUAL_INVITE.
     */
    fun onRelationshipEvent(event: SocialRelationship): SocialRelationship =
        when {
            this == BLOCKED || event == BLOCKED -> BLOCKED
            this == CONNECTED && (event == OUTGOING_INVITE || event == INCOMING_INVITE) -> CONNECTED
            this == INCOMING_INVITE && event == OUTGOING_INVITE -> MUTUAL_INVITE
            this == OUTGOING_INVITE && event == INCOMING_INVITE -> MUTUAL_INVITE
            this == MUTUAL_INVITE && (event == OUTGOING_INVITE || event == INCOMING_INVITE) -> MUTUAL_INVITE
            else -> event
        }

    /** Rejecting an invite drops the incoming side; one's own outgoing invite stays. */
    fun onRejectInvite(): SocialRelationship =
        when (this) {
            INCOMING_INVITE -> NONE
            MUTUAL_INVITE -> OUTGOING_INVITE
            else -> this
        }

    companion object {
        val valueTypeMap: Map<Int, SocialRelationship> = entries.associateBy { it.value }
    }
}
