/*
 * Renders a parental age gate as a card in Compose, in which the user enters a four-digit birth
 * year on an on-screen number pad. Each value from the pad or the PIN display goes to the view
 * model through updateBirthYear, together with a localized retry message. The view model's state
 * flows back as the birth year and validation that the display shows. When validation turns
 * Invalid, the screen gives haptic feedback and clears the pad through a shared
 * NumberPadClearController. Three remembered focus requesters are passed to both the header and
 * the pad so that D-pad focus can move between the close button and the pad.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.text.Text as HawkinsText
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.service.config.PlayerAgeGate
import com.netflix.mediaclient.service.config.PlayerGateConfig
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.util.testTagWithResourceId

private val playerGateConfig = PlayerGateConfig(
    gateLocations = listOf(
        PlayerGateLocation.PRIVACY_POLICY,
        PlayerGateLocation.SDK_HELP_PAGE,
        PlayerGateLocation.LEARN_MORE_PAGE,
        PlayerGateLocation.IN_GAME_MENU,
        PlayerGateLocation.SIGN_UP,
        PlayerGateLocation.SIGN_IN,
        PlayerGateLocation.RESET_PASSWORD,
        PlayerGateLocation.APP_OPEN,
    ),
    maximumGateFailures = 5,
    playerAgeGate = PlayerAgeGate(minimumAllowedAgeYears = 18, maximumAllowedAgeYears = 125),
)

/**
 * Builds the whole gate: a header, then the PIN panel and number pad, stacked in portrait and side
 * by side otherwise. All state comes from model.viewState, and every user action is routed back to
 * the model.
 */
@Composable
fun PlayerGateUi(
    model: PlayerGateViewModel,
    modifier: Modifier = Modifier,
) {
    val orientation = LocalConfiguration.current.orientation
    // Any orientation other than landscape gets the stacked layout, so ORIENTATION_UNDEFINED also
    // counts as portrait.
    val isPortrait = orientation != Configuration.ORIENTATION_LANDSCAPE
    // Remembered so the same controller survives recomposition; the effect below resets the
    // instance that NumberPad holds.
    val numberPadClearController = remember { NumberPadClearController() }
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // The requesters are remembered so the focus links set up by the header and the pad keep
    // pointing at the same targets across recompositions.
    val closeRequester = remember { FocusRequester() }
    val settingRequester = remember { FocusRequester() }
    val websiteRequester = remember { FocusRequester() }

    // Every new viewState emission recomposes this function with the latest birth year and
    // validation.
    val viewState by model.viewState.collectAsState()
    val validation = viewState.validation
    // Resolved once when this function enters composition and then reused for every
    // updateBirthYear call.
    val tryAgain = remember { context.getString(com.netflix.nfgsdk.R.string.player_gate_try_again) }

    // Keyed on validation, so the effect restarts only when the new value is not equal to the
    // previous one. An Invalid result triggers a long-press haptic and clears the pad's entered
    // digits.
    LaunchedEffect(validation) {
        if (validation is HawkinsInputPinCodeValidation.Invalid) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            numberPadClearController.reset()
        }
    }

    // One callback is shared by the PIN display and both NumberPad branches, so every entry path
    // goes through updateBirthYear.
    val updatePin: (String) -> Unit = { pin: String ->
        model.updateBirthYear(pin, tryAgain)
    }

    // verticalScroll lets the card scroll when its content is taller than the available height,
    // for example in landscape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState()),
        colors = CardDefaults.cardColors(
            containerColor = resolveColor(DesignToken.Color.DialogSurface),
            contentColor = resolveColor(CompositeMetrics.ColorToken.InputForegroundMessageError),
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp,
        ),
    ) {
        Spacer(modifier = Modifier.size(16.dp))

        // The requesters are passed crosswise here. Inside the header, Up from the close button
        // goes to websiteRequester, which is NumberPad's firstStart, and Down goes to
        // settingRequester, which is NumberPad's first.
        PlayerGateHeader(
            focusRequester = closeRequester,
            websiteRequester = settingRequester,
            settingRequester = websiteRequester,
            onCloseClick = { model.onDismiss() },
        )

        Spacer(modifier = Modifier.size(8.dp))

        // Both branches give PinEntryPanel and NumberPad the same arguments and differ only in
        // arrangement.
        if (isPortrait) {
            PinEntryPanel(
                onPinChange = updatePin,
                validation = validation,
                birthYear = viewState.birthYear,
                digitCount = 4,
            )

            NumberPad(
                first = settingRequester,
                firstStart = websiteRequester,
                last = closeRequester,
                firstEnd = closeRequester,
                controller = numberPadClearController,
                onValueChange = updatePin,
            )
        } else {
            // Each child has weight 1f, so the panel and the pad split the row width equally.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth(),
            ) {
                PinEntryPanel(
                    onPinChange = updatePin,
                    validation = validation,
                    birthYear = viewState.birthYear,
                    digitCount = 4,
                    modifier = Modifier.weight(1f),
                )

                NumberPad(
                    first = settingRequester,
                    firstStart = websiteRequester,
                    last = closeRequester,
                    firstEnd = closeRequester,
                    modifier = Modifier.weight(1f),
                    controller = numberPadClearController,
                    onValueChange = updatePin,
                )
            }
        }

        Spacer(modifier = Modifier.size(36.dp))
    }
}

/**
 * Shows the title, the body text and the PIN display. digitCount sets how many slots the display
 * has, and this screen passes 4 for a year such as 1990.
 */
@Composable
private fun PinEntryPanel(
    onPinChange: (String) -> Unit,
    validation: HawkinsInputPinCodeValidation,
    birthYear: String,
    digitCount: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.size(16.dp))

        HawkinsText(
            text = stringResource(id = com.netflix.nfgsdk.R.string.player_gate_title),
            modifier = Modifier.fillMaxWidth(),
            color = DesignToken.Color.Foreground,
            style = CompositeMetrics.Typography.Title,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(16.dp))

        HawkinsText(
            text = stringResource(id = com.netflix.nfgsdk.R.string.player_gate_body),
            modifier = Modifier.fillMaxWidth(),
            color = DesignToken.Color.ForegroundDim,
            style = CompositeMetrics.Typography.BodyStandard,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.size(36.dp))

        val pinEntryDescription = stringResource(id = com.netflix.nfgsdk.R.string.player_gate_pin_entry_description)
        // focusable(false), a disabled click handler and canFocus = false keep the display from
        // taking focus. D-pad navigation therefore moves across the number pad, while the
        // semantics block still gives screen readers a description of the field.
        NumberPadDisplay(
            modifier = Modifier
                .fillMaxWidth()
                .focusable(false)
                .clickable(enabled = false, onClick = {})
                .focusGroup()
                .focusProperties { canFocus = false }
                .semantics { contentDescription = pinEntryDescription },
            onValueChange = onPinChange,
            length = digitCount,
            value = birthYear,
            validation = validation,
        )

        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * A single row with the logo at the start and the close button at the end. Only the close button
 * takes focus, and its Up and Down targets are supplied by the caller.
 */
@Composable
private fun PlayerGateHeader(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    websiteRequester: FocusRequester,
    settingRequester: FocusRequester,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo is decorative: a null contentDescription keeps it from being announced by
        // screen readers, and it cannot take focus.
        Image(
            painter = painterResource(id = com.netflix.nfgsdk.R.drawable.ic_logo_n),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .focusable(false)
                .clickable(enabled = false, onClick = {}),
        )

        // A weighted spacer fills the remaining width and pushes the close button to the trailing
        // edge.
        Spacer(modifier = Modifier.weight(1f))

        // The test tag lets UI tests find the close button by resource id, and onCloseClick is the
        // only action wired here.
        HawkinsIconButton(
            type = HawkinsButtonType.Tertiary,
            icon = HawkinsIcon.XIcon,
            contentDescription = stringResource(com.netflix.nfgsdk.R.string.accessibility_close_button),
            onClick = onCloseClick,
            modifier = Modifier
                .size(40.dp)
                .testTagWithResourceId("player_gate_close_button")
                .focusRequester(focusRequester)
                .focusProperties {
                    // These overrides make vertical D-pad moves from the close button jump
                    // straight into the number pad instead of using default focus search.
                    up = settingRequester
                    down = websiteRequester
                },
        )
    }
}
