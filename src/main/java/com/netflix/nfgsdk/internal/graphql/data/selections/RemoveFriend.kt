/*
 * Encodes the response shape of the ngpFriendship_removeFriend mutation, which takes the
 * operation's input variable and returns a non-null result whose concrete type is one of three.
 * __typename is selected first, and only the inline fragment whose type condition equals it
 * contributes fields: success yields playerId, and either error type yields description. Each
 * branch list is declared before __ngpFriendship_removeFriend because object properties initialize
 * in order.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.add as NGPFriendshipResult

object RemoveFriend {
  private val __removeFriendSuccess = listOf(
    CompiledField.Builder(
      name = "playerId",
      type = GraphQLID.type
    ).build()
  )

  /**
   * The two error branches select the same single field but stay separate lists, one per type
   * condition, so either can gain fields without affecting the other.
   */
  private val __friendshipNotFoundError = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  private val __removeFriendError = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )

  private val __ngpFriendship_removeFriend = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPFriendship_RemoveFriendSuccess",
      possibleTypes = listOf("NGPFriendship_RemoveFriendSuccess")
    ).selections(__removeFriendSuccess).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPFriendship_FriendshipNotFoundError",
      possibleTypes = listOf("NGPFriendship_FriendshipNotFoundError")
    ).selections(__friendshipNotFoundError).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPFriendship_RemoveFriendError",
      possibleTypes = listOf("NGPFriendship_RemoveFriendError")
    ).selections(__removeFriendError).build()
  )

  /**
   * Only the result wrapper is non-null; playerId and description are nullable, so a branch still
   * fits this shape with its field absent.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "ngpFriendship_removeFriend",
      type = NGPFriendshipResult.type.notNull()).arguments(listOf(
      CompiledArgument.Builder(Mutation.ngpFriendshipRemoveFriendInput).value(CompiledVariable("input")).build()
    )
    ).selections(__ngpFriendship_removeFriend).build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = __root
}
