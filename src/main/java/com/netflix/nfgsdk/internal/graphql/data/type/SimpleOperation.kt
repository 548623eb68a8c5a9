package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * Input of the friends-ids mutation: the player whose friends are fetched.
 */
public class SimpleOperation(
  private val userId: String,
) {
  public fun playerId(): String = userId
}
