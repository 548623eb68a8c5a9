/*
 * Shows a bottom-sheet settings menu for the games discovery screen and reports each tapped entry
 * as an event to a `DiscoveryMenuFragmentEventHandler`. `BottomMenu` reads the profile, picks the
 * game-handle label, sets up the sheet dialog and hosts `BottomMenuCard`. `BottomMenuCard`
 * collects the internet state and hands it as a `State` to `MenuContent`, which lays out two
 * titled sections of buttons, the about-game block and a close button. Feature flags and the user
 * type decide which buttons appear. Each button goes through a private `open*` helper that sends
 * one event and then closes the sheet.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Entry point of the menu. The caller owns every input, and this composable only derives the
 * button label and the sheet settings before delegating. `onDismissRequest` is the sole way the
 * sheet closes, whether by outside dismissal, the close button or any menu action.
 */
@Composable
fun BottomMenu(
    internetState: StateFlow<InternetState>,
    userProfileState: StateFlow<UserProfile?>,
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    featureFlags: SocialFeatureFlags,
    userType: UserType?,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recomposes whenever the profile flow emits, so the game-handle label follows changes to the
    // handle while the menu is open. While the flow holds null the profile is treated as having no
    // handle.
    val userProfile by userProfileState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Resolved on every composition, but only its value from the first composition reaches the
    // navigation bar settings, because the `remember` below has no keys.
    val stateColor = resolveColor(CompositeMetrics.ColorToken.SurfaceLow)

    // A handle that is null or empty, including a null profile, gives the create label. Any other
    // handle gives the manage label. For example, a profile whose `fullHandle` has characters
    // shows the manage text.
    val buttonGameHandleText = if (userProfile?.fullHandle.isNullOrEmpty().not()) {
        context.getString(R.string.menu_manage_game_handle_button)
    } else {
        context.getString(R.string.menu_create_game_handle_button)
    }

    // Keyed on `onDismissRequest`, so the dialog gets the same lambda across recompositions until
    // the caller passes a new callback. The card below gets the raw callback instead.
    val dismiss: () -> Unit = remember(onDismissRequest) {
        { onDismissRequest() }
    }

    // Built once and kept for the life of this composition. The sheet opens fully expanded, and
    // its navigation bar uses the surface color resolved above.
    val bottomSheetProperties = remember {
        BottomSheetDialogProperties(
            NavigationBarProperties(stateColor),
            BottomSheetBehaviorProperties(BottomSheetBehaviorProperties.State.Expanded),
        )
    }
    BottomSheetDialog(
        onDismissRequest = dismiss,
        properties = bottomSheetProperties,
    ) {
        // Flag values are read here and passed down as plain booleans. A flag change is only
        // picked up if this function recomposes.
        BottomMenuCard(
            internetState = internetState,
            buttonGameHandleText = buttonGameHandleText,
            showOnlineVisibility = featureFlags.settings.enabled,
            showBlocked = featureFlags.blocking.enabled,
            aboutGame = aboutGame,
            menuFragmentEventHandler = menuFragmentEventHandler,
            userType = userType,
            dismiss = onDismissRequest,
            modifier = modifier,
        )
    }
}

/**
 * Sits between the dialog and the content. It turns the internet `StateFlow` into a Compose
 * `State` and draws the rounded card with only the top two corners curved by 16dp.
 */
@Composable
private fun BottomMenuCard(
    internetState: StateFlow<InternetState>,
    buttonGameHandleText: String,
    showOnlineVisibility: Boolean,
    showBlocked: Boolean,
    aboutGame: LiveData<MenuAboutGame>,
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    userType: UserType?,
    dismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collected here but passed on as a `State`, not its value. `MenuContent` reads `.value`
    // itself, so connectivity changes reach the buttons that show an end icon. Collection follows
    // the lifecycle, so it pauses while the host is below the started state.
    val resolvedInternetState = internetState.collectAsStateWithLifecycle()
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        colors = CardDefaults.cardColors(containerColor = resolveColor(CompositeMetrics.ColorToken.ModalSurface)),
    ) {
        MenuContent(
            onDismissRequest = dismiss,
            showOnlineVisibility = showOnlineVisibility,
            buttonGameHandleText = buttonGameHandleText,
            userType = userType,
            showBlocked = showBlocked,
            aboutGame = aboutGame,
            menuFragmentEventHandler = menuFragmentEventHandler,
            internetState = resolvedInternetState,
        )
    }
}

/**
 * Declared as a `ColumnScope` extension, so it can only be called inside a column scope such as
 * the `Card` content above. Buttons are grouped into a profile section and a support section. The
 * profile section is followed by Blocked players, and the support section ends with Sign out and
 * the about-game block.
 */
@Composable
private fun ColumnScope.MenuContent(
    onDismissRequest: () -> Unit,
    showOnlineVisibility: Boolean,
    buttonGameHandleText: String,
    userType: UserType?,
    showBlocked: Boolean,
    aboutGame: LiveData<MenuAboutGame>,
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    internetState: State<InternetState>,
) {
    // The `Box` lets the close button overlap the scrolling column at its top-end corner instead
    // of taking its own row.
    Box(
        modifier = Modifier
            .background(resolveColor(CompositeMetrics.ColorToken.ModalSurface))
            .fillMaxWidth(),
    ) {
        // Scrolls vertically so the full list stays reachable when the sheet is taller than the
        // screen. `wrapContentHeight` lets short lists take only the space they need.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .testTagWithResourceId("BottomMenu"),
        ) {
            val titleGameProfileSettings = stringResource(R.string.g2g_discovery_profile_settings_section_title)
            val stateColor = DesignToken.Color.Foreground
            // Accessibility services announce this title as a heading, so users can jump between
            // the two sections. It has only bottom padding because it is the first item.
            val headerModifier = Modifier
                .semantics(properties = ::headingSemantics)
                .padding(bottom = 16.dp)
                .testTagWithResourceId("BottomMenu-title")
            Text(
                text = titleGameProfileSettings,
                color = stateColor,
                modifier = headerModifier,
                style = CompositeMetrics.Typography.TitleHeavy,
            )

            // Shown only when the social settings flag is on.
            if (showOnlineVisibility) {
                val titleOnlineVisibility = stringResource(R.string.g2g_discovery_online_visibility)
                ButtonFullForSheet(
                    text = titleOnlineVisibility,
                    icon = HawkinsIcon.EyeIcon,
                    modifier = Modifier.testTagWithResourceId("BottomMenu-online-visibility-button"),
                    onButtonClick = {
                        openOnlineVisibility(menuFragmentEventHandler, onDismissRequest)
                    },
                )
            }

            // Always shown. Its label is the create or manage text chosen in `BottomMenu`.
            ButtonFullForSheet(
                text = buttonGameHandleText,
                icon = HawkinsIcon.GameControllerIcon,
                modifier = Modifier.testTagWithResourceId("BottomMenu-game-handle-button"),
                onButtonClick = {
                    openGameHandle(menuFragmentEventHandler, onDismissRequest)
                },
            )

            // Hidden for guest and unknown user types. The end icon shows only while the latest
            // internet state is online, so it appears and disappears as connectivity changes.
            if (UserType.isGuest(userType).not() && UserType.isUnknown(userType).not()) {
                val titleSwitchProfile = stringResource(R.string.g2g_discovery_switch_profile)
                ButtonFullForSheet(
                    text = titleSwitchProfile,
                    icon = HawkinsIcon.ProfilesIcon,
                    modifier = Modifier.testTagWithResourceId("BottomMenu-switch-profile-button"),
                    showEndIcon = internetState.value.isOnline(),
                    onButtonClick = {
                        openProfileSelector(menuFragmentEventHandler, onDismissRequest)
                    },
                )
            }

            // Shown only when the blocking feature flag is on.
            if (showBlocked) {
                val titleBlockedUsers = stringResource(R.string.g2g_discovery_blocked_players)
                ButtonFullForSheet(
                    text = titleBlockedUsers,
                    icon = HawkinsIcon.CircleSlashIcon,
                    modifier = Modifier.testTagWithResourceId("BottomMenu-blocked-players-button"),
                    onButtonClick = {
                        openBlockedPlayers(menuFragmentEventHandler, onDismissRequest)
                    },
                )
            }

            val titleSupportSection = stringResource(R.string.g2g_discovery_support_section_title)

            val stateColor2 = DesignToken.Color.Foreground

            // Has vertical padding, unlike the first title, to separate it from the last profile
            // button above.
            val headerModifier2 = Modifier
                .semantics(properties = ::headingSemantics)
                .padding(vertical = 16.dp)
                .testTagWithResourceId("BottomMenu-support-title")
            Text(
                text = titleSupportSection,
                color = stateColor2,
                modifier = headerModifier2,
                style = CompositeMetrics.Typography.TitleHeavy,
            )

            // Hidden only for guests. Unlike Switch profile, an unknown user type still sees this
            // entry.
            if (UserType.isGuest(userType).not()) {
                val titleAccount = stringResource(R.string.g2g_discovery_account)
                ButtonFullForSheet(
                    text = titleAccount,
                    icon = HawkinsIcon.UserIcon,
                    modifier = Modifier.testTagWithResourceId("BottomMenu-account-button"),
                    onButtonClick = {
                        openAccountSetting(menuFragmentEventHandler, onDismissRequest)
                    },
                )
            }

            // The next three entries, Community guidelines, Help and Licenses, are shown to every
            // user type with no flag check.
            val titleCommunityGuidelines = stringResource(R.string.g2g_discovery_game_community_guidelines)
            ButtonFullForSheet(
                text = titleCommunityGuidelines,
                icon = HawkinsIcon.DocumentIcon,
                modifier = Modifier.testTagWithResourceId("BottomMenu-community-guidelines-button"),
                onButtonClick = {
                    openCommunityGuidelines(menuFragmentEventHandler, onDismissRequest)
                },
            )

            val titleHelp = stringResource(R.string.g2g_discovery_help)
            ButtonFullForSheet(
                text = titleHelp,
                icon = HawkinsIcon.CircleQuestionMarkIcon,
                modifier = Modifier.testTagWithResourceId("BottomMenu-help-button"),
                onButtonClick = {
                    openHelp(menuFragmentEventHandler, onDismissRequest)
                },
            )

            val titleOpenSourceLicense = stringResource(R.string.open_source_licenses_title)
            ButtonFullForSheet(
                text = titleOpenSourceLicense,
                icon = HawkinsIcon.DocumentIcon,
                modifier = Modifier.testTagWithResourceId("BottomMenu-license-button"),
                onButtonClick = {
                    openLicense(menuFragmentEventHandler, onDismissRequest)
                },
            )

            // Same guest rule as Account, with the same online-only end icon as Switch profile.
            if (UserType.isGuest(userType).not()) {
                val titleSignOut = stringResource(R.string.g2g_discovery_sign_out)
                ButtonFullForSheet(
                    text = titleSignOut,
                    icon = HawkinsIcon.LinkOutIcon,
                    modifier = Modifier.testTagWithResourceId("BottomMenu-sign-out-button"),
                    showEndIcon = internetState.value.isOnline(),
                    onButtonClick = {
                        openSignOut(menuFragmentEventHandler, onDismissRequest)
                    },
                )
            }

            // Space between the last button and the about-game block.
            Spacer(Modifier.height(16.dp))

            // The about-game block gets the `LiveData` itself, not a value, so reading it is left
            // to `AboutGame`.
            AboutGame(
                data = aboutGame,
                modifier = Modifier.testTagWithResourceId("BottomMenu_about_game"),
            )

            // Adds space equal to the bottom navigation-bar inset, so the end of the list can
            // scroll clear of the system bar.
            Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
        }

        val buttonCloseDescription = stringResource(R.string.accessibility_close_button_description)

        // Placed after the column inside the `Box`, so it draws above the list. It only closes the
        // sheet and sends no event.
        HawkinsIconButton(
            type = HawkinsButtonType.Secondary,
            onClick = { onDismissRequest() },
            icon = HawkinsIcon.XIcon,
            contentDescription = buttonCloseDescription,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .testTagWithResourceId("BottomMenu-close-button"),
            size = HawkinsButtonSize.Small,
        )
    }
}

/**
 * Every `open*` helper follows this order: the event is handed to the handler first, then the
 * sheet is closed. `onDismissRequest` runs after `handleEvent` returns, so it is skipped only if
 * `handleEvent` throws.
 */
private fun openOnlineVisibility(
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    onDismissRequest: () -> Unit,
) {
    menuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenOnlineVisibility)
    onDismissRequest()
}

private fun openGameHandle(
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    onDismissRequest: () -> Unit,
) {
    menuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle)
    onDismissRequest()
}

/**
 * Reached only from the Switch profile button, which guests and unknown users never see.
 */
private fun openProfileSelector(
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    onDismissRequest: () -> Unit,
) {
    menuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector)
    onDismissRequest()
}

/**
 * Reached only when the blocking flag is on, since the button is not composed otherwise.
 */
private fun openBlockedPlayers(
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    onDismissRequest: () -> Unit,
) {
    menuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenBlockedPlayers)
    onDismissRequest()
}

private fun openAccountSetting(
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    onDismissRequest: () -> Unit,
) {
    menuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting)
    onDismissRequest()
}

private fun openCommunityGuidelines(
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    onDismissRequest: () -> Unit,
) {
    menuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines)
    onDismissRequest()
}

private fun openHelp(
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    onDismissRequest: () -> Unit,
) {
    menuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenHelp)
    onDismissRequest()
}

private fun openLicense(
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    onDismissRequest: () -> Unit,
) {
    menuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenLicense)
    onDismissRequest()
}

/**
 * Reached only by non-guest users. It sends the event and closes the menu, whatever the current
 * internet state.
 */
private fun openSignOut(
    menuFragmentEventHandler: DiscoveryMenuFragmentEventHandler,
    onDismissRequest: () -> Unit,
) {
    menuFragmentEventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenSignOut)
    onDismissRequest()
}

// Marks a section title as a heading for accessibility services.
private fun headingSemantics(
    semanticsPropertyReceiver: SemanticsPropertyReceiver
) = semanticsPropertyReceiver.heading()
