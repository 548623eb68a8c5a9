/*
 * Converts stored player rows into UI player models. The list form filters first, then reuses the
 * single-row conversion, where presence goes through PresenceMapper.
 */
package com.netflix.games.social.db

import com.netflix.games.social.ui.models.PresenceMapper
import com.netflix.games.social.ui.models.SocialPlayer

internal fun SocialPlayerEntry.toSocialPlayer(): SocialPlayer {
  return SocialPlayer(
      ucid,
      handle,
      avatarUrl,
      PresenceMapper.toSocialStatus(presence),
      socialEvidences,
      relationship,
      presenceAppTitle,
      presenceAppId,
      playerBlockedTimestamp)
}

internal fun List<SocialPlayerEntry>.toSocialPlayers(): List<SocialPlayer> {
  // Rows missing a handle or avatar URL are dropped, so the result can be shorter than the input
  // or empty.
  return this
      .filter { it.handle != null && it.avatarUrl != null }
      .map { socialPlayerEntry -> socialPlayerEntry.toSocialPlayer() }
}
