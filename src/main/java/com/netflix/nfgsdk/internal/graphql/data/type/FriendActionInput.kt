package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 * Input FriendActionInput: the player that a friend action is about, as the social list shows it.
 */
public data class FriendActionInput(
  public val playerId: Optional<String?> = Optional.Absent,
  public val username: Optional<String?> = Optional.Absent,
  public val avatarId: Optional<String?> = Optional.Absent,
  public val avatarCdnUrl: Optional<String?> = Optional.Absent,
  public val canInvitePlayer: Optional<Boolean?> = Optional.Absent,
)
