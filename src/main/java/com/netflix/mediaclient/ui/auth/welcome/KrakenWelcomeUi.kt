/*
 * Builds a stateless Compose welcome screen: a scrollable card whose upper part is a banner image
 * with a logo and a privacy link drawn over it, and whose lower part is a surface-colored panel
 * with a title, a description and register and sign-in buttons. Every user action is passed
 * straight to one of the three caller lambdas; the only state the screen keeps is its scroll
 * position. Test tags on the logo and the three buttons let UI tests find them.
 */
package com.netflix.mediaclient.ui.auth.welcome

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.text.Text as HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.ui.platform.testTag
import com.netflix.nfgsdk.R

/**
 * Kraken welcome login screen with logo and register/sign in buttons.
 */
@Composable
fun KrakenWelcomeLoginScreen(
    onRegisterClick: () -> Unit,
    onSignInClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the scroll offset stays the same across recompositions instead of snapping
    // back to the top.
    val scrollState = rememberScrollState()

    // The caller's modifier is applied only to this outermost box, so any size or padding the
    // caller passes wraps the whole card.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // verticalScroll measures its children with unbounded height, so nothing inside may use
        // fillMaxHeight; CenterHorizontally centers the card when the screen is wider than it.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
        ) {
            // width sets a preferred size that the incoming constraints can still clamp, so on a
            // 360dp-wide screen the card is 360dp wide rather than 480dp.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .width(480.dp)
                    .wrapContentHeight(),
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Box draws its children in order, so the banner image goes down first and the
                    // logo row is painted on top of its upper edge.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier,
                    ) {

                        // FillWidth scales the image to the card width and keeps its aspect ratio,
                        // so the height follows from the width; a 2:1 image in a 480dp card is
                        // 240dp tall. A null description marks it as decorative for accessibility.
                        Image(
                            painter = painterResource(id = R.drawable.nme_welcome_background),
                            contentDescription = null,
                            contentScale = ContentScale.FillWidth,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        )
                        // SpaceBetween pushes the logo to the left edge and the privacy button to
                        // the right. The padding is 16dp on the top and sides and none at the
                        // bottom.
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 0.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_logo_n),
                                contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
                                modifier = Modifier.testTag("logo"),
                            )
                            // minimumInteractiveComponentSize enlarges the touch target of the
                            // small tertiary button to the Material minimum without changing how
                            // it looks.
                            HawkinsButton(
                                type = HawkinsButtonType.Tertiary,
                                text = stringResource(R.string.label_welcome_dialog_privacy_link),
                                onClick = onPrivacyClick,
                                modifier = Modifier
                                    .minimumInteractiveComponentSize()
                                    .testTag("privacy"),
                            )
                        }
                    }
                    // Fills the full width so the SurfaceMid background lines up with the edges of
                    // the banner above it.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.Companion
                            .fillMaxWidth()
                            .background(resolveColor(CompositeMetrics.ColorToken.SurfaceMid)),
                    ) {

                        // The 16dp horizontal padding insets the text and the full-width register
                        // button from the panel's edges.
                        Column(
                            modifier = Modifier.Companion
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 0.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,

                            ) {
                            // Centered text keeps wrapped lines aligned under the centered column.
                            HawkinsText(
                                text = stringResource(R.string.kraken_dialog_intro_title),
                                style = HawkinsTokens.Typography.headline,
                                color = HawkinsTokens.ColorToken.titleText,
                                textAlign = TextAlign.Center,
                            )

                            // Gives 24dp between the title and the description, and the spacer
                            // after the description gives 16dp before the buttons; there is no
                            // spacer between the two buttons.
                            Spacer(modifier = Modifier.height(24.dp))

                            HawkinsText(
                                text = stringResource(R.string.kraken_dialog_intro_description),
                                style = HawkinsTokens.Typography.body,
                                color = HawkinsTokens.ColorToken.bodyText,
                                textAlign = TextAlign.Center,
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            // Primary button - Register
                            HawkinsButton(
                                type = HawkinsButtonType.Brand,
                                text = stringResource(R.string.kraken_dialog_intro_button_register),
                                onClick = onRegisterClick,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag("primary_button"),
                            )

                            // Secondary button - Sign in
                            HawkinsButton(
                                type = HawkinsButtonType.Tertiary,
                                text = stringResource(R.string.kraken_dialog_intro_button_sign_in),
                                onClick = onSignInClick,
                                modifier = Modifier
                                    .minimumInteractiveComponentSize()
                                    .testTag("secondary_button"),
                            )
                            // Adds bottom margin under the sign-in button, so the panel does not
                            // end flush against the last control when the card is scrolled to its
                            // end.
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                }
            }

        }
    }
}
