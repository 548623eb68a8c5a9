/*
 * Builds the selection tree for the ngpFriendship_rejectInvitation mutation field, which takes the
 * operation variable "input". It reads __typename plus one of three inline fragments: success with
 * senderId, or not-found and reject-error with description. Its structure matches the
 * accept-invitation tree without the two friendship-limit branches. The leaf lists come first
 * because Kotlin initializes object properties top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.RemovedContext as NGPFriendship_RejectInvitationResult
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

// Compiled selections of the ngpFriendship_rejectInvitation field, with one branch per result type.
object RejectInvitationSelections {
  /**
   * senderId is a nullable ID, so a success result without it still fits this shape.
   */
  private val senderIdSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "senderId",
        type = IdType.type
      )
      .build()
      )

  /**
   * notFoundSelections and rejectErrorSelections select the same field but are separate lists, so
   * either can change alone.
   */
  private val notFoundSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "description",
        type = StringType.type
      )
      .build()
      )

  private val rejectErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "description",
        type = StringType.type
      )
      .build()
      )

  /**
   * __typename selects the branch. For a returned type not named in any fragment here, only
   * __typename is read.
   */
  private val rejectInvitationSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = CompiledNotNullType(StringType.type)
      )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPFriendship_RejectInvitationSuccess",
        possibleTypes = listOf("NGPFriendship_RejectInvitationSuccess")
        )
      .selections(
        selections = senderIdSelections
        )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPFriendship_InvitationNotFoundError",
        possibleTypes = listOf("NGPFriendship_InvitationNotFoundError")
        )
      .selections(
        selections = notFoundSelections
        )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPFriendship_RejectInvitationError",
        possibleTypes = listOf("NGPFriendship_RejectInvitationError")
        )
      .selections(
        selections = rejectErrorSelections
        )
      .build()
      )

  /**
   * CompiledNotNullType makes the result non-null. The input argument's definition comes from
   * Mutation.__ngpFriendship_rejectInvitation_input, and its value from the variable named
   * "input".
   */
  val rejectInvitation: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpFriendship_rejectInvitation",
        type = CompiledNotNullType(NGPFriendship_RejectInvitationResult.type)
      )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__ngpFriendship_rejectInvitation_input)
        .value(CompiledVariable("input"))
        .build()
      ))
      .selections(
        selections = rejectInvitationSelections
        )
      .build()
      )
}
