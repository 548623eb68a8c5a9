/*
 * Shows a PIN-style number entry: a BasicTextField takes keyboard input, but only a row of
 * PinCodeDigit cells is drawn, with optional message lines below it. NumberPadDisplay picks colors
 * from the validation state and keeps a local TextFieldValue in step with the caller's value.
 * NumberPadField wires the keyboard to onTextChanged, which keeps digits up to the pin length and
 * reports changes. NumberPadDots draws one cell per position from the caller's value, not the
 * local state, so the cells only advance once the caller passes the new string back in as value.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.input.PinCodeDigit
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeSize
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme

/**
 * A composable for number pads.
 */
@Composable
fun NumberPadDisplay(
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    length: Int = 4,
    value: String = "",
    size: HawkinsInputPinCodeSize = HawkinsInputPinCodeSize.Standard,
    validation: HawkinsInputPinCodeValidation = HawkinsInputPinCodeValidation.Valid,
    errorText: String? = null,
    showError: Boolean = true,
    onDone: (() -> Unit)? = null,
    theme: Theme = LocalTheme.current
) {
    // textColor is used only for the validation message under the field; the cells use
    // textColorChecked. Valid uses a subtle border on the surface color, while each other state
    // passes its own border token as both outlineColor and backgroundColor.
    val (textColor, outlineColor, backgroundColor) = when (validation) {
        is HawkinsInputPinCodeValidation.Valid -> {
            Triple(
                CompositeMetrics.ColorToken.InputForegroundMessageChecking,
                DesignToken.Color.BorderSubtle,
                CompositeMetrics.ColorToken.Surface
            )
        }
        is HawkinsInputPinCodeValidation.Info -> {
            Triple(
                CompositeMetrics.ColorToken.InputForegroundMessageSuccess,
                CompositeMetrics.ColorToken.InputPinCodeBorderSuccess,
                CompositeMetrics.ColorToken.InputPinCodeBorderSuccess
            )
        }
        is HawkinsInputPinCodeValidation.Warning -> {
            Triple(
                CompositeMetrics.ColorToken.InputForegroundMessageWarning,
                CompositeMetrics.ColorToken.InputPinCodeBorderWarning,
                CompositeMetrics.ColorToken.InputPinCodeBorderWarning
            )
        }
        is HawkinsInputPinCodeValidation.Invalid -> {
            Triple(
                CompositeMetrics.ColorToken.InputForegroundMessageError,
                CompositeMetrics.ColorToken.InputPinCodeBorderError,
                CompositeMetrics.ColorToken.InputPinCodeBorderError
            )
        }
    }

    // The digit color depends only on showError, not on the validation state.
    val textColorChecked = if (showError) DesignToken.Color.Foreground else DesignToken.Color.ForegroundSubtle

    // String value held as a TextFieldValue
    val stringValue = remember {
        // remember has no keys, so value is read here only on the first composition; the cursor
        // starts at the end, so "12" gives TextRange(2).
        mutableStateOf(TextFieldValue(value, TextRange(value.length)))
    }.apply {
        // if new values are set from outside update textFieldValue
        LaunchedEffect(this.value.text, value) {
            // The effect reruns whenever the local text or the caller's value changes. If they
            // differ, the caller's value wins, so the caller can clear the field (for example to
            // "" after a wrong PIN), and typed text that the caller does not pass back is reverted
            // on the next run.
            if (this@apply.value.text != value) {
                this@apply.value = TextFieldValue(value, TextRange(value.length))
            }
        }
    }

    // The caller's modifier goes to the text field, not to this outer Column.
    Column(modifier = Modifier) {
        // The direction is forced to left-to-right so the digit cells fill from the left even in
        // right-to-left locales.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // Both the local state and the caller's value are passed: the text field edits the
            // former, and the cells draw the latter.
            NumberPadField(
                modifier = modifier,
                onDone = onDone,
                length = length,
                onValueChange = onValueChange,
                stringValue = stringValue,
                value = value,
                textColorChecked = textColorChecked,
                outlineColor = outlineColor,
                backgroundColor = backgroundColor,
                size = size,
                theme = theme,
            )
        }

        // && binds tighter than ||, so a non-null errorText shows this block even when showError
        // is false, and the validation message Text is then drawn as well, even if it is blank.
        if (showError && validation.message.isNotBlank() || errorText != null) {
            Column(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // errorText sits above the validation message and uses the description color
                // rather than the validation color.
                if (errorText != null) {
                    Text(
                        text = errorText,
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .align(Alignment.CenterHorizontally),
                        color = CompositeMetrics.ColorToken.InputForegroundDescription,
                        theme = theme,
                        style = CompositeMetrics.Typography.Caption,
                        textAlign = TextAlign.Center
                    )
                }
                Text(
                    text = validation.message,
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .align(Alignment.CenterHorizontally),
                    color = textColor,
                    theme = theme,
                    style = CompositeMetrics.Typography.Caption,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * NumberPadField is declared on ColumnScope so the field can center itself horizontally in the
 * parent Column.
 */
@Composable
private fun ColumnScope.NumberPadField(
    modifier: Modifier,
    onDone: (() -> Unit)?,
    length: Int,
    onValueChange: (String) -> Unit,
    stringValue: MutableState<TextFieldValue>,
    value: String,
    textColorChecked: Token.ThemedColor,
    outlineColor: Token.ThemedColor,
    backgroundColor: Token.ThemedColor,
    size: HawkinsInputPinCodeSize,
    theme: Theme
) {
    // The onDone and onValueChange lambdas are remembered against their inputs, so they are
    // rebuilt only when onDone, length or onValueChange change.
    BasicTextField(
        modifier = modifier.align(Alignment.CenterHorizontally),
        value = stringValue.value,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = remember(onDone) {
                {
                    // When onDone is null, pressing the Done key does nothing.
                    onDone?.invoke()
                }
            }
        ),
        onValueChange = remember(length, onValueChange) {
            { value ->
                onTextChanged(length, onValueChange, stringValue, value)
            }
        },
        // the inner text field is not drawn, only the digit cells
        decorationBox = { _ ->
            NumberPadDots(
                length = length,
                value = value,
                textColorChecked = textColorChecked,
                outlineColor = outlineColor,
                backgroundColor = backgroundColor,
                size = size,
                theme = theme
            )
        }
    )
}

/**
 * Called for every edit from the text field, including changes that only move the selection.
 */
private fun onTextChanged(
    length: Int,
    onValueChange: (String) -> Unit,
    stringValue: MutableState<TextFieldValue>,
    value: TextFieldValue
) {
    // keep only digits, up to the pin length
    var text = value
    // Filtering and truncation run when the text holds a non-digit or is longer than the pin
    // length. With length 4, "4a5b" becomes "45" and "12a345" becomes "1234".
    if (!TextUtils.isDigitsOnly(value.text) || value.text.length > length) {
        // The copy keeps the incoming selection and replaces only the text.
        value.text.filter {
            it.isDigit()
        }.take(length).run {
            text = value.copy(text = this)
        }
    }
    // The callback runs only when the kept text differs from the stored text. With length 4 and
    // "1234" stored, typing "5" gives "12345", which is cut back to "1234", so nothing is
    // reported.
    if (stringValue.value.text != text.text) {
        // The state is updated before the callback, so when the caller passes the same text back
        // as value, the LaunchedEffect sees equal texts and leaves the state alone.
        stringValue.value = text
        onValueChange(stringValue.value.text)
    }
}

/**
 * Draws the cells from the caller's value only; each cell gets the whole string and its own index.
 */
@Composable
private fun NumberPadDots(
    length: Int,
    value: String,
    textColorChecked: Token.ThemedColor,
    outlineColor: Token.ThemedColor,
    backgroundColor: Token.ThemedColor,
    size: HawkinsInputPinCodeSize,
    theme: Theme
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // A length of 0 draws no cells.
        for (index in 0 until length) {
            // focused is always true. complete becomes true only when the value fills every cell;
            // for example, "12" with length 4 is not complete.
            PinCodeDigit(
                textColor = textColorChecked,
                borderColor = outlineColor,
                activeBorderColor = backgroundColor,
                index = index,
                value = value,
                size = size,
                focused = true,
                complete = value.length == length,
                theme = theme
            )
            // Spacers go only between cells, so length 4 gives three 8dp gaps, 24dp in all.
            if (index < length - 1) Spacer(Modifier.width(8.dp))
        }
    }
}
