/*
 * Builds the Apollo selection tree for an entity item with three branches: its unified entity,
 * read through Game fragments; its onPress action, read through a PinotAction fragment that nests
 * ActionFragmentSelections; and its contextual artwork, fetched as an icon. Leaf lists are
 * declared first and composed upward into entitySelections, which must come last because object
 * properties initialize top to bottom. Every branch that relies on a type condition selects a
 * non-null __typename beside its fragments so the runtime type can be matched.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as BooleanScalar
import com.netflix.nfgsdk.internal.graphql.data.type.ContextualArtworkType as ContextualArtwork
import com.netflix.nfgsdk.internal.graphql.data.type.DetailsPageType
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as NumericIdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.PinotActionType as PinotAction
import com.netflix.nfgsdk.internal.graphql.data.type.Platform
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar
import com.netflix.nfgsdk.internal.graphql.data.type.EntityTag as Tag
import com.netflix.nfgsdk.internal.graphql.data.type.UnifiedEntity

/**
 * Entity fragment selections.
 */
object EntityFragmentSelections {
    /**
     * These are the fields read for each tag, and all three are nullable, so partial tags are
     * kept.
     */
    private val displayFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "id", type = NumericIdScalar.type).build(),
            CompiledField.Builder(name = "displayName", type = StringScalar.type).build(),
            CompiledField.Builder(name = "isDisplayable", type = BooleanScalar.type).build(),
        )

    /**
     * gameId, detailsPageType and unifiedEntityId are non-null, while title is nullable, and tags
     * is a nullable list of nullable tags, so a missing list and null entries are both allowed.
     */
    private val gameFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "gameId", type = NumericIdScalar.type.notNull()).build(),
            CompiledField.Builder(name = "detailsPageType", type = DetailsPageType.type.notNull()).build(),
            CompiledField.Builder(name = "unifiedEntityId", type = IdScalar.type.notNull()).build(),
            CompiledField.Builder(name = "title", type = StringScalar.type).build(),
            CompiledField.Builder(name = "tags", type = Tag.type.list()).selections(displayFields).build(),
        )

    /**
     * Two fragments share the Game condition, so for a Game both apply and their fields are
     * merged: the local gameFields plus the selections SubGameSelections supplies. For any other
     * __typename, only __typename itself is read.
     */
    private val gameSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "Game", possibleTypes = listOf("Game")).selections(gameFields).build(),
            CompiledFragment.Builder(typeCondition = "Game", possibleTypes = listOf("Game")).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SubGameSelections.selections()).build(),
        )

    /**
     * The outer fragment matches any __typename listed in possibleTypes, and then actionSelections
     * narrows further. For example, PinotResumeGameAction passes both levels and yields an id,
     * whereas PinotPageRefreshAction passes only the outer one and yields just __typename.
     */
    private val pinotActionSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "PinotAction", possibleTypes = listOf("PinotPrePostPlayExitPlayerAction", "PinotEntityPlaybackAction", "PinotEntityAddToListAction", "PinotApplyDeltaAction", "PinotPageRefreshAction", "PinotPageUpdateAction", "PinotNavigateToMyListTabAction", "PinotNavigateToAppStoreAction", "PinotNavigateToAppStoreSheetAction", "PinotNavigateToNetflixAppAction", "PinotNavigateToDisplayPageAction", "PinotNavigateToEpisodesPageAction", "PinotNavigateToDeepLinkInsideAppAction", "PinotNavigateToFriendsAction", "PinotStartGameAction", "PinotResumeGameAction", "PinotGetMobileAppAction", "PinotNavigateToAchievementsAction", "PinotEntityAddToRemindersAction", "PinotScrollToSectionAction", "PinotExitPlayerAction", "PinotSendToMobileDeviceAction", "PinotEntityShareAction", "PinotNavigateToGameUpdateAction", "PinotNavigateToGamesPageAction", "PinotNavigateToCollectionAction", "PinotMessagingNavigateToHomepageAction", "PinotMessagingNavigateToCollectionAction", "AB71816_PinotScrollToEntityAction", "AB74220_PinotEntityThumbRatingAction", "AB74220_PinotPostPlayWatchCreditsAction", "PinotNavigateToVerticalVideoFeedAction")).selections(ActionFragmentSelections.actionSelections).build(),
        )

    /**
     * Fields for an Image come from setIsValid.putMetric(), and nothing beyond __typename is read
     * for other types.
     */
    private val imageSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "__typename", type = StringScalar.type.notNull()).build(),
            CompiledFragment.Builder(typeCondition = "Image", possibleTypes = listOf("Image")).selections(setIsValid.putMetric()).build(),
        )

    /**
     * The artwork field is aliased icon, so the response key is icon, and its argument is bound to
     * the operation variable imageParamsForAppIcon.
     */
    private val artworkIconSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "artwork", type = Platform.type).alias("icon").arguments(listOf(CompiledArgument.Builder(ContextualArtwork.artworkArgument).value(CompiledVariable("imageParamsForAppIcon")).build())).selections(imageSelections).build(),
        )

    /**
     * All three top-level fields are declared nullable, so a null value for any of them is
     * accepted.
     */
    @JvmStatic
    val entitySelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(name = "unifiedEntity", type = UnifiedEntity.type).selections(gameSelections).build(),
            CompiledField.Builder(name = "onPress", type = PinotAction.type).selections(pinotActionSelections).build(),
            CompiledField.Builder(name = "contextualArtwork", type = ContextualArtwork.type).selections(artworkIconSelections).build(),
        )
}
