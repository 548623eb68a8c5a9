/*
 * Lists, as payload-free singletons, every action the menu items and profile settings sheet can
 * report as a UiEvent. Because the class is sealed, receivers can match them exhaustively in a
 * when.
 */
package com.netflix.mediaclient.ui.menu.menu2

import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the menu's items and profile settings sheet send to MenuSettingsViewModel. */
sealed class MenuUiEvent : UiEvent {
    /**
     * Each event is an object, so receivers can compare it by identity.
     */
    object MenuItemAchievementsClicked : MenuUiEvent()
    object MenuItemFriendsClicked : MenuUiEvent()
    object OpenAccountSettings : MenuUiEvent()
    object OpenBlockedPlayers : MenuUiEvent()
    object OpenCommunityGuidelines : MenuUiEvent()
    object OpenGameHandle : MenuUiEvent()
    object OpenHelp : MenuUiEvent()
    object OpenOnlineVisibility : MenuUiEvent()
    object OpenProfileSelector : MenuUiEvent()
    object SignOut : MenuUiEvent()
    object OpenLicense : MenuUiEvent()
}
