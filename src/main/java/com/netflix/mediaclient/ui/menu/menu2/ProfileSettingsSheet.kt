/*
 * Renders a full-height modal bottom sheet of profile and support actions, with a heading, action
 * rows and an about-game block at the end. ProfileSettingsSheet resolves the game-handle label and
 * the dialog window's system-bar appearance. It then hands plain values to SheetBackground, which
 * picks one of two scrollable layouts from overHeightThreshold. Both layouts render the same
 * SheetItems rows. Boolean flags decide which rows appear. One SheetState and one remembered
 * CoroutineScope are threaded down to every row. Each row click sends a MenuUiEvent to the
 * UiEventHandler first and then passes the sheet state, the scope and an onDismiss callback to
 * hideSheetThen.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.netflix.mediaclient.ui.menu.menu2

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.netflix.games.social.ui.components.sheet.hideSheetThen
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overHeightThreshold
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.AboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.ButtonFullForSheet
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineScope

/**
 * These tags are applied through testTagWithResourceId to the sheet and its rows, so changing a
 * value changes the identifier any lookup by that tag has to use.
 */
internal const val TEST_TAG_PROFILE_SETTINGS_SHEET = "test_tag_profile_settings_sheet"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_CLOSE_BUTTON =
    "test_tag_profile_settings_sheet_close_button"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_TITLE =
    "test_tag_profile_settings_sheet_title"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_ONLINE_VISIBILITY_BUTTON =
    "test_tag_profile_settings_sheet_online_visibility_button"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_GAME_HANDLE_BUTTON =
    "test_tag_profile_settings_sheet_game_handle_button"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_BLOCKED_PLAYERS_BUTTON =
    "test_tag_profile_settings_sheet_blocked_players_button"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_SUPPORT_TITLE =
    "test_tag_profile_settings_sheet_support_title"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_SWITCH_PROFILE_BUTTON =
    "test_tag_profile_settings_sheet_switch_profile_button"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_ACCOUNT_BUTTON =
    "test_tag_profile_settings_sheet_account_button"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_COMMUNITY_GUIDELINES_BUTTON =
    "test_tag_profile_settings_sheet_community_guidelines_button"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_HELP_BUTTON =
    "test_tag_profile_settings_sheet_help_button"

internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_SIGN_OUT_BUTTON =
    "test_tag_profile_settings_sheet_sign_out_button"

/**
 * Applied in both layout branches, so one tag finds the about-game block whichever branch is
 * composed.
 */
internal const val TEST_TAG_PROFILE_SETTINGS_SHEET_ABOUT_GAME =
    "test_tag_profile_settings_sheet_about_game"

/**
 * Profile Settings Sheet
 */
@Composable
fun ProfileSettingsSheet(
    profile: UserProfile?,
    aboutGame: MenuAboutGame?,
    menuEventHandler: UiEventHandler,
    onDismiss: () -> Unit,
    isEdgeMode: Boolean,
    isInternalEnabled: Boolean,
    isProd: Boolean,
    isRestrictedProfile: Boolean,
    modifier: Modifier = Modifier
) {
    // With skipPartiallyExpanded set to true the sheet has no half-height stop and opens fully
    // expanded. The same state object is passed down so that row clicks can drive this sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // With dragHandle set to null no handle is drawn, so the close button in the title row is the
    // visible way to dismiss. onDismissRequest calls onDismiss directly and sends no menu event.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET),
        sheetState = sheetState,
        dragHandle = null
    ) {
        // This is true only when profile is non-null and fullHandle is neither null nor empty. A
        // null profile or an empty fullHandle both give false, which selects the create-handle
        // label below.
        val hasGameHandle = !profile?.fullHandle.isNullOrEmpty()
        val gameHandleText = if (hasGameHandle) {
            stringResource(id = R.string.menu_manage_game_handle_button)
        } else {
            stringResource(id = R.string.menu_create_game_handle_button)
        }

        // The sheet content is hosted in a dialog window, and its parent view exposes that window
        // through DialogWindowProvider. If the cast fails, window is null and the system bars are
        // left untouched.
        val view = LocalView.current
        val window = (view.parent as? DialogWindowProvider)?.window

        // Keep light-content system bars while the sheet's dialog window is shown
        if (window != null) {
            // SideEffect runs after every successful composition of this content, so both flags
            // are reapplied on each recomposition. Setting them to false asks for light icons on
            // the status and navigation bars.
            SideEffect {
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
                WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = false
            }
        }

        // Only the resolved label is passed down, not the profile, so nothing below reads the
        // profile directly.
        SheetBackground(
            menuEventHandler = menuEventHandler,
            gameHandleText = gameHandleText,
            aboutGame = aboutGame,
            sheetState = sheetState,
            onDismiss = onDismiss,
            isProd = isProd,
            isRestrictedProfile = isRestrictedProfile,
            isEdgeMode = isEdgeMode,
            isInternalEnabled = isInternalEnabled
        )
    }
}

/**
 * Paints the ModalSurface colour across the full width and chooses the layout. The coroutine scope
 * is remembered here and tied to this composition, so work launched from row clicks is cancelled
 * if this content leaves the composition.
 */
@Composable
private fun SheetBackground(
    menuEventHandler: UiEventHandler,
    gameHandleText: String,
    aboutGame: MenuAboutGame?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    isProd: Boolean,
    isRestrictedProfile: Boolean,
    isEdgeMode: Boolean,
    isInternalEnabled: Boolean
) {
    val coroutineScope = rememberCoroutineScope()

    BoxWithConstraints(
        modifier = Modifier
            .background(resolveColor(CompositeMetrics.ColorToken.ModalSurface))
            .fillMaxWidth()
    ) {
        // Evaluated inside the BoxWithConstraints scope on each composition, so the branch can
        // switch when the result changes.
        val isOverHeightThreshold = overHeightThreshold()

        // Both branches receive identical arguments, so the flags and callbacks behave the same
        // whichever layout is chosen.
        if (isOverHeightThreshold) {
            TallSheetContent(
                sheetState = sheetState,
                coroutineScope = coroutineScope,
                onDismiss = onDismiss,
                menuEventHandler = menuEventHandler,
                gameHandleText = gameHandleText,
                aboutGame = aboutGame,
                isProd = isProd,
                isRestrictedProfile = isRestrictedProfile,
                isEdgeMode = isEdgeMode,
                isInternalEnabled = isInternalEnabled
            )
        } else {
            SheetScrollContent(
                sheetState = sheetState,
                coroutineScope = coroutineScope,
                onDismiss = onDismiss,
                menuEventHandler = menuEventHandler,
                gameHandleText = gameHandleText,
                aboutGame = aboutGame,
                isProd = isProd,
                isRestrictedProfile = isRestrictedProfile,
                isEdgeMode = isEdgeMode,
                isInternalEnabled = isInternalEnabled
            )
        }
    }
}

/**
 * Lays out the rows and then the about-game block in a vertically scrolling column, so content
 * taller than the sheet can still be reached.
 */
@Composable
private fun TallSheetContent(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler,
    gameHandleText: String,
    aboutGame: MenuAboutGame?,
    isProd: Boolean,
    isRestrictedProfile: Boolean,
    isEdgeMode: Boolean,
    isInternalEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SheetItems(
            sheetState = sheetState,
            coroutineScope = coroutineScope,
            onDismiss = onDismiss,
            menuEventHandler = menuEventHandler,
            gameHandleText = gameHandleText,
            isProd = isProd,
            isRestrictedProfile = isRestrictedProfile,
            isEdgeMode = isEdgeMode,
            isInternalEnabled = isInternalEnabled
        )

        // The bottom navigation-bar inset is applied before the 8dp padding, which keeps the last
        // block above the system navigation area.
        AboutGame(
            aboutGame = aboutGame,
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                .padding(8.dp)
                .testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_ABOUT_GAME)
        )
    }
}

/**
 * Builds the same column as TallSheetContent, with the same children and modifiers. Edit both
 * together if the two height cases should keep looking alike.
 */
@Composable
private fun SheetScrollContent(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler,
    gameHandleText: String,
    aboutGame: MenuAboutGame?,
    isProd: Boolean,
    isRestrictedProfile: Boolean,
    isEdgeMode: Boolean,
    isInternalEnabled: Boolean
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SheetItems(
            sheetState = sheetState,
            coroutineScope = coroutineScope,
            onDismiss = onDismiss,
            menuEventHandler = menuEventHandler,
            gameHandleText = gameHandleText,
            isProd = isProd,
            isRestrictedProfile = isRestrictedProfile,
            isEdgeMode = isEdgeMode,
            isInternalEnabled = isInternalEnabled
        )

        AboutGame(
            aboutGame = aboutGame,
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                .padding(8.dp)
                .testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_ABOUT_GAME)
        )
    }
}

/**
 * Declared on ColumnScope, so it can only be called from a column; the two layouts above are its
 * callers. The rows are gated by flags as follows. Online visibility needs isEdgeMode. Switch
 * profile needs both !isProd and !isRestrictedProfile. Blocked players needs isInternalEnabled.
 * Account and sign out need !isProd. Game handle, guidelines, licenses and help are always shown.
 * For example, isProd=true, isEdgeMode=false and isInternalEnabled=false leave the title, game
 * handle, support heading, guidelines, licenses and help.
 */
@Composable
private fun ColumnScope.SheetItems(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler,
    gameHandleText: String,
    isProd: Boolean,
    isRestrictedProfile: Boolean,
    isEdgeMode: Boolean,
    isInternalEnabled: Boolean
) {
    // Title Row
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) makes the heading take all the row width the close button leaves, which
        // pushes the button to the end of the row.
        SheetHeading(
            text = stringResource(R.string.g2g_discovery_profile_settings_section_title),
            modifier = Modifier
                .testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_TITLE)
                .weight(1f)
        )
        // The close button takes the same hide-then-dismiss path as the other rows but sends no
        // menu event.
        HawkinsIconButton(
            HawkinsButtonType.Secondary,
            { launchThenInvoke(sheetState, coroutineScope, onDismiss) },
            HawkinsIcon.Close,
            stringResource(R.string.accessibility_close_button_description),
            Modifier
                .padding(16.dp)
                .testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_CLOSE_BUTTON),
            size = HawkinsButtonSize.Small
        )
    }

    // Online Visibility
    if (isEdgeMode) {
        // Shown only when isEdgeMode is true.
        ButtonFullForSheet(
            text = stringResource(R.string.g2g_discovery_online_visibility),
            contentIcon = HawkinsIcon.OnlineVisibility,
            modifier = Modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_ONLINE_VISIBILITY_BUTTON),
            onClick = { onOnlineVisibilityClick(sheetState, coroutineScope, onDismiss, menuEventHandler) }
        )
    }

    // Game Handle
    ButtonFullForSheet(
        text = gameHandleText,
        contentIcon = HawkinsIcon.GameHandle,
        modifier = Modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_GAME_HANDLE_BUTTON),
        onClick = { onGameHandleClick(sheetState, coroutineScope, onDismiss, menuEventHandler) }
    )

    // Switch Profile
    if (!isProd && !isRestrictedProfile) {
        // Requires both a non-prod build flag and a profile that is not restricted. If either
        // condition fails, the row is omitted.
        ButtonFullForSheet(
            text = stringResource(R.string.g2g_discovery_switch_profile),
            contentIcon = HawkinsIcon.SwitchProfile,
            modifier = Modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_SWITCH_PROFILE_BUTTON),
            onClick = { onSwitchProfileClick(sheetState, coroutineScope, onDismiss, menuEventHandler) }
        )
    }

    // Blocked Players
    if (isInternalEnabled) {
        // Shown only when isInternalEnabled is true.
        ButtonFullForSheet(
            text = stringResource(R.string.g2g_discovery_blocked_players),
            contentIcon = HawkinsIcon.BlockedPlayers,
            modifier = Modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_BLOCKED_PLAYERS_BUTTON),
            onClick = { onBlockedPlayersClick(sheetState, coroutineScope, onDismiss, menuEventHandler) }
        )
    }

    // This fixed 30dp gap separates the profile section from the support section.
    Spacer(modifier = Modifier.size(30.dp))

    // Support Title
    SheetHeading(
        text = stringResource(R.string.g2g_discovery_support_section_title),
        modifier = Modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_SUPPORT_TITLE)
    )

    // Account
    if (!isProd) {
        // Hidden whenever isProd is true, the same condition used for sign out.
        ButtonFullForSheet(
            text = stringResource(R.string.g2g_discovery_account),
            contentIcon = HawkinsIcon.Account,
            modifier = Modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_ACCOUNT_BUTTON),
            onClick = { onAccountClick(sheetState, coroutineScope, onDismiss, menuEventHandler) }
        )
    }

    // Community Guidelines
    ButtonFullForSheet(
        text = stringResource(R.string.g2g_discovery_game_community_guidelines),
        contentIcon = HawkinsIcon.CommunityGuidelines,
        modifier = Modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_COMMUNITY_GUIDELINES_BUTTON),
        onClick = { onGuidelinesClick(sheetState, coroutineScope, onDismiss, menuEventHandler) }
    )

    // Licenses
    ButtonFullForSheet(
        text = stringResource(R.string.open_source_licenses_title),
        contentIcon = HawkinsIcon.Licenses,
        onClick = { onLicenseClick(sheetState, coroutineScope, onDismiss, menuEventHandler) }
    )

    // Help
    ButtonFullForSheet(
        text = stringResource(R.string.g2g_discovery_help),
        contentIcon = HawkinsIcon.Help,
        modifier = Modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_HELP_BUTTON),
        onClick = { onHelpClick(sheetState, coroutineScope, onDismiss, menuEventHandler) }
    )

    // Sign Out
    if (!isProd) {
        // Shares the !isProd gate with the account row, so the two appear or disappear together.
        ButtonFullForSheet(
            text = stringResource(R.string.g2g_discovery_sign_out),
            contentIcon = HawkinsIcon.SignOut,
            modifier = Modifier.testTagWithResourceId(TEST_TAG_PROFILE_SETTINGS_SHEET_SIGN_OUT_BUTTON),
            onClick = { onSignOutClick(sheetState, coroutineScope, onDismiss, menuEventHandler) }
        )
    }
}

/**
 * Marking the text as a heading in semantics lets accessibility services navigate by headings. It
 * is used for both the profile title and the support title.
 */
@Composable
private fun SheetHeading(
    text: String,
    modifier: Modifier = Modifier
) {
    // The arguments are passed positionally as text, colour, modifier and typography. The heading
    // semantics are set before the 16dp padding.
    HawkinsText(
        text,
        resolveColor(DesignToken.Color.Foreground),
        modifier
            .semantics { heading() }
            .padding(16.dp),
        CompositeMetrics.Typography.HeaderStandard
    )
}

// Action Helpers
private fun launchThenInvoke(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit
) {
    // Used only by the close button. It dismisses through hideSheetThen without emitting a
    // MenuUiEvent.
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}

private fun onOnlineVisibilityClick(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler
) {
    // The event is handed to menuEventHandler before hideSheetThen is called, so the handler
    // receives it while the sheet is still showing.
    menuEventHandler.onUiEvent(MenuUiEvent.OpenOnlineVisibility)
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}

private fun onGameHandleClick(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler
) {
    // The same event is sent whether the row reads as create or manage; the label is the only
    // thing that differs.
    menuEventHandler.onUiEvent(MenuUiEvent.OpenGameHandle)
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}

private fun onBlockedPlayersClick(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler
) {
    // Reached only when the blocked-players row was shown, that is when isInternalEnabled was
    // true.
    menuEventHandler.onUiEvent(MenuUiEvent.OpenBlockedPlayers)
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}

private fun onSwitchProfileClick(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler
) {
    // The switch-profile row emits OpenProfileSelector, then dismisses the sheet the same way as
    // the other rows.
    menuEventHandler.onUiEvent(MenuUiEvent.OpenProfileSelector)
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}

private fun onAccountClick(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler
) {
    // Reached only from the row gated on !isProd.
    menuEventHandler.onUiEvent(MenuUiEvent.OpenAccountSettings)
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}

private fun onGuidelinesClick(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler
) {
    // Sends the guidelines event and then dismisses. This row has no visibility flag.
    menuEventHandler.onUiEvent(MenuUiEvent.OpenCommunityGuidelines)
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}

private fun onLicenseClick(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler
) {
    // Sends the license event and then dismisses. The licenses row has no flag and no test tag.
    menuEventHandler.onUiEvent(MenuUiEvent.OpenLicense)
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}

private fun onHelpClick(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler
) {
    // Sends the help event and then dismisses. This row has no visibility flag.
    menuEventHandler.onUiEvent(MenuUiEvent.OpenHelp)
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}

private fun onSignOutClick(
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    menuEventHandler: UiEventHandler
) {
    // SignOut is dispatched before the dismissal is started, in the same order as every other row
    // handler.
    menuEventHandler.onUiEvent(MenuUiEvent.SignOut)
    hideSheetThen(sheetState, coroutineScope) { onDismiss() }
}
