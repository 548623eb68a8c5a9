package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.CurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.Invitation
import com.netflix.nfgsdk.internal.graphql.data.type.Receiver
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Queries the current player for the list of sent friendship invitations
 */
object CurrentPlayerSelections {
    /**
     * receiver is polymorphic. Only an NGPPlayer receives the shared player fragment fields; any
     * other type yields only __typename. Changes to PlayerFragmentSelections change this selection
     * too.
     */
    private val __receiver =  listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        ).selections(PlayerFragmentSelections.selections()).build()
    )

    /**
     * createdAt and receiver are both non-null, so every sent invitation has a timestamp and a
     * receiver.
     */
    private val __sentInvitations =  listOf(
        CompiledField.Builder(
            name = "createdAt",
            type = DateTime.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "receiver",
            type = Receiver.type().notNull()
        ).selections(__receiver).build()
    )

    /**
     * friendshipSentInvitations is a non-null list of non-null entries. No sent invitations shows
     * up as an empty list, not as null.
     */
    private val __playerDetails =  listOf(
        CompiledField.Builder(
            name = "id",
            type = IdType.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "friendshipSentInvitations",
            type = Invitation.type().notNull().list().notNull()
        ).selections(__sentInvitations).build()
    )

    /**
     * ngpCurrentPlayer is nullable. Its id and invitations are read only when its type is
     * NGPCurrentPlayer.
     */
    private val __currentPlayerOss =  listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPCurrentPlayer",
            possibleTypes = listOf("NGPCurrentPlayer")
        ).selections(__playerDetails).build()
    )

    private val __root =  listOf(
        CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayer.type()
        ).selections(__currentPlayerOss).build(),
    )

    @JvmStatic
    fun selections(): List<CompiledSelection> {
        return __root
    }
}
