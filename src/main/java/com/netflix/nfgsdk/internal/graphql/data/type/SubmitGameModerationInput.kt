package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * The moderation request of a player report: the reported player. Its callers (the social data
 * source's reportPlayer) send the player's id alone.
 */
data class SubmitGameModerationInput(
  val playerId: String
)
