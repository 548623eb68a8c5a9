/*
 * Lays out the games menu's home for either orientation from the state flows the fragment passes
 * in. Each layout collects the current game, social flags, user type and page state, then stacks
 * the toolbar, the continue-playing billboard, an optional membership upsell and the discovery
 * page. The offline hint and the settings bottom menu are composed after that column, so they draw
 * over it. The local showSettings flag is the only state owned here: the profile tap sets it and
 * the sheet's dismiss request clears it.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.AnimatedOfflineHint
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.CurrentGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.BottomMenu
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsell
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest.MembershipUpsellType
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * The games menu's home in landscape: the toolbar (the profile, which opens the settings sheet, and
 * the games logo) over the current game's billboard beside the discovery page. A guest sees the
 * membership upsell under the billboard.
 */
@Composable
fun DiscoveryHomeLandscape(
    internetState: StateFlow<InternetState>,
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentGame: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    @StringRes actionLabel: Int,
    showAchievements: Boolean,
    currentProfileState: StateFlow<UserProfile?>,
    achievementCount: LiveData<AchievementCount>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    socialFeatureFlagsState: StateFlow<SocialFeatureFlags>,
    allowUpsellToRegisteredGuest: Boolean,
    allowSignUp: Boolean,
    userType: StateFlow<UserType?>,
    invitesCount: StateFlow<Int>,
    availableFriendsCount: StateFlow<Int>,
    onlineVisibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>,
) {
    // This is a plain remember, not rememberSaveable. The flag survives recompositions but resets
    // to false whenever this composable leaves the composition.
    var showSettings by remember { mutableStateOf(false) }
    // Each collectAsStateWithLifecycle pauses collection while the host is below STARTED and
    // recomposes on every new value. A StateFlow always holds a value, so game is available on the
    // first frame.
    val game by currentGame.collectAsStateWithLifecycle()
    val flags by socialFeatureFlagsState.collectAsStateWithLifecycle()
    val type by userType.collectAsStateWithLifecycle()
    val state by discoveryViewState.collectAsStateWithLifecycle()
    // The test tag names the orientation, so the two layouts can be told apart.
    Column(modifier = Modifier.fillMaxSize().testTagWithResourceId("DiscoveryHomeLandscape")) {
        DiscoveryToolbarLandscape(
            profileFlow = currentProfileState,
            titleFlow = gamesLogoState,
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            visibilityFlow = onlineVisibilitySettingState,
            onClick = { showSettings = true },
        )
        // The billboard column and the discovery page each take weight 1 in this Row, so each gets
        // half the width.
        Row(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
                // Landscape passes actionLabel through unchanged, while portrait picks between two
                // labels. Weight 1 lets the billboard fill whatever column height the upsell below
                // it leaves.
                ContinuePlayingExpanded(
                    gameTitle = game.title,
                    playActionLabel = actionLabel,
                    showAchievements = showAchievements,
                    actions = game.buttons,
                    achievementProgressionData = achievementCount,
                    friendsFeatureFlags = flags,
                    friendsCountFlow = invitesCount,
                    onlineFriendsCountFlow = availableFriendsCount,
                    eventHandler = eventHandler,
                    modifier = Modifier.weight(1f),
                )
                // upsellType returns null for members and for a registered guest when neither flag
                // is on, and then no upsell is composed.
                upsellType(type, allowSignUp, allowUpsellToRegisteredGuest)?.let { MembershipUpsell(it, eventHandler) }
            }
            DiscoveryDeppPage(state = state, eventHandler = eventHandler, contentModifier = Modifier.weight(1f).fillMaxHeight())
        }
    }
    // Both gradient stops are the same SurfaceLow colour, so the hint's background is effectively
    // solid. Unlike portrait, landscape gives callers no way to change it.
    OfflineHint(internetState, listOf(resolveColor(CompositeMetrics.ColorToken.SurfaceLow), resolveColor(CompositeMetrics.ColorToken.SurfaceLow)))
    // Composed after the Column, so the sheet sits on top of everything. Only its dismiss request
    // sets the flag back to false.
    if (showSettings) {
        // The sheet receives the flags and user type already collected here, not their flows.
        BottomMenu(internetState, currentProfileState, eventHandler, aboutGame, flags, type, onDismissRequest = { showSettings = false })
    }
}

/**
 * The games menu's home in portrait: the toolbar over the current game's billboard (labelled
 * [resumeGameLabelId] once the page names the current game, else [noResumeGameLabelId]), then the
 * discovery page. Offline, a hint drawn over [errorToastShimmerColors] shows at the bottom.
 */
@Composable
fun DiscoveryHomePortrait(
    internetState: StateFlow<InternetState>,
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentGame: StateFlow<CurrentGame>,
    gamesLogoState: StateFlow<String>,
    @StringRes resumeGameLabelId: Int,
    @StringRes noResumeGameLabelId: Int,
    showAchievements: Boolean,
    achievementCount: LiveData<AchievementCount>,
    currentProfileState: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    aboutGame: LiveData<MenuAboutGame>,
    socialFeatureFlagsState: StateFlow<SocialFeatureFlags>,
    allowUpsellToRegisteredGuest: Boolean,
    allowSignUp: Boolean,
    userType: StateFlow<UserType?>,
    invitesCount: StateFlow<Int>,
    availableFriendsCount: StateFlow<Int>,
    onlineVisibilitySettingState: StateFlow<OnlineVisibilitySettingWrapper?>,
    errorToastShimmerColors: List<Color> = listOf(
        resolveColor(CompositeMetrics.ColorToken.SurfaceLow),
        resolveColor(CompositeMetrics.ColorToken.SurfaceLow),
    ),
) {
    var showSettings by remember { mutableStateOf(false) }
    val game by currentGame.collectAsStateWithLifecycle()
    val flags by socialFeatureFlagsState.collectAsStateWithLifecycle()
    val type by userType.collectAsStateWithLifecycle()
    val state by discoveryViewState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize().testTagWithResourceId("DiscoveryHomePortrait")) {
        // Portrait uses the landscape toolbar too, with the same pinned scroll behaviour and the
        // same tap handling.
        DiscoveryToolbarLandscape(
            profileFlow = currentProfileState,
            titleFlow = gamesLogoState,
            scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
            visibilityFlow = onlineVisibilitySettingState,
            onClick = { showSettings = true },
        )
        // The label depends on whether topSection is null. No weight is set here, so the billboard
        // keeps its natural height.
        ContinuePlayingExpanded(
            gameTitle = game.title,
            playActionLabel = if (game.topSection != null) resumeGameLabelId else noResumeGameLabelId,
            showAchievements = showAchievements,
            actions = game.buttons,
            achievementProgressionData = achievementCount,
            friendsFeatureFlags = flags,
            friendsCountFlow = invitesCount,
            onlineFriendsCountFlow = availableFriendsCount,
            eventHandler = eventHandler,
        )
        upsellType(type, allowSignUp, allowUpsellToRegisteredGuest)?.let { MembershipUpsell(it, eventHandler) }
        // Weight 1 gives the page all the height left after the toolbar, the billboard and any
        // upsell.
        DiscoveryDeppPage(state = state, eventHandler = eventHandler, contentModifier = Modifier.weight(1f).fillMaxWidth())
    }
    OfflineHint(internetState, errorToastShimmerColors)
    if (showSettings) {
        BottomMenu(internetState, currentProfileState, eventHandler, aboutGame, flags, type, onDismissRequest = { showSettings = false })
    }
}

/** The offline hint at the bottom of the screen, over a gradient of [colors], while the menu is offline. */
@Composable
private fun OfflineHint(internetState: StateFlow<InternetState>, colors: List<Color>) {
    // The full-size Box aligned to BottomCenter puts the hint at the screen's bottom without
    // changing the layout composed before it. show is the negation of isOnline, so the hint
    // appears only for OFFLINE.
    val internet by internetState.collectAsStateWithLifecycle()
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AnimatedOfflineHint(
            boxScope = this,
            show = !internet.isOnline(),
            body = stringResource(R.string.social_offline_screen_body),
            isNarrow = true,
            modifier = Modifier.background(Brush.horizontalGradient(colors)).padding(8.dp),
        )
    }
}

/**
 * Which upsell a user sees: a guest is asked to sign in; a registered guest to sign up where sign-up
 * is on, else to sign in where the registered-guest upsell is on; a member none.
 */
private fun upsellType(userType: UserType?, allowSignUp: Boolean, allowUpsellToRegisteredGuest: Boolean): MembershipUpsellType? =
    when (userType) {
        // For example, REGISTERED_GUEST with allowSignUp false and allowUpsellToRegisteredGuest
        // true gives REGISTERED_GUEST_TO_SIGN_IN. With both flags true, sign-up wins because it is
        // checked first. A null user type, like any type other than the two guest kinds, gives no
        // upsell.
        UserType.GUEST -> MembershipUpsellType.GUEST_TO_SIGN_IN
        UserType.REGISTERED_GUEST -> when {
            allowSignUp -> MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_UP
            allowUpsellToRegisteredGuest -> MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_IN
            else -> null
        }
        else -> null
    }
