/*
 * Describes, as Apollo compiled selections, what to request for an action: a nullable
 * displayString and a non-null onPress command. The onPress field nests its own selection list,
 * which first asks for __typename and then applies shared action selections only when the returned
 * type is one of the listed concrete action types. Both lists are built once, when the object is
 * first used, and selections() hands out the same list to every caller, including other fragments
 * that embed it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.type.Commands
import com.netflix.nfgsdk.internal.graphql.data.type.Scalars

public object ActionFragment {
  /**
   * Selections inside onPress. __typename is requested so the response reader can match the
   * returned type against possibleTypes. For example, a PinotStartGameAction receives the shared
   * action fields, while a type that is not in the list yields only __typename.
   */
  private val __type: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Scalars.string.type().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PinotAction",
      possibleTypes = listOf(
        "PinotPrePostPlayExitPlayerAction",
        "PinotEntityPlaybackAction",
        "PinotEntityAddToListAction",
        "PinotApplyDeltaAction",
        "PinotPageRefreshAction",
        "PinotPageUpdateAction",
        "PinotNavigateToMyListTabAction",
        "PinotNavigateToAppStoreAction",
        "PinotNavigateToAppStoreSheetAction",
        "PinotNavigateToNetflixAppAction",
        "PinotNavigateToDisplayPageAction",
        "PinotNavigateToEpisodesPageAction",
        "PinotNavigateToDeepLinkInsideAppAction",
        "PinotNavigateToFriendsAction",
        "PinotStartGameAction",
        "PinotResumeGameAction",
        "PinotGetMobileAppAction",
        "PinotNavigateToAchievementsAction",
        "PinotEntityAddToRemindersAction",
        "PinotScrollToSectionAction",
        "PinotExitPlayerAction",
        "PinotSendToMobileDeviceAction",
        "PinotEntityShareAction",
        "PinotNavigateToGameUpdateAction",
        "PinotNavigateToGamesPageAction",
        "PinotNavigateToCollectionAction",
        "PinotMessagingNavigateToHomepageAction",
        "PinotMessagingNavigateToCollectionAction",
        "AB71816_PinotScrollToEntityAction",
        "AB74220_PinotEntityThumbRatingAction",
        "AB74220_PinotPostPlayWatchCreditsAction",
        "PinotNavigateToVerticalVideoFeedAction"
      )
    )
      .selections(com.netflix.nfgsdk.internal.graphql.data.fragment.e.ActionFragmentSelections.actionSelections)
      .build()
  )

  /**
   * This must stay declared after __type, because object properties are initialised in declaration
   * order and this list reads __type.
   */
  private val __action: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = Scalars.string.type().notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayString",
      type = Scalars.string.type()
    ).build(),
    CompiledField.Builder(
      name = "onPress",
      type = Commands.command.type().notNull()
    )
      .selections(__type)
      .build()
  )

  @JvmStatic
  public fun selections(): List<CompiledSelection> = __action
}
