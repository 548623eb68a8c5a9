/*
 * Describes, as Apollo compiled selections, which fields the ngpSocial_acknowledgeInvitation
 * mutation asks for and how the reply is shaped. Small private lists are nested bottom-up into the
 * single public selections list. The root field takes the input variable and branches by
 * __typename into a success fragment carrying notifications and the current player, and into error
 * fragments carrying a developer message. Object properties initialize in declaration order, so
 * each list must stay above every list that nests it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as NGPCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.WebBridgeInit as NGPSocialAcknowledgeInvitationResult
import com.netflix.nfgsdk.internal.graphql.data.type.Log as NGPSocialNotification

/**
 * Compiled selection set of the ngpSocial_acknowledgeInvitation mutation.
 */
public object AcknowledgeInvitation {
  /**
   * readAt is a nullable DateTime, so a notification can come back with no readAt value.
   */
  private val readAtSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "readAt",
      type = DateTime.type
    ).build()
  )

  private val idSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Used inside the success fragment. notifications is a nullable list of non-null items, and
   * ngpCurrentPlayer may be null but carries a non-null id when present.
   */
  private val notificationsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "notifications",
      type = NGPSocialNotification.type.notNull().list()
    )
    .selections(readAtSelections)
    .build(),
    CompiledField.Builder(
      name = "ngpCurrentPlayer",
      type = NGPCurrentPlayer.type
    )
    .selections(idSelections)
    .build()
  )

  /**
   * Holds the same single field as errorOutcomeSelections; the two are kept as separate lists, one
   * per fragment.
   */
  private val acknowledgeErrorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "developerMessage",
      type = GraphQLString.type
    ).build()
  )

  private val errorOutcomeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "developerMessage",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename is selected first so the response parser can tell which fragment applies.
   * NGPSocial_AcknowledgeNotificationError is listed both as its own fragment and among the
   * ErrorOutcome possible types. A reply with that typename therefore matches two fragments, and
   * developerMessage is requested by both.
   */
  private val acknowledgeOutcomeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSocial_AcknowledgeNotificationSuccess",
      possibleTypes = listOf("NGPSocial_AcknowledgeNotificationSuccess")
    )
    .selections(notificationsSelections)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSocial_AcknowledgeNotificationError",
      possibleTypes = listOf("NGPSocial_AcknowledgeNotificationError")
    )
    .selections(acknowledgeErrorSelections)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSocial_ErrorOutcome",
      possibleTypes = listOf("NGPSocial_AcceptInvitationError",
        "NGPSocial_AcknowledgeNotificationError",
        "NGPSocial_AddPlayerBlockError",
        "NGPSocial_AssociatedPlayerFriendshipLimitError",
        "NGPSocial_CurrentPlayerFriendshipLimitError",
        "NGPSocial_RejectInvitationError",
        "NGPSocial_RemoveFriendError",
        "NGPSocial_RemovePlayerBlockError",
        "NGPSocial_SendInvitationError",
        "NGPSocial_UpdatePrivacySettingsError",
        "NGPSocial_WithdrawInvitationError")
    )
    .selections(errorOutcomeSelections)
    .build()
  )

  /**
   * Public entry point: the non-null root field, whose one argument is bound to the operation
   * variable named input, so callers must supply that variable.
   */
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpSocial_acknowledgeInvitation",
      type = NGPSocialAcknowledgeInvitationResult.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        Mutation.ngpSocialAcknowledgeInvitationInput
      ).value(CompiledVariable("input")
      ).build()
    ))
    .selections(acknowledgeOutcomeSelections)
    .build()
  )
}
