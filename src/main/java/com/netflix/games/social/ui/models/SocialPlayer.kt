/*
 * A player as the social UI shows it. Only the id and the relationship are required, and every
 * other field has a default.
 */
package com.netflix.games.social.ui.models

import com.netflix.games.social.db.SocialEvidence
import com.netflix.games.social.db.SocialRelationship

data class SocialPlayer(
    val id: String,
    val handle: String? = null,
    val avatarUrl: String? = null,
    val status: SocialStatus = SocialStatus.NA,
    val socialEvidences: List<SocialEvidence> = emptyList(),
    val socialRelationship: SocialRelationship,
    val presenceAppTitle: String? = null,
    val presenceAppId: Int? = null,
    val blockedTimestamp: Long? = null
)
