/*
 * Describes, as Apollo compiled selections, the response of the ngpSocial_acknowledgeFriend
 * mutation, called with the input variable. Small leaf lists are nested into the success and error
 * fragments and then into the single root field. An object initializes its properties in
 * declaration order, so each list must stay below every list it nests. selections() hands out the
 * finished root.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.WebBridgeInit as AcknowledgeFriendResult
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as ArgumentNames
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as CurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.Log as Notification
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Mutation to acknowledge a friend notification.
 */
object AcknowledgeFriendSelections {
    private val __readAt = listOf(
        CompiledField.Builder(
            name = "readAt",
            type = DateTime.type()
        ).build()
    )

    private val __id = listOf(
        CompiledField.Builder(
            name = "id",
            type = IdType.type().notNull()
        ).build()
    )

    /**
     * Fields read on success: notifications is a nullable list of non-null entries, each exposing
     * only its nullable readAt, and ngpCurrentPlayer is nullable and exposes only its non-null id.
     */
    private val __currentPlayer = listOf(
        CompiledField.Builder(
            name = "notifications",
            type = Notification.type().notNull().list()
        ).selections(__readAt)
            .build(),
        CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayer.type()
        ).selections(__id)
            .build()
    )

    private val __developerMessage = listOf(
        CompiledField.Builder(
            name = "developerMessage",
            type = StringType.type()
        ).build()
    )

    /**
     * Same single field as __developerMessage, kept as its own list for the NGPSocial_ErrorOutcome
     * fragment.
     */
    private val __errorOutcome = listOf(
        CompiledField.Builder(
            name = "developerMessage",
            type = StringType.type()
        ).build()
    )

    /**
     * __typename is selected so the parser can tell which fragments apply: a fragment's fields are
     * read only when the returned type name is in its possibleTypes. A
     * NGPSocial_AcknowledgeNotificationError result matches both the second and third fragments,
     * and both select developerMessage, so matching both adds no other field.
     */
    private val __result = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSocial_AcknowledgeNotificationSuccess",
            possibleTypes = listOf("NGPSocial_AcknowledgeNotificationSuccess")
        ).selections(__currentPlayer)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSocial_AcknowledgeNotificationError",
            possibleTypes = listOf("NGPSocial_AcknowledgeNotificationError")
        ).selections(__developerMessage)
            .build(),
        CompiledFragment.Builder(
            typeCondition = "NGPSocial_ErrorOutcome",
            possibleTypes = listOf(
                "NGPSocial_AcceptInvitationError",
                "NGPSocial_AcknowledgeNotificationError",
                "NGPSocial_AddPlayerBlockError",
                "NGPSocial_AssociatedPlayerFriendshipLimitError",
                "NGPSocial_CurrentPlayerFriendshipLimitError",
                "NGPSocial_RejectInvitationError",
                "NGPSocial_RemoveFriendError",
                "NGPSocial_RemovePlayerBlockError",
                "NGPSocial_SendInvitationError",
                "NGPSocial_UpdatePrivacySettingsError",
                "NGPSocial_WithdrawInvitationError"
            )
        ).selections(__errorOutcome)
            .build()
    )

    /**
     * The root field is non-null and takes one argument, defined by
     * ArgumentNames.acknowledgeFriendInput(), whose value is the operation variable named input
     * rather than a literal, so the operation must declare that variable.
     */
    private val __root = listOf(
        CompiledField.Builder(
            name = "ngpSocial_acknowledgeFriend",
            type = AcknowledgeFriendResult.type().notNull()
        ).selections(__result)
            .arguments(listOf(CompiledArgument.Builder(ArgumentNames.acknowledgeFriendInput()).value(CompiledVariable("input")).build()))
            .build()
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> {
        return __root
    }
}
