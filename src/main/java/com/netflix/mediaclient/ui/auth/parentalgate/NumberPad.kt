/*
 * Builds a numeric keypad from circular buttons that collects tapped digits into a string and
 * passes the whole string to onValueChange after each change. NumberPad holds the entered text in
 * remembered state. A digit tap appends to it, backspace drops its last character, and the
 * controller's resetEvent clears it. Four FocusRequesters from the caller link the pad into the
 * screen's D-pad focus: first and firstStart become the 1 and backspace keys, while firstEnd and
 * last are where focus goes above the top row and below the bottom row. digitButton and
 * NumberPadButton draw each key as a themed Material3 Button whose size follows the font scale
 * through digitButtonSize.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.ripple.ThemedRipple
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.min

/**
 * This function neither limits length nor checks the digits, and the caller gets every
 * intermediate string: tapping 4, then 2, then backspace reports "4", "42", "4".
 */
@Composable
fun NumberPad(
    first: FocusRequester,
    firstStart: FocusRequester,
    firstEnd: FocusRequester,
    last: FocusRequester,
    modifier: Modifier = Modifier,
    controller: NumberPadClearController = remember { NumberPadClearController() },
    onValueChange: (String) -> Unit,
) {
    // Plain remember keeps the digits across recomposition, but not across a configuration change
    // or leaving the composition.
    var num by remember { mutableStateOf("") }
    // remember keeps the requester passed on first composition, so a different first passed later
    // is ignored; backspace below behaves the same way with firstStart.
    val w0 = remember { first }                // number 1
    val w1 = remember { FocusRequester() }     // number 2
    val w2 = remember { FocusRequester() }     // number 3
    val w3 = remember { FocusRequester() }     // number 4
    val w4 = remember { FocusRequester() }     // number 5
    val w5 = remember { FocusRequester() }     // number 6
    val w6 = remember { FocusRequester() }     // number 7
    val w7 = remember { FocusRequester() }     // number 8
    val w8 = remember { FocusRequester() }     // number 9
    val w10 = remember { FocusRequester() }    // number 0
    val backspace = remember { firstStart }

    // Clear the entered digits whenever the controller fires its reset event
    LaunchedEffect(controller) {
        // The effect is keyed on controller, so passing a new controller instance cancels this
        // collector and starts one on the new instance's resetEvent.
        controller.resetEvent.collectLatest {
            num = ""
            // The caller is told about the reset too, so its copy of the value also goes back to
            // empty.
            onValueChange(num)
        }
    }

    // --- Layout ---

    // The pad keeps its left-to-right digit order in RTL locales too
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // IntrinsicSize.Min makes the grid only as wide as its rows need. The rows'
            // fillMaxWidth and SpaceEvenly then spread the keys over that width, not over the
            // whole screen.
            Column(
                modifier = Modifier.testTag("number_pad").width(IntrinsicSize.Min),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // The focus links form a 3-by-4 grid, and Up from any key in the top row
                    // leaves the pad to firstEnd.
                    digitButton(text = "1", modifier = Modifier.focusRequester(w0).focusProperties {
                        up = firstEnd
                        right = w1
                        down = w3
                    }, onClick = {
                        num += "1"
                        onValueChange(num)
                    })
                    Spacer(modifier = Modifier.width(CounterDashGap))
                    digitButton(text = "2", modifier = Modifier.focusRequester(w1).focusProperties {
                        up = firstEnd
                        left = w0
                        right = w2
                        down = w4
                    }, onClick = {
                        num += "2"
                        onValueChange(num)
                    })
                    Spacer(modifier = Modifier.width(CounterDashGap))
                    digitButton(text = "3", modifier = Modifier.focusRequester(w2).focusProperties {
                        up = firstEnd
                        left = w1
                        down = w5
                    }, onClick = {
                        num += "3"
                        onValueChange(num)
                    })
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    digitButton(text = "4", modifier = Modifier.focusRequester(w3).focusProperties {
                        up = w0
                        right = w4
                        down = w6
                    }, onClick = {
                        num += "4"
                        onValueChange(num)
                    })
                    Spacer(modifier = Modifier.width(CounterDashGap))
                    digitButton(text = "5", modifier = Modifier.focusRequester(w4).focusProperties {
                        up = w1
                        left = w3
                        right = w5
                        down = w7
                    }, onClick = {
                        num += "5"
                        onValueChange(num)
                    })
                    Spacer(modifier = Modifier.width(CounterDashGap))
                    digitButton(text = "6", modifier = Modifier.focusRequester(w5).focusProperties {
                        up = w2
                        left = w4
                        down = w8
                    }, onClick = {
                        num += "6"
                        onValueChange(num)
                    })
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    digitButton(text = "7", modifier = Modifier.focusRequester(w6).focusProperties {
                        up = w3
                        right = w7
                        // Down from both 7 and 8 lands on 0, because the cell under 7 is a blank
                        // spacer.
                        down = w10
                    }, onClick = {
                        num += "7"
                        onValueChange(num)
                    })
                    Spacer(modifier = Modifier.width(CounterDashGap))
                    digitButton(text = "8", modifier = Modifier.focusRequester(w7).focusProperties {
                        up = w4
                        left = w6
                        right = w8
                        down = w10
                    }, onClick = {
                        num += "8"
                        onValueChange(num)
                    })
                    Spacer(modifier = Modifier.width(CounterDashGap))
                    digitButton(text = "9", modifier = Modifier.focusRequester(w8).focusProperties {
                        up = w5
                        left = w7
                        // Down from 9 goes to backspace, which sits directly under it.
                        down = backspace
                    }, onClick = {
                        num += "9"
                        onValueChange(num)
                    })
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // This blank is sized like a key, so 0 lines up under 8 and backspace under 9.
                    Spacer(modifier = Modifier.size(digitButtonSize()))
                    Spacer(modifier = Modifier.width(CounterDashGap))
                    digitButton(text = "0", modifier = Modifier.wrapContentSize().focusRequester(w10).focusProperties {
                        up = w7
                        // Left from 0 skips the blank cell and goes to 7.
                        left = w6
                        right = backspace
                        // Down from the bottom row leaves the pad to last, and backspace does the
                        // same.
                        down = last
                    }, onClick = {
                        num += "0"
                        onValueChange(num)
                    })
                    Spacer(modifier = Modifier.width(CounterDashGap))
                    HawkinsIconButton(
                        HawkinsButtonType.Tertiary,
                        {
                            // dropLast(1) on an empty string returns an empty string, so backspace
                            // with nothing entered still reports "" to onValueChange.
                            num = num.dropLast(1)
                            onValueChange(num)
                        },
                        HawkinsIcon.BackspaceIcon,
                        stringResource(R.string.player_gate_number_pad_back),
                        Modifier.size(digitButtonSize()).focusRequester(backspace).focusProperties {
                            up = w8
                            left = w10
                            down = last
                        },
                        size = HawkinsButtonSize.Large,
                    )
                }
            }
        }
    }
}

// Grows with the font scale, from 60dp at 1x up to 80dp at 1.5x and beyond
@Composable
private fun digitButtonSize(): Dp {
    val fontScale = LocalDensity.current.fontScale
    // Worked examples: font scale 1.25 gives 60 + 20 × 0.5 = 70dp. Font scale 0.85 gives 60 + 20 ×
    // (−0.3) = 54dp, which coerceIn raises to 60dp.
    return (60.dp + 20.dp * min(1f, (fontScale - 1f) / 0.5f)).coerceIn(60.dp, 80.dp)
}

/**
 * Each digit key uses the Secondary style, the Large size and the digit as both label and
 * accessibility description. The test tag comes out as, for example, number_pad_button_7.
 */
@Composable
private fun digitButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    NumberPadButton(
        type = HawkinsButtonType.Secondary,
        onClick = onClick,
        label = text,
        contentDescription = text,
        // test automation
        modifier = modifier.size(digitButtonSize()).testTag("number_pad_button_$text"),
        size = HawkinsButtonSize.Large,
    )
}

/**
 * Maps a button type to container and content colors (enabled and disabled) plus a ripple color
 * from theme tokens. It then draws a circular Material3 Button holding the label, with no
 * elevation and no content padding. Within this file only the Secondary type is passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NumberPadButton(
    type: HawkinsButtonType,
    onClick: () -> Unit,
    label: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    typography: CompositeMetrics.Typography = CompositeMetrics.Typography.ButtonText,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) {
    val colors: ButtonColors
    val rippleStyle: ThemedRipple
    // Both vals are assigned in every branch, which Kotlin requires before they are read further
    // down.
    when (type) {
        HawkinsButtonType.Primary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(CompositeMetrics.ColorToken.ButtonSurfacePrimary, theme),
                contentColor = resolveColor(DesignToken.Color.ButtonForegroundPrimary, theme),
                disabledContainerColor = resolveColor(CompositeMetrics.ColorToken.ButtonSurfacePrimaryDisabled, theme),
                disabledContentColor = resolveColor(DesignToken.Color.ButtonForegroundPrimaryDisabled, theme),
            )
            rippleStyle = ThemedRipple(theme, CompositeMetrics.ColorToken.ButtonSurfacePrimaryRipple)
        }
        HawkinsButtonType.Secondary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(CompositeMetrics.ColorToken.ButtonSurfaceSecondary, theme),
                contentColor = resolveColor(DesignToken.Color.ButtonForegroundSecondary, theme),
                disabledContainerColor = resolveColor(CompositeMetrics.ColorToken.ButtonSurfaceSecondaryDisabled, theme),
                disabledContentColor = resolveColor(DesignToken.Color.ButtonForegroundSecondaryDisabled, theme),
            )
            rippleStyle = ThemedRipple(theme, CompositeMetrics.ColorToken.ButtonSurfaceSecondaryRipple)
        }
        HawkinsButtonType.Tertiary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(CompositeMetrics.ColorToken.ButtonSurfaceTertiary, theme),
                contentColor = resolveColor(DesignToken.Color.ButtonForegroundTertiary, theme),
                disabledContainerColor = resolveColor(CompositeMetrics.ColorToken.ButtonSurfaceTertiary, theme),
                disabledContentColor = resolveColor(DesignToken.Color.ButtonForegroundTertiaryDisabled, theme),
            )
            rippleStyle = ThemedRipple(theme, CompositeMetrics.ColorToken.ButtonSurfaceTertiaryRipple)
        }
        HawkinsButtonType.Supplemental -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(CompositeMetrics.ColorToken.ButtonSurfaceSupplemental, theme),
                contentColor = resolveColor(DesignToken.Color.ButtonForegroundBrand, theme),
                disabledContainerColor = resolveColor(CompositeMetrics.ColorToken.ButtonSurfaceSupplementalDisabled, theme),
                disabledContentColor = resolveColor(DesignToken.Color.ButtonForegroundSupplementalDisabled, theme),
            )
            rippleStyle = ThemedRipple(theme, CompositeMetrics.ColorToken.ButtonSurfaceSupplementalRipple)
        }
        HawkinsButtonType.Brand -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(Token.ColorToken.ButtonSurfaceBrand, theme),
                contentColor = resolveColor(DesignToken.Color.ButtonForegroundBrand, theme),
                disabledContainerColor = resolveColor(Token.ColorToken.ButtonSurfaceBrandDisabled, theme),
                disabledContentColor = resolveColor(DesignToken.Color.ButtonForegroundBrandDisabled, theme),
            )
            rippleStyle = ThemedRipple(theme, Token.ColorToken.ButtonSurfaceBrandRipple)
        }
    }
    // Large gives 48dp here, but the caller's modifier comes first in the chain. In Compose the
    // outer size constraint wins, so digit keys end up at digitButtonSize(), 60 to 80dp.
    val height = when (size) {
        HawkinsButtonSize.Small -> 32.dp
        HawkinsButtonSize.Standard -> 40.dp
        HawkinsButtonSize.Large -> 48.dp
    }
    // The ripple configuration is provided around the Button, so its press ripple uses the ripple
    // color chosen for the type.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration(rippleStyle)) {
        // Only supplemental and brand buttons draw an outline
        val border = when (type to enabled) {
            HawkinsButtonType.Supplemental to true ->
                BorderStroke(1.dp, resolveColor(DesignToken.Color.ButtonBorderSupplemental, theme))
            HawkinsButtonType.Supplemental to false ->
                BorderStroke(1.dp, resolveColor(CompositeMetrics.ColorToken.ButtonBorderSupplementalDisabled, theme))
            HawkinsButtonType.Brand to true ->
                BorderStroke(1.dp, resolveColor(DesignToken.Color.ButtonIconBorderBrand, theme))
            HawkinsButtonType.Brand to false ->
                BorderStroke(1.dp, resolveColor(DesignToken.Color.ButtonIconBorderBrandDisabled, theme))
            else -> null
        }
        Button(
            onClick = onClick,
            modifier = modifier
                .size(height)
                .semantics { this.contentDescription = contentDescription },
            enabled = enabled,
            shape = CircleShape,
            colors = colors,
            elevation = null,
            border = border,
            contentPadding = PaddingValues(),
        ) {
            Text(text = label, style = typography)
        }
    }
}

// Visual gap between digit buttons
private val CounterDashGap = 12.dp
