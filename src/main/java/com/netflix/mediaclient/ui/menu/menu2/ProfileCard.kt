/*
 * Draws a rounded menu card for a user profile: a square avatar, then a column with the name, an
 * optional handle and an animated visibility status, then a trailing chevron. ProfileCard builds
 * one accessibility description for the whole row and passes the profile and visibility setting
 * down to the private composables that draw the name and status. The status row differs by
 * setting: OnlyYou shows a grey dot in a darker ring with a caption, and OnlyFriends shows green
 * text with a dot placed from the measured layout of its first line. Test tags mark the card, the
 * name and each indicator, and getMockUserProfile builds a sample profile with a handle set.
 */
package com.netflix.mediaclient.ui.menu.menu2

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.c.LoadedImage
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.ui.common.compose.HandleWithIcon
import com.netflix.mediaclient.ui.common.compose.Ring
import com.netflix.mediaclient.util.dpToPx
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields

/**
 * Tags attached through testTagWithResourceId so UI tests can find the card, the name and the two
 * visibility indicators.
 */
const val TEST_TAG_MENU_2_SCREEN_PROFILE_CARD = "test_tag_menu_2_screen_profile_card"
const val TEST_TAG_SOCIAL_MENU_SCREEN_PROFILE_NAME = "test_tag_menu_2_screen_profile_name"
const val TEST_TAG_ONLY_FRIENDS_INDICATOR = "test_tag_menu_2_screen_only_friends_indicator"
const val TEST_TAG_ONLY_YOU_INDICATOR = "test_tag_menu_2_screen_only_you_indicator"

/**
 * A null profile still draws the card, with an empty avatar and no name or handle rows; a null
 * visibility setting hides the status row.
 */
@Composable
fun ProfileCard(
    profile: UserProfile?,
    onlineVisibilitySetting: OnlineVisibilitySettingWrapper?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Rebuilt whenever the profile, its name or its handle changes.
    val contentDescription = remember(profile, profile?.profileName, profile?.fullHandle) {
        // The formatter without a handle is used whenever the profile or its handle is null, so
        // with a null profile the name argument passed to getString is null too.
        val handle = profile?.fullHandle
        if (profile == null || handle == null) {
            context.getString(R.string.accessibility_select_profile_formatter, profile?.profileName)
        } else {
            context.getString(
                R.string.accessibility_select_profile_with_handle_formatter,
                profile.profileName,
                handle,
            )
        }
    }
    // Order matters: clip comes before background so the surface follows the 8dp corners, and
    // padding comes after background so the surface also covers the padded area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .testTagWithResourceId(TEST_TAG_MENU_2_SCREEN_PROFILE_CARD)
            .background(color = resolveColor(DesignToken.Color.ActionListItemSurface))
            .padding(10.dp)
            .semantics { this.contentDescription = contentDescription },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The avatar has no description of its own because the row's semantics already describe
        // the card; size then aspectRatio(1f) keeps it a 70dp square, and an empty Box fills that
        // square while loading.
        LoadedImage(
            url = profile?.avatarUrl,
            contentDescription = null,
            modifier = Modifier
                .size(70.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(4.dp))
                .align(Alignment.CenterVertically),
            loading = { Box(modifier = Modifier.fillMaxSize()) },
            scale = ContentScale.Crop
        )

        // weight(1f) gives the text column all width left between avatar and chevron, and
        // animateContentSize animates its height when the handle or status row appears or
        // disappears.
        Column(
            modifier = Modifier
                .weight(1f)
                .animateContentSize()
                .padding(horizontal = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProfileName(profile = profile)
            profile?.fullHandle?.let { fullHandle ->
                HandleWithIcon(
                    handle = fullHandle,
                )
            }
            OnlineStatus(wrapper = onlineVisibilitySetting)
        }

        // The chevron is decorative, with a null description; the automirrored icon flips to point
        // the other way in right-to-left layouts.
        HawkinsIconToken(
            icon = HawkinsIcon.ChevronRightAutomirroredIcon,
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.CenterVertically),
            size = HawkinsIconSize.Small,
            color = DesignToken.Color.ForegroundSubtle
        )
    }
}

@Composable
private fun ProfileName(
    profile: UserProfile?
) {
    // Nothing is drawn when the name is null; otherwise the name is held to one line and ends in
    // an ellipsis when too long.
    profile?.profileName?.let {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = it,
                modifier = Modifier.testTagWithResourceId(TEST_TAG_SOCIAL_MENU_SCREEN_PROFILE_NAME),
                color = DesignToken.Color.Foreground,
                style = CompositeMetrics.Typography.BodyStandardHeavy,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun OnlineStatus(wrapper: OnlineVisibilitySettingWrapper?) {
    // The status row enters by growing from 75% scale while fading in and leaves by shrinking to
    // 75% while fading out.
    AnimatedVisibility(
        visible = wrapper != null,
        enter = scaleIn(initialScale = 0.75f) + fadeIn(),
        exit = scaleOut(targetScale = 0.75f) + fadeOut()
    ) {
        OnlineStatusContent(wrapper)
    }
}

@Composable
private fun OnlineStatusContent(wrapper: OnlineVisibilitySettingWrapper?) {
    // OnlyYou is matched by equality and OnlyFriends by type, since only the latter carries
    // gamePlaying; null and every other setting fall to the empty branch and draw nothing.
    when (wrapper) {
        OnlineVisibilitySettingWrapper.OnlyYou -> {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Circle and Ring share the same 10dp box, and the Ring is composed second so it
                // is drawn over the filled dot.
                Box(contentAlignment = Alignment.TopStart) {
                    Circle(
                        color = resolveColor(DesignToken.Color.Gray400),
                        modifier = Modifier
                            .size(10.dp)
                            .align(Alignment.Center)
                            .testTagWithResourceId(TEST_TAG_ONLY_YOU_INDICATOR)
                    )

                    Ring(
                        color = resolveColor(DesignToken.Color.Gray600),
                        width = 2.dp,
                        modifier = Modifier.size(10.dp)
                    )
                }
                Spacer(Modifier.size(4.dp))
                Text(
                    text = stringResource(id = R.string.social_profile_card_appearing_offline),
                    color = DesignToken.Color.ForegroundDim,
                    style = CompositeMetrics.Typography.Caption,
                    maxLines = 1
                )
            }
        }
        is OnlineVisibilitySettingWrapper.OnlyFriends -> {
            val dotSize = 10.dp
            val gap = 4.dp
            // The start padding of dotSize + gap reserves the 14dp strip that the dot is shifted
            // back into, so the text stays aligned with the handle's column edge plus that strip.
            Box(
                modifier = Modifier.padding(
                    start = dotSize + gap
                )
            ) {
                // These hold the first line's measurements from onTextLayout; the first
                // composition uses zeros, and setting them after layout triggers a recomposition
                // with real values.
                var lineTop by remember { mutableStateOf(0f) }
                var lineBottom by remember { mutableStateOf(0f) }
                var lineStart by remember { mutableStateOf(0) }
                val dotSizePx = dpToPx(dotSize)
                // With a game name the status uses the formatted playing string containing it;
                // with gamePlaying null it uses the plain playing string.
                val status = wrapper.gamePlaying?.let {
                    stringResource(id = R.string.social_profile_card_playing_status, it)
                } ?: stringResource(id = R.string.social_profile_card_playing)

                Text(
                    text = status,
                    color = DesignToken.Color.Green400,
                    style = CompositeMetrics.Typography.Caption,
                    maxLines = 2,
                    onTextLayout = { result ->
                        lineTop = result.getLineTop(0)
                        lineBottom = result.getLineBottom(0)
                        lineStart = result.getLineStart(0)
                    }
                )

                // Places the dot left of the first text line, vertically centred on it
                val offset = lineStart - dotSizePx - dpToPx(gap)
                // Example: lineStart is 0 for the first line, so if dpToPx gives 20 for the dot
                // and 8 for the gap, offset is 0 - 20 - 8 = -28 px; for a 32 px line, offsetY is
                // -((32 - 0) / 2 - 20 / 2) = -6 px. The X offset is negated in right-to-left
                // layouts so the dot stays on the start side.
                Circle(
                    color = resolveColor(DesignToken.Color.Green400),
                    modifier = Modifier
                        .size(dotSize)
                        .testTagWithResourceId(TEST_TAG_ONLY_FRIENDS_INDICATOR),
                    offsetX = if (LocalLayoutDirection.current == LayoutDirection.Rtl) -offset else offset,
                    offsetY = -((lineBottom - lineTop) / 2f - dotSizePx / 2f)
                )
            }
        }
        else -> { }
    }
}

/**
 * Builds a UserProfileImpl from fixed ProfileFields values and then sets fullHandle, so a
 * ProfileCard given this profile draws its handle row and uses the description formatter that
 * includes the handle.
 */
fun getMockUserProfile(): UserProfileImpl = UserProfileImpl(
    ProfileFields(
        "tristique",
        "convallis",
        "name",
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null
    )
).apply {
    this.fullHandle = "fullHandle"
}
