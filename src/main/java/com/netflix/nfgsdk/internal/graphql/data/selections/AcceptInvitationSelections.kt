/*
 * Builds the Apollo compiled-selection tree for the ngpFriendship_acceptInvitation mutation field,
 * once, when the object initializes. The public acceptInvitation list wraps that field and passes
 * it the operation variable "input". Its nested acceptInvitationSelections pairs __typename with
 * five inline fragments, one per result type. The private leaf lists are declared before the lists
 * that use them, because a Kotlin object initializes its properties top to bottom; moving a leaf
 * list below its user would make that user capture null.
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
import com.netflix.nfgsdk.internal.graphql.data.type.TestAllocations as NGPFriendship_AcceptInvitationResult
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

// Compiled selections of the ngpFriendship_acceptInvitation field, with one branch per result type.
object AcceptInvitationSelections {
  /**
   * In the success branch senderId is a nullable ID, so a success result without a sender still
   * fits this shape.
   */
  private val acceptSuccessSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "senderId",
        type = IdType.type
      )
      .build()
      )

  /**
   * The not-found, accept-error and both limit-error branches select the same description field,
   * but each branch has its own list, so editing one changes only its own fragment.
   */
  private val notFoundSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "description",
        type = StringType.type
      )
      .build()
      )

  private val acceptErrorSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "description",
        type = StringType.type
      )
      .build()
      )

  private val currentPlayerLimitSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "description",
        type = StringType.type
      )
      .build()
      )

  private val associatedPlayerLimitSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "description",
        type = StringType.type
      )
      .build()
      )

  /**
   * The non-null __typename decides the branch: a fragment applies only when the returned type
   * name is in its possibleTypes, and every fragment here lists only its own typeCondition. For
   * example, a result typed NGPFriendship_InvitationNotFoundError reads __typename plus
   * description and nothing from the other four fragments.
   */
  private val acceptInvitationSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = CompiledNotNullType(StringType.type)
      )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPFriendship_AcceptInvitationSuccess",
        possibleTypes = listOf("NGPFriendship_AcceptInvitationSuccess")
        )
      .selections(
        selections = acceptSuccessSelections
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
        typeCondition = "NGPFriendship_AcceptInvitationError",
        possibleTypes = listOf("NGPFriendship_AcceptInvitationError")
        )
      .selections(
        selections = acceptErrorSelections
        )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPFriendship_CurrentPlayerFriendshipLimitError",
        possibleTypes = listOf("NGPFriendship_CurrentPlayerFriendshipLimitError")
        )
      .selections(
        selections = currentPlayerLimitSelections
        )
      .build(),
      CompiledFragment.Builder(
        typeCondition = "NGPFriendship_AssociatedPlayerFriendshipLimitError",
        possibleTypes = listOf("NGPFriendship_AssociatedPlayerFriendshipLimitError")
        )
      .selections(
        selections = associatedPlayerLimitSelections
        )
      .build()
      )

  /**
   * CompiledNotNullType declares the field non-null, unlike the nullable leaf fields under it. The
   * argument takes its value from the variable named "input", which must match the variable name
   * used by the operation these selections belong to.
   */
  val acceptInvitation: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "ngpFriendship_acceptInvitation",
        type = CompiledNotNullType(NGPFriendship_AcceptInvitationResult.type)
      )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__ngpFriendship_acceptInvitation_input)
        .value(CompiledVariable("input"))
        .build()
      ))
      .selections(
        selections = acceptInvitationSelections
        )
      .build()
      )
}
