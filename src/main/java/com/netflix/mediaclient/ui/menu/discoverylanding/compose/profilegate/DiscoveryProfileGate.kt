/*
 * Lays out the pre-play profile gate in two orientations. Each pairs ConfirmProfile with
 * DiscoveryDeppPage, and both take the same DiscoveryViewState flow and event handler. Landscape
 * splits the screen into two equal halves. Portrait stacks a settings icon button, the profile row
 * and the discovery page, which fills the height that is left. Only portrait keeps state: a
 * remembered showSettings flag. The button sets it and BottomMenu's dismissal clears it, and only
 * while it is true are the social feature flags and user type collected and the sheet composed.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.SocialFeatureFlags
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.BottomMenu
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.InternetState
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/** The profile gate before play, in landscape: the profile to play as (a tap continues) beside the discovery page. */
@Composable
fun DiscoveryProfileGateLandscape(
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentProfile: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
) {
    // Collected with the lifecycle, so updates arrive only while it is at least STARTED, and each
    // new DiscoveryViewState recomposes both children.
    val state by discoveryViewState.collectAsStateWithLifecycle()
    // Both children weigh 1f, so each gets half the width: on an 800 dp wide screen, 400 dp each.
    Row(modifier = Modifier.fillMaxSize().testTagWithResourceId("DiscoveryProfileGateLandscape")) {
        // The box centres the profile in its half and keeps it 16 dp clear of that half's edges.
        Box(modifier = Modifier.weight(1f).fillMaxHeight().padding(16.dp), contentAlignment = Alignment.Center) {
            // The profile goes in as the flow, not a value, so reading it is left to
            // ConfirmProfile.
            ConfirmProfile(currentProfile, eventHandler)
        }
        // The weight here is the other 1f of the split.
        DiscoveryDeppPage(state = state, eventHandler = eventHandler, contentModifier = Modifier.weight(1f).fillMaxHeight())
    }
}

/**
 * The profile gate before play, in portrait: the settings button (it opens the settings sheet), the
 * profile to play as, then the discovery page.
 */
@Composable
fun DiscoveryProfileGatePortrait(
    internetState: StateFlow<InternetState>,
    discoveryViewState: StateFlow<DiscoveryViewState>,
    currentProfileState: StateFlow<UserProfile?>,
    aboutGame: LiveData<MenuAboutGame>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    socialFeatureFlagsState: StateFlow<SocialFeatureFlags>,
    userType: StateFlow<UserType?>,
) {
    // Plain remember, not rememberSaveable, keeps the flag only across recompositions; the sheet
    // starts closed each time this composable enters composition anew.
    var showSettings by remember { mutableStateOf(false) }
    val state by discoveryViewState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize().testTagWithResourceId("DiscoveryProfileGatePortrait")) {
        // Aligned to the column's end edge. Its description is the settings section title, so
        // accessibility services announce the icon with that text.
        HawkinsIconButton(
            type = HawkinsButtonType.Secondary,
            onClick = { showSettings = true },
            icon = HawkinsIcon.SettingsIcon,
            contentDescription = stringResource(R.string.g2g_discovery_profile_settings_section_title),
            modifier = Modifier.align(Alignment.End).padding(8.dp),
        )
        // Spans the width, inset 16 dp on each side.
        ConfirmProfile(currentProfileState, eventHandler, Modifier.fillMaxWidth().padding(horizontal = 16.dp))
        // In a Column, weight 1f gives the page all height left after the button and profile row
        // are measured.
        DiscoveryDeppPage(state = state, eventHandler = eventHandler, contentModifier = Modifier.weight(1f).fillMaxWidth())
    }
    // Placed after the Column, not inside it, so the sheet does not take part in the column's
    // layout.
    if (showSettings) {
        // These flows are collected inside the if, so collection starts when the sheet opens and
        // stops when it leaves composition.
        val flags by socialFeatureFlagsState.collectAsStateWithLifecycle()
        val type by userType.collectAsStateWithLifecycle()
        // Dismissal resets the flag, which removes the sheet at the next recomposition.
        BottomMenu(internetState, currentProfileState, eventHandler, aboutGame, flags, type, onDismissRequest = { showSettings = false })
    }
}
