/*
 * Builds Apollo compiled-selection trees for three reads under the nullable ngpCurrentPlayer
 * field: the player's friendships, the privacy settings and the friendship invitations the player
 * has sent. Each tree is built leaf-first. Every parent list refers only to lists declared above
 * it, because the object's properties initialize in declaration order and a forward reference
 * would read null. The friendships tree lives on the outer object, while the nested
 * PrivacySettings and SentInvitations objects each hold their own tree and are initialized on
 * their own first access. Several aliases name one type: CurrentPlayerResult, CurrentPlayerType
 * and CurrentPlayer are all MobileConnection, and Timestamp and DateTime are both DateTimeScalar.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.reset as PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PresenceSelections as PlayerProfileFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as CurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.SeveredForVppa as Friendship
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as PlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as Timestamp
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as CurrentPlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetStart as PrivacyScopeType
import com.netflix.nfgsdk.internal.graphql.data.type.SocialRemoveFriendStart as PrivacySettingType
import com.netflix.nfgsdk.internal.graphql.data.type.SocialRemoveFriendEnd as PrivacySettingsType
import com.netflix.nfgsdk.internal.graphql.data.type.MobileConnection as CurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.Closed as Invitation
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEventStarted as Receiver
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

object CurrentPlayerSelections {
    /**
     * Selections for a friend's player object: __typename plus two fragments on NGPPlayer. Both
     * fragments apply to every NGPPlayer, so their fields combine on one object, and __typename is
     * what the type condition is matched against.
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
            ).selections(PlayerProfileFragmentSelections.selections()).build()
        )

    /**
     * One friendship entry has a non-null createdAt, a nullable readAt and a non-null player. It
     * must stay below playerSelections because it reads that list while initializing.
     */
    private val summarySelections: List<CompiledSelection> =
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
                name = "player",
                type = PlayerResult.type.notNull()
            ).selections(playerSelections).build()
        )

    /**
     * friendships is typed [Friendship!]!, so neither the list nor any entry may be null, and a
     * player with no friends yields an empty list.
     */
    private val playerEntitySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "id",
                type = GraphQLID.type.notNull()
            ).build(),
            CompiledField.Builder(
                name = "friendships",
                type = Friendship.type.notNull().list().notNull()
            ).selections(summarySelections).build()
        )

    /**
     * id and friendships are reached only through the NGPCurrentPlayer fragment, so they apply
     * only when __typename reports that type.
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
            ).selections(playerEntitySelections).build()
        )

    /**
     * Public root of the friendships tree. Because ngpCurrentPlayer is nullable, a response may
     * hold null here in place of all nested data.
     */
    @JvmStatic
    val currentPlayerSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "ngpCurrentPlayer",
                type = CurrentPlayerResult.type
            ).selections(currentPlayerFragmentSelections).build()
        )

    /** The privacy settings selections (CurrentPlayerSelections.2). */
    object PrivacySettings {
    private val settingsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = IdType.Companion.type().notNull()
        ).build(),
        CompiledField.Builder(
            name = "scope",
            type = PrivacyScopeType.Companion.type().notNull()
        ).build()
    )

    // settings is a nullable list of nullable items, so both a null list and null entries may
    // appear.
    private val privacySettingsSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "settings",
            type = PrivacySettingType.Companion.type().list()
        )
        .selections(
            selections = settingsSelections
        ).build()
    )

    // privacySettings is non-null, and unlike the other trees its fields are selected directly,
    // with no __typename or fragment.
    private val currentPlayerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "privacySettings",
            type = PrivacySettingsType.Companion.type().notNull()
        )
        .selections(
            selections = privacySettingsSelections
        ).build()
    )

    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpCurrentPlayer",
            type = CurrentPlayerType.type()
        )
        .selections(
            selections = currentPlayerSelections
        ).build()
    )

    // Each read returns the same prebuilt list, and nothing is rebuilt per call.
    val selections: List<CompiledSelection>
        get() = rootSelections
    }

    /** The sent invitations selections (CurrentPlayerSelections.3). */
    object SentInvitations {
    /**
     * The receiver reuses only the first NGPPlayer fragment from the friendships tree; the second
     * fragment is not selected here.
     */
    private val __receiver =  listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPPlayer",
            possibleTypes = listOf("NGPPlayer")
        ).selections(PlayerFragmentSelections.diff()).build()
    )

    /**
     * A sent invitation has a non-null createdAt and a non-null receiver, and unlike a friendship
     * entry it has no readAt.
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
     * friendshipSentInvitations is [Invitation!]!, so neither the list nor its entries can be
     * null.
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
     * Uses the same __typename plus NGPCurrentPlayer fragment wrapper as the friendships tree.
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
}
