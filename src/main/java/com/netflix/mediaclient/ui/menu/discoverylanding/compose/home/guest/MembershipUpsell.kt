/*
 * Draws a rounded card that asks a guest to sign in or sign up, and sends its button tap to the
 * discovery menu's event handler. MembershipUpsell turns the handler into a click lambda that maps
 * the upsell type to an UpsellSignIn or UpsellSignUp event, then hands drawing to
 * MembershipUpsellContent. The content picks title, description and button text by type. The
 * button is drawn only when a click callback is given, and the public entry always gives one.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * The lambda captures type, so the event sent on tap matches the text shown. The modifier goes on
 * the card's outer Box, so callers control its size and placement.
 */
@Composable
fun MembershipUpsell(
    type: MembershipUpsellType,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    MembershipUpsellContent(
        type = type,
        modifier = modifier,
        onSignInClick = { handler.handleUpsellClick(type) }
    )
}

/**
 * Both sign-in types lead to the same UpsellSignIn event; only REGISTERED_GUEST_TO_SIGN_UP sends
 * UpsellSignUp.
 */
private fun DiscoveryMenuFragmentEventHandler.handleUpsellClick(type: MembershipUpsellType) {
    when (type) {
        MembershipUpsellType.GUEST_TO_SIGN_IN,
        MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_IN -> handleEvent(DiscoveryMenuFragmentEventHandler.Event.UpsellSignIn)

        MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_UP -> handleEvent(DiscoveryMenuFragmentEventHandler.Event.UpsellSignUp)
    }
}

/**
 * When onSignInClick is null, which is its default, the card shows only the title and description,
 * with no button and no spacer before it.
 */
@Composable
private fun MembershipUpsellContent(
    type: MembershipUpsellType,
    modifier: Modifier = Modifier,
    onSignInClick: (() -> Unit)? = null
) {
    // Clipping the Box to 16 dp corners also rounds the background image, because the image is
    // drawn inside the Box.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .testTagWithResourceId("test_tag_upsell")
    ) {
        // matchParentSize makes the image as large as the Box without adding to the Box's size, so
        // the text column sets the card's height and Crop fills that area without stretching.
        Image(
            painter = painterResource(R.drawable.upsell_bg),
            contentDescription = null, // decorative
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(24.dp).align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // GUEST_TO_SIGN_IN gets the guest title and description; the two registered-guest
            // types share one title and one description.
            val title =
                when (type) {
                    MembershipUpsellType.GUEST_TO_SIGN_IN -> stringResource(R.string.guest_mode_menu_upsell_title)
                    MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_IN,
                    MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_UP 
                        -> stringResource(R.string.registered_guest_mode_menu_upsell_title)
                }
            val description =
                when (type) {
                    MembershipUpsellType.GUEST_TO_SIGN_IN -> stringResource(R.string.guest_mode_menu_upsell_description)
                    MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_IN,
                    MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_UP 
                        -> stringResource(R.string.registered_guest_mode_menu_upsell_description)
                }
            // Only the button label differs between REGISTERED_GUEST_TO_SIGN_IN and
            // REGISTERED_GUEST_TO_SIGN_UP, and it is looked up even when no button is drawn.
            val signInCta =
                when (type) {
                    MembershipUpsellType.GUEST_TO_SIGN_IN -> stringResource(R.string.guest_mode_menu_upsell_sign_in_cta)
                    MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_IN -> stringResource(R.string.registered_guest_mode_menu_upsell_sign_in_cta)
                    MembershipUpsellType.REGISTERED_GUEST_TO_SIGN_UP -> stringResource(R.string.registered_guest_mode_menu_upsell_sign_up_cta)
                }
            Text(
                text = title,
                style = CompositeMetrics.Typography.SubheaderStandard,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = description,
                color = DesignToken.Color.ForegroundSubtle,
                style = CompositeMetrics.Typography.BodyStandard,
                textAlign = TextAlign.Center,
            )

            // The 24 dp spacer is inside this check, so a card without a button does not end in
            // empty space.
            if (onSignInClick != null) {
                Spacer(modifier = Modifier.height(24.dp))
                HawkinsButton(
                    type = HawkinsButtonType.Secondary,
                    text = signInCta,
                    onClick = onSignInClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagWithResourceId(TEST_TAG_UPSELL_SIGN_IN),
                )
            }
        }
    }
}

/**
 * Test tag set on the button; it is public, while the card's own tag is written inline.
 */
const val TEST_TAG_UPSELL_SIGN_IN: String = "test_tag_upsell_sign_in"
