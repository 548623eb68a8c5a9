/*
 * Describes the selection tree for the current player's received friendship invitations. The
 * nullable ngpCurrentPlayer root resolves through an NGPCurrentPlayer fragment to the player id
 * and a non-null list of non-null invitations. Each invitation has a createdAt, a nullable readAt
 * and a non-null sender. The sender is described by four NGPPlayer fragments, two of them also
 * used for friends in CurrentPlayerSelections, and their fields combine on the one sender object.
 * The lists are declared leaf-first because each later list reads the earlier ones while
 * initializing.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.BlockStatusFragment as InvitationSenderDetailsFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.rewind as InvitationSenderFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.reset as PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PresenceSelections as PlayerProfileFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as CurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_ReceivedInvitation as FriendshipInvitation
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as PlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as Timestamp

object ReceivedInvitationsSelections {
    /**
     * All four fragments share the NGPPlayer type condition, so for an NGPPlayer sender every
     * fragment applies and the parsed object holds the union of their fields. __typename is the
     * value that condition is tested against.
     */
    private val playerSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPPlayer",
                possibleTypes = listOf("NGPPlayer")
            ).selections(PlayerFragmentSelections.diff()).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPPlayer",
                possibleTypes = listOf("NGPPlayer")
            ).selections(PlayerProfileFragmentSelections.selections()).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPPlayer",
                possibleTypes = listOf("NGPPlayer")
            ).selections(InvitationSenderFragmentSelections.getMetric()).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPPlayer",
                possibleTypes = listOf("NGPPlayer")
            ).selections(InvitationSenderDetailsFragmentSelections.selections()).build()
        )

    /**
     * readAt is the only nullable field of an invitation, so null there is an expected value.
     * sender must follow playerSelections in declaration order.
     */
    private val eventSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "createdAt",
                type = Timestamp.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "readAt",
                type = Timestamp.type
            ).build(),
            CompiledField.Builder(
                name = "sender",
                type = PlayerResult.type.notNull()
            ).selections(playerSelections).build()
        )

    /**
     * friendshipReceivedInvitations is [FriendshipInvitation!]!, so there is never a null list or
     * a null entry, only possibly an empty list.
     */
    private val connectionSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "id",
                type = GraphQLID.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "friendshipReceivedInvitations",
                type = FriendshipInvitation.type.notNull().list().notNull()
            ).selections(eventSelections).build()
        )

    /**
     * id and the invitation list are reached only through the NGPCurrentPlayer fragment, so they
     * apply only when __typename reports that type.
     */
    private val currentPlayerFragmentSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = GraphQLString.type.notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "NGPCurrentPlayer",
                possibleTypes = listOf("NGPCurrentPlayer")
            ).selections(connectionSelections).build()
        )

    @JvmStatic
    val currentPlayerSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpCurrentPlayer",
                type = CurrentPlayerResult.type
            ).selections(currentPlayerFragmentSelections).build()
        )
}
