/*
 * Composables that tell the user they are offline. AnimatedOfflineHint places OfflineHint at the
 * bottom center of a caller's Box and fades and slides it in or out as `show` changes. OfflineHint
 * draws a gradient strip and picks a stacked or single-row layout from `isNarrow`, passing the
 * caller's body text and padding down to it. OfflineHintFullScreen stands alone: an icon, a title
 * and body from string resources, then either a retry button or a spinner.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinnerVariant
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * The BoxScope parameter is needed because `align` only exists inside a Box, so callers must call
 * this from a Box content lambda and pass that lambda's scope.
 */
@Composable
fun AnimatedOfflineHint(
    boxScope: BoxScope,
    show: Boolean,
    body: String,
    isNarrow: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
) {

    boxScope.apply {
        // Each slide offset is half the content's height, so a 120px-tall hint enters from 60px
        // below its resting place and leaves 60px downward while it fades.
        AnimatedVisibility(
            modifier = modifier.align(Alignment.BottomCenter),
            visible = show,
            enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
            exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 }),
        ) {
            // The caller's `modifier` goes on the AnimatedVisibility container rather than on the
            // hint, so it sizes or places the animated wrapper.
            OfflineHint(body = body, isNarrow = isNarrow, contentPadding = contentPadding)
        }

    }

}

@Composable
fun OfflineHint(
    body: String,
    isNarrow: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
) {

    // The gradient runs from transparent at the top to black at the bottom, so the hint blends
    // into the content above it and reads best at the lower edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        Color.Black
                    )
                )
            ),
        contentAlignment = Alignment.Center,
    ) {
        // `contentPadding` becomes the outer padding of the chosen layout and adds to that
        // layout's own padding: 16dp of bottom content padding plus the narrow layout's 32dp
        // vertical padding leaves 48dp below the body.
        if (isNarrow) OfflineHintNarrow(body, Modifier.padding(contentPadding)) else OfflineHintWide(body, Modifier.padding(contentPadding))
    }


}


/**
 * A tag for UI tests that need to find the full-screen offline view.
 */
const val TEST_TAG_OFFLINE_FULLSCREEN = "test_tag_social_offline_fullscreen"
@Composable
fun OfflineHintFullScreen(
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
) {
    // With `spacedBy(4.dp)` between every child, the 16dp Spacer before the button yields 4 + 16 +
    // 4 = 24dp between body and button.
    Column(
        modifier = modifier.wrapContentHeight().padding(horizontal = 12.dp).testTagWithResourceId(TEST_TAG_OFFLINE_FULLSCREEN),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HawkinsIconToken(
            icon = HawkinsIcon.SignalWifiOffIcon,
            color = HawkinsTokens.Color.`color-content-secondary-default`,
            contentDescription = null,
            size = HawkinsIconSize.Standard
        )
        // The title and body here come from resources, so unlike the hint variants this view takes
        // no caller text.
        Text(
            text = stringResource(R.string.social_offline_screen_title),
            color = HawkinsTokens.Color.`color-content-secondary-default`,
            style = HawkinsTokens.Typography.`text-body-medium`,
            textAlign = TextAlign.Center
        )
        // The body is capped at two lines, and any longer translation is cut off.
        Text(
            text = stringResource(R.string.social_offline_screen_body),
            color = HawkinsTokens.Color.`color-content-subtle-default`,
            style = HawkinsTokens.Typography.`text-body-small`,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        // A non-null `onRetry` is the only thing that switches the view from a waiting state to an
        // actionable one.
        if (onRetry != null) {
            Spacer(modifier = Modifier.size(16.dp))
            HawkinsButton(
                type = HawkinsButtonType.Primary,
                text = stringResource(R.string.social_offline_screen_retry_cta_button),
                onClick = onRetry,
            )
        } else {
            // Without a retry action a progress indicator takes the button's place.
            HawkinsSpinner(
                modifier = Modifier.padding(16.dp).size(32.dp),
                variant = HawkinsSpinnerVariant.Standard,
                strokeWidth = 2.dp,
            )
        }
    }
}

@Composable
fun OfflineHintNarrow(
    body: String,
    modifier: Modifier = Modifier,
) {
    // The narrow layout stacks an icon-and-title row above the body, which suits slim widths where
    // one row would squeeze the text.
    Column(
        modifier = modifier.padding(vertical = 32.dp, horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.Top,
        ) {
            HawkinsIconToken(
                icon = HawkinsIcon.SignalWifiOffIcon,
                color = HawkinsTokens.Color.`color-content-secondary-default`,
                contentDescription = null,
                size = HawkinsIconSize.Small
            )
            // This fixes an 8dp gap between the small icon and the title, and the top alignment
            // keeps the icon level with the title's first line if it wraps.
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.social_offline_screen_title),
                color = HawkinsTokens.Color.`color-content-secondary-default`,
                style = HawkinsTokens.Typography.`text-heading-small`,
                textAlign = TextAlign.Center
            )
        }
        // A 2dp gap separates the title row from the body, and the body is limited to two lines.
        Spacer(modifier = Modifier.size(2.dp))
        Text(
            text = body,
            color = HawkinsTokens.Color.`color-content-subtle-default`,
            style = HawkinsTokens.Typography.`text-body-small`,
            textAlign = TextAlign.Center,
            maxLines = 2
        )

    }
}

@Composable
fun OfflineHintWide(
    body: String,
    modifier: Modifier = Modifier,
) {
    // `widthIn` comes before `padding`, so the 12dp padding falls inside the width cap rather than
    // widening it, and the parent Box centers the capped row.
    Row(
        modifier = modifier.widthIn(max = width_narrowed_content).padding(vertical = 12.dp, horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        HawkinsIconToken(
            icon = HawkinsIcon.SignalWifiOffIcon,
            color = HawkinsTokens.Color.`color-content-secondary-default`,
            contentDescription = null,
            size = HawkinsIconSize.Small
        )
        Text(
            text = stringResource(R.string.social_offline_screen_title),
            color = HawkinsTokens.Color.`color-content-secondary-default`,
            style = HawkinsTokens.Typography.`text-heading-small`,
            textAlign = TextAlign.Center
        )
        // The title and body share one row with 8dp between every child, so a long body competes
        // with the title for width and wraps or truncates after two lines.
        Text(
            text = body,
            color = HawkinsTokens.Color.`color-content-subtle-default`,
            style = HawkinsTokens.Typography.`text-body-small`,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}
