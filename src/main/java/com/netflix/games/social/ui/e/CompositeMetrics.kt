/*
 * Pairs each event kind with its string topic name and exposes all entries through a companion
 * property.
 */
package com.netflix.games.social.ui.e

import kotlin.enums.EnumEntries

enum class CompositeMetrics(val topic: String) {
    NRTS_TOPIC_BLOCKED("ngp-player-blocked"),
    NRTS_TOPIC_UNBLOCKED("ngp-player-unblocked"),
    NRTS_TOPIC_INVITE_RECEIVED("ngp-player-friendship-invite-received"),
    NRTS_TOPIC_INVITE_ACCEPTED("ngp-player-friendship-invite-accepted"),
    NRTS_TOPIC_INVITE_WITHDRAWN("ngp-player-friendship-invite-withdrawn"),
    NRTS_TOPIC_FRIENDSHIP_REMOVED("ngp-player-friendship-removed"),
    NRTS_TOPIC_PRESENCE_EVENT("ngp-player-presence"),
    ;
    companion object {
        /**
         * JvmStatic lets Java read metrics as a static getter; entries keep declaration order.
         */
        @JvmStatic
        val metrics: EnumEntries<CompositeMetrics> = entries
    }
}
