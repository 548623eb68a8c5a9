/*
 * Draws a top app bar for landscape layouts, with a profile icon on the leading side and a brand
 * logo image pinned to the trailing end, and an empty title slot. The logo's URL is the current
 * value of titleFlow. The profile and visibility flows are handed on unchanged to ProfileIcon. The
 * caller's scroll behavior decides how the bar responds to scrolling of the content beneath it.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.c.LoadedImage
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

/**
 * Computed once when the file loads and reused on every recomposition as the test-tag keys for the
 * profile icon and the logo.
 */
private val profileIconKey = decodeString("")
private val brandLogoKey = decodeString("")

@Composable
fun DiscoveryToolbarLandscape(
    profileFlow: StateFlow<UserProfile?>,
    titleFlow: StateFlow<String>,
    scrollBehavior: TopAppBarScrollBehavior,
    visibilityFlow: StateFlow<OnlineVisibilitySettingWrapper?>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Collected only while the lifecycle is at least STARTED; each new string recomposes the bar
    // and is passed as the logo's URL.
    val title by titleFlow.collectAsStateWithLifecycle()

    // The modifier applies to the bar itself, not to its slots; the container color is resolved
    // from the SurfaceLow token.
    TopAppBar(
        title = {},
        modifier = modifier.padding(horizontal = 0.dp),
        navigationIcon = {
            ProfileIcon(
                profileFlow = profileFlow,
                visibilityFlow = visibilityFlow,
                onClick = { onClick() },
                modifier = Modifier.testTagWithResourceId(profileIconKey)
            )
        },
        actions = {
            Box(modifier = Modifier.fillMaxSize()) {
                // The box fills the actions area so CenterEnd pins the logo to the far end;
                // ContentScale.Fit scales the image to fit wholly inside 70 by 30 dp without
                // cropping.
                LoadedImage(
                    url = title,
                    contentDescription = stringResource(R.string.netflix_games_brand_logo_a11y),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterEnd)
                        .size(70.dp, 30.dp)
                        .testTagWithResourceId(brandLogoKey),
                    scale = ContentScale.Fit
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = resolveColor(CompositeMetrics.ColorToken.SurfaceLow)
        ),
        scrollBehavior = scrollBehavior
    )
}
