/*
 * Preview content for the friends top bar composables: icon and logo slot lambdas, plus private
 * screen lambdas that take a Theme and render FriendsTabTopBar, FriendsPagerTopBar, FriendsTopBar
 * and FriendsTabLayout. The screens use fixed titles, an EmptyUiEventHandler and no-op tab
 * callbacks, so they need no live state.
 */
package com.netflix.games.social.ui.components.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.common.compose.EmptyUiEventHandler
import com.netflix.nfgsdk.R

object FriendsPreviews {
    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and its content description comes
     * from a string resource so screen readers can announce it.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back_arrow_content_description))
    }

    val backArrowIconAlt: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back_arrow_content_description))
    }

    /**
     * The null content description leaves the logo out of accessibility announcements; FillHeight
     * scales it to the fixed 31.dp height and keeps its aspect ratio, so its width follows.
     */
    val logoImage: @Composable () -> Unit = {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_logo_netflix_games),
            contentDescription = null,
            modifier = Modifier.height(31.dp),
            contentScale = ContentScale.FillHeight,
        )
    }

    val backArrowIconThird: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back_arrow_content_description))
    }

    /**
     * This lambda and the next differ only in their first boolean argument; remember keeps the
     * same no-op tab callback instance across recompositions.
     */
    private val tabTopBarScreen: @Composable (Theme) -> Unit = {
        FriendsTabTopBar(false, EmptyUiEventHandler(), title = "Friends", onTabSelected = remember { { _: Int -> } })
    }

    private val tabTopBarExpandedScreen: @Composable (Theme) -> Unit = {
        FriendsTabTopBar(true, EmptyUiEventHandler(), title = "Friends", onTabSelected = remember { { _: Int -> } })
    }

    /**
     * The page count provider returns 2, matching the two labels passed next; remember keeps the
     * same provider lambda across recompositions.
     */
    private val pagerTopBarScreen: @Composable (Theme) -> Unit = {
        FriendsPagerTopBar(
            false,
            EmptyUiEventHandler(),
            rememberPagerState(pageCount = remember { { 2 } }),
            listOf("Friends List", "Friends List2"),
            title = "Friends",
            onTabSelected = remember { { _: Int -> } },
        )
    }

    private val pagerTopBarExpandedScreen: @Composable (Theme) -> Unit = {
        FriendsPagerTopBar(
            true,
            EmptyUiEventHandler(),
            rememberPagerState(pageCount = remember { { 2 } }),
            listOf("Friends List", "Friends List2"),
            title = "Friends",
            onTabSelected = remember { { _: Int -> } },
        )
    }

    private val topBarScreen: @Composable (Theme) -> Unit = {
        FriendsTopBar("Friends", EmptyUiEventHandler(), showBackButton = true)
    }

    /**
     * The trailing lambda is the layout's content, here a FriendsTopBar with the back button
     * shown.
     */
    private val tabLayoutScreen: @Composable (Theme) -> Unit = {
        FriendsTabLayout(true, remember { { _: Int -> } }) {
            FriendsTopBar("Friends", EmptyUiEventHandler(), showBackButton = true)
        }
    }
}
