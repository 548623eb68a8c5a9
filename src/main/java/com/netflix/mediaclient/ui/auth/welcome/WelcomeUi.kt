/*
 * Renders a fixed-width welcome dialog card made of three parts: a top row with the logo and a
 * privacy link, a centred title with a sign-in message below it, and a full-width primary "next"
 * button. The caller supplies both click callbacks and decides what each tap does. The only state
 * the composable keeps is its scroll position. Test tags on the logo, privacy link, header and
 * next button let UI tests find each element.
 */
package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text as HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import androidx.compose.material3.minimumInteractiveComponentSize
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

@Composable
fun WelcomeUi(
    onNextClick: () -> Unit,
    onPrivacyLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so its settings wrap the fixed 360dp width. Because
    // padding comes last, the inner content is 360 − 16 − 16 = 328dp wide, and the padding scrolls
    // along with the content.
    Column(
        modifier =
            modifier
                .background(resolveColor(DesignToken.Color.DialogSurface), RoundedCornerShape(16.dp))
                .width(360.dp)
                // Screen readers visit the header (1), then the next button (2), then the privacy link (3)
                .semantics {
                    // The traversal group keeps the children's traversalIndex values scoped to
                    // this card, so they order only among themselves. dialog() marks the node as a
                    // dialog for accessibility services.
                    isTraversalGroup = true
                    dialog()
                }
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // SpaceBetween pushes the logo to the start and the privacy link to the end. The extra 4dp
        // inset sits inside the column's own 16dp padding.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription makes the logo decorative, so screen readers skip it.
            Image(
                modifier = Modifier.testTagWithResourceId("logo"),
                painter = painterResource(R.drawable.ic_logo_n),
                contentDescription = null,
            )

            // The minimum interactive size enlarges the tertiary button's touch target even if it
            // is drawn smaller. Index 3 makes screen readers reach it last, although it appears
            // first on screen.
            HawkinsButton(
                type = HawkinsButtonType.Tertiary,
                text = stringResource(R.string.label_welcome_dialog_privacy_link),
                onClick = onPrivacyLinkClick,
                modifier =
                    Modifier
                        .minimumInteractiveComponentSize()
                        .testTagWithResourceId("privacy")
                        .semantics { traversalIndex = 3f },
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier =
                Modifier.semantics(mergeDescendants = true) {
                    traversalIndex = 1f
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HawkinsText(
                text = stringResource(R.string.label_welcome_to_netflix_games),
                modifier = Modifier.testTagWithResourceId("header"),
                color = DesignToken.Color.Foreground,
                style = CompositeMetrics.Typography.Title,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))
            HawkinsText(
                text = stringResource(R.string.label_welcome_signin_message),
                color = DesignToken.Color.ForegroundSubtle,
                style = HawkinsTokens.Typography.BodyRegular2,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // fillMaxWidth stretches the Brand button across the 328dp content width, not the full
        // 360dp card.
        HawkinsButton(
            type = HawkinsButtonType.Brand,
            text = stringResource(R.string.button_next),
            onClick = onNextClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .testTagWithResourceId("next_button")
                    .semantics {
                        // Index 2 puts this button after the header but before the privacy link,
                        // even though it is drawn last.
                        traversalIndex = 2f
                    },
        )
    }
}
