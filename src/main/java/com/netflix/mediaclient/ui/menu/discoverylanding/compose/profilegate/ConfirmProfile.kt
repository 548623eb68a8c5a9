/*
 * Renders a tappable white card that confirms which user profile is about to be used, driven by a
 * StateFlow of the current profile. ConfirmProfile collects the flow, builds an accessibility
 * description from the profile, and wraps ConfirmProfileContent in a Card whose click sends
 * OpenContinueToPlay(true) to the event handler. ConfirmProfileContent reads the same State to lay
 * out the avatar, the name and an optional handle row, so each new profile emission updates both
 * the description and the visible content. When the profile is null, the card is still drawn, but
 * without the name and handle rows.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.profilegate

import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.c.LoadedImage
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.HawkinsIconImage
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ConfirmProfile(
    userProfileFlow: StateFlow<UserProfile?>,
    eventHandler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED, so the card keeps showing the last
    // profile it received until collection resumes.
    val userState = userProfileFlow.collectAsStateWithLifecycle()

    // getString usages in Composable
    val localContext = LocalContext.current
    // This is recomputed only when the profile value changes. A profile with a non-null fullHandle
    // uses the handle formatter with both name and handle. If the profile is null, or its
    // fullHandle is null, the inner let yields null and the elvis falls back to the plain
    // formatter, which is given the name alone (null if there is no profile).
    val description = remember(userState.value) {
        userState.value?.let { profile ->
            profile.fullHandle?.let {
                localContext.getString(
                    R.string.accessibility_select_profile_with_handle_formatter,
                    userState.value?.profileName,
                    profile.fullHandle,
                )
            }
        } ?: localContext.getString(
            R.string.accessibility_select_profile_formatter,
            userState.value?.profileName,
        )
    }

    val cardShape = RoundedCornerShape(8.dp)

    // The whole card is a single click target, and the semantics block gives it the description
    // built above.
    Card(
        modifier = modifier
            .semantics {
                contentDescription = description
            }
            .clickable {
                eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(true))
            },
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
    ) {
        // The State object is passed instead of its value, so the content reads the profile itself
        // each time it composes.
        ConfirmProfileContent(eventHandler, userState)
    }
}

@Composable
private fun ColumnScope.ConfirmProfileContent(
    eventHandler: DiscoveryMenuFragmentEventHandler,
    userState: State<UserProfile?>,
) {
    // Reports the impression once when the card enters the composition.
    LaunchedEffect(Unit) {
        // The Unit key means a profile change does not fire this again; only leaving and
        // re-entering the composition does.
        eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression)
    }
    Row(
        modifier = Modifier
            .padding(8.dp)
            .testTagWithResourceId("ConfirmProfile")
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The avatar is a fixed 100dp square, cropped and clipped to 4dp corners. Its own
        // description is null because the card's description already names the profile.
        LoadedImage(
            modifier = Modifier
                .size(100.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(4.dp))
                .testTagWithResourceId("ConfirmProfile_profile_image")
            ,
            url = userState.value?.avatarUrl,
            contentDescription = null,
            loading = {},
            scale = ContentScale.Crop,
        )
        // This spacer is the gap between the avatar and the text column.
        Spacer(modifier = Modifier.size(8.dp))
        // CenterVertically overrides the Row's Top alignment for this column only, so the text is
        // centered against the 100dp avatar.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp, vertical = 0.dp)
            ,
        ) {
            // The name is drawn only when the profile and its name are both non-null.
            userState.value?.profileName?.let {
                // A large heading; long names wrap to two lines, then end in an ellipsis.
                Text(
                    text = it,
                    style = CompositeMetrics.Typography.SubheaderLarge,
                    color = DesignToken.Color.Foreground,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2,
                    modifier = Modifier
                        .testTagWithResourceId("ConfirmProfile_profile_name")
                    ,
                )
            }
            // This spacer stays even when the name or handle is missing, leaving a 2dp gap.
            Spacer(modifier = Modifier.size(2.dp))
            // The handle row appears under the same non-null fullHandle condition that selects the
            // handle description above.
            userState.value?.fullHandle?.let {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The controller icon and the handle text use the same subtle foreground
                    // color.
                    HawkinsIconImage(
                        icon = HawkinsIcon.GameControllerIcon,
                        contentDescription = "",
                        size = HawkinsIconSize.Small,
                        color = resolveColor(DesignToken.Color.ForegroundSubtle),
                    )
                    Spacer(modifier = Modifier.size(4.dp))

                    // Unlike the name, the handle is limited to one line and ends in an ellipsis.
                    Text(
                        text = it,
                        style = CompositeMetrics.Typography.Caption,
                        color = DesignToken.Color.ForegroundSubtle,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                        maxLines = 1,
                        modifier = Modifier
                            .testTagWithResourceId("ConfirmProfile_handle_name")
                        ,
                    )

                }
            }
        }
    }
}
