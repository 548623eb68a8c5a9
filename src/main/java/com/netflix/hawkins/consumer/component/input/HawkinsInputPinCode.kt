/*
 * A numeric PIN entry built from a BasicTextField whose decoration draws one bordered box per
 * digit instead of the text itself, with a blinking cursor line and optional messages underneath.
 * HawkinsInputPinCode filters keystrokes, keeps its own TextFieldValue and reports the text
 * through onValueChange, but the boxes are drawn from the caller's value, so that value must be
 * fed back for typed digits to appear. Each box is a PinCodeDigit, which picks its size and border
 * from the size and focus it is given and wraps its character in PinCodeCursor. PinCodeCursor
 * draws the cursor only in the highlighted box, using the text height measured by PinCodeDigit and
 * the content width it measures itself.
 */
package com.netflix.hawkins.consumer.component.input

import android.text.TextUtils
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf
import com.netflix.hawkins.consumer.tokens.compose.toColor

/**
 * Renders a HawkinsInputPinCode.
 * @param onValueChange Callback invoked when the input value changes.
 * @param modifier Modifier to apply to the text field.
 * @param length Number of digits to render.
 * @param value Current value of the input.
 * @param size Input size. Options: [HawkinsInputPinCodeSize].
 * @param validation Validation styles. Options: [HawkinsInputPinCodeValidation].
 * @param errorText Optional error text.
 * @param isError Shows the validation message and selects the digit text color.
 * @param onDone Callback invoked when the Done button is clicked.
 * @param theme Theme of the composable. Defaults to the theme inherited #LocalTheme.current.
 */
@Composable
internal fun HawkinsInputPinCode(
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    length: Int = 4,
    value: String = "",
    size: HawkinsInputPinCodeSize = HawkinsInputPinCodeSize.Standard,
    validation: HawkinsInputPinCodeValidation = HawkinsInputPinCodeValidation.Valid,
    errorText: String? = null,
    isError: Boolean = true,
    onDone: (() -> Unit)? = null,
    theme: Theme = LocalTheme.current,
) {
    // Focus flag written by onFocusChanged on the field and read by every digit box to decide
    // which one is highlighted.
    val focusState = remember { mutableStateOf(false) }
    // Validation picks three colors: the message color, the resting border and the highlighted
    // border; only Valid has a separate focused border, while the other three cases use one token
    // for both borders.
    val (messageColor, borderColor, activeBorderColor) =
        when (validation) {
            is HawkinsInputPinCodeValidation.Valid ->
                Triple(CompositeMetrics.ColorToken.InputForegroundDescription, CompositeMetrics.ColorToken.InputPinCodeBorder, CompositeMetrics.ColorToken.InputPinCodeBorderFocused)
            is HawkinsInputPinCodeValidation.Invalid ->
                Triple(CompositeMetrics.ColorToken.InputPinCodeForegroundMessageError, CompositeMetrics.ColorToken.InputPinCodeBorderError, CompositeMetrics.ColorToken.InputPinCodeBorderError)
            is HawkinsInputPinCodeValidation.Warning ->
                Triple(CompositeMetrics.ColorToken.InputPinCodeForegroundMessageWarning, CompositeMetrics.ColorToken.InputPinCodeBorderWarning, CompositeMetrics.ColorToken.InputPinCodeBorderWarning)
            is HawkinsInputPinCodeValidation.Info ->
                Triple(CompositeMetrics.ColorToken.InputPinCodeForegroundMessageSuccess, CompositeMetrics.ColorToken.InputPinCodeBorderSuccess, CompositeMetrics.ColorToken.InputPinCodeBorderSuccess)
        }
    // Digit text uses InputPinCodeForeground when isError is true, which is the default, and the
    // disabled foreground otherwise; isError also gates the validation message below.
    val textColor: Token.ThemedColor = if (isError) CompositeMetrics.ColorToken.InputPinCodeForeground else CompositeMetrics.ColorToken.InputPinCodeForegroundDisabled
    // Seeded once from value with the selection collapsed at the end, e.g. "12" gives
    // TextRange(2); remember has no key, so later changes to value reach this state only through
    // the effect below.
    val inputState: MutableState<TextFieldValue> =
        remember {
            mutableStateOf(
                TextFieldValue(
                    text = value,
                    selection = TextRange(value.length),
                ),
            )
        }
    // Runs whenever the internal text or value changes and, if they differ, replaces the internal
    // state with value and the cursor at its end. So if the caller ignores the reported text and
    // keeps passing "1", a typed "12" is put back to "1".
    LaunchedEffect(inputState.value.text, value) {
        if (inputState.value.text != value) inputState.value = TextFieldValue(text = value, selection = TextRange(value.length))
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The keyboard is always number-password with a Done action, and Done calls onDone when
        // one is given.
        val imeAction = ImeAction.Done
        val keyboardType = KeyboardType.NumberPassword

        BasicTextField(
            value = inputState.value,
            onValueChange = { input: TextFieldValue ->
                var newInput = input
                if (!TextUtils.isDigitsOnly(newInput.text) || newInput.text.length > length) {
                    // Reached only when the text has a non-digit or is longer than length; digits
                    // are kept in order and then cut to length, e.g. length 4 and a paste of
                    // "12-345" gives "1234".
                    val filteredText = StringBuilder()
                    for (char in newInput.text) {
                        if (char.isDigit()) {
                            filteredText.append(char)
                        }
                    }
                    newInput = newInput.copy(text = filteredText.toString().take(length))
                }
                if (inputState.value.text != newInput.text) {
                    // Only a change of text updates state and calls onValueChange, so
                    // selection-only changes and a keystroke that filters back to the same text
                    // are dropped.
                    inputState.value = newInput
                    onValueChange.invoke(inputState.value.text)
                }
            },
            modifier =
                modifier
                    .onFocusChanged {
                        // The modifier parameter is applied here to the text field, not to the
                        // outer Column.
                        focusState.value = it.hasFocus
                    }
                    .align(Alignment.CenterHorizontally),
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = imeAction,
                ),
            keyboardActions =
                KeyboardActions(
                    onDone = { onDone?.invoke() },
                ),
            // The digit boxes are drawn instead of the inner text field, which is never shown.
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Boxes read value, the parameter, not the internal state; complete is true
                    // only when value fills every position.
                    repeat(length) { index ->
                        PinCodeDigit(
                            textColor = textColor,
                            borderColor = borderColor,
                            activeBorderColor = activeBorderColor,
                            index = index,
                            value = value,
                            size = size,
                            focused = focusState.value,
                            complete = value.length == length,
                            theme = theme,
                        )
                        // Spacers go only between boxes, so length 4 gives three 8 dp gaps.
                        if (index < length - 1) {
                            Spacer(Modifier.width(8.dp))
                        }
                    }
                }
            },
        )
        // Shown when isError is set and validation has a non-blank message, or when errorText is
        // given; in the second case the validation text below is composed too, whatever its
        // content.
        if ((isError && validation.message.isNotBlank()) || errorText != null) {
            Column(
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // errorText sits above the validation message and always uses the description
                // color, whatever the validation.
                errorText?.let { text ->
                    Text(
                        text = text,
                        modifier =
                            Modifier
                                .padding(top = 6.dp)
                                .align(Alignment.CenterHorizontally),
                        color = CompositeMetrics.ColorToken.InputForegroundDescription,
                        theme = theme,
                        style = CompositeMetrics.Typography.InputPinCodeTextMessage,
                        textAlign = TextAlign.Center,
                    )
                }
                // Uses the message color chosen by validation above.
                Text(
                    text = validation.message,
                    modifier =
                        Modifier
                            .padding(top = 6.dp)
                            .align(Alignment.CenterHorizontally),
                    color = messageColor,
                    theme = theme,
                    style = CompositeMetrics.Typography.InputPinCodeTextMessage,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Draws one digit box. With length 4 and focus, value "12" highlights index 2, the next empty box;
 * value "1234" highlights index 3, since there is no index 4.
 */
@Composable
internal fun PinCodeDigit(
    textColor: Token.ThemedColor,
    borderColor: Token.ThemedColor,
    activeBorderColor: Token.ThemedColor,
    index: Int,
    value: String,
    size: HawkinsInputPinCodeSize,
    focused: Boolean,
    complete: Boolean,
    theme: Theme = LocalTheme.current,
) {
    // The box waiting for the next digit (or the last one once complete) is highlighted while focused.
    val showBorder = (value.length == index || (complete && value.length - 1 == index)) && focused
    // Small boxes are 40 dp wide and Standard ones 56 dp; both are at least 72 dp tall, and width
    // is then fixed by width() while height may still grow.
    val (width, height, textStyle) =
        when (size) {
            HawkinsInputPinCodeSize.Small -> Triple(40.dp, 72.dp, CompositeMetrics.Typography.InputPinCodeTextSmall.textStyleOf())
            HawkinsInputPinCodeSize.Standard -> Triple(56.dp, 72.dp, CompositeMetrics.Typography.InputPinCodeText.textStyleOf())
        }
    Box(
        modifier =
            Modifier
                .border(
                    1.dp,
                    if (showBorder) activeBorderColor.toColor(theme) else borderColor.toColor(theme),
                    RoundedCornerShape(4.dp),
                )
                .defaultMinSize(width, height)
                .width(width),
        contentAlignment = Alignment.TopStart,
    ) {
        val density = LocalDensity.current
        // Starts at the font size in pixels, e.g. 24 sp at density 2 and font scale 1 gives 48;
        // each text layout replaces it with the laid-out height, and that change recomposes so the
        // cursor follows the rendered line.
        var textHeight: Float by remember { mutableFloatStateOf(density.run { textStyle.fontSize.toPx() }) }
        // visible is true when this box holds the last entered digit; combined with showBorder,
        // that happens only in the last box of a complete code, so the cursor goes after the digit
        // there and at the middle of the next empty box otherwise.
        PinCodeCursor(value.length == index + 1, CompositeMetrics.ColorToken.InputPinCodeForeground, showBorder, textHeight, Modifier.align(Alignment.Center).fillMaxWidth(), theme) {
            // Boxes past the end of value show an empty string.
            val character = if (index >= value.length) "" else value[index].toString()
            Text(
                text = character,
                modifier = Modifier.align(Alignment.Center),
                color = textColor.toColor(theme),
                onTextLayout = { textHeight = it.size.height.toFloat() },
                style = textStyle,
            )
        }
    }
}

/**
 * Wraps the digit content and, only when showBorder is true, draws a blinking vertical line over
 * it.
 */
@Composable
private fun PinCodeCursor(
    visible: Boolean,
    cursorColor: Token.ThemedColor,
    showBorder: Boolean,
    textHeight: Float,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    inner: @Composable () -> Unit,
) {
    // The transition runs while this is composed, whether or not the line is drawn.
    val infiniteTransition = rememberInfiniteTransition("cursor")
    val lineColor = cursorColor.toColor(theme)
    val cursorAlpha =
        infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0f,
            animationSpec =
                infiniteRepeatable(
                    animation =
                        keyframes {
                            durationMillis = 1000 // 1 second cycle
                            1f at 0 // start at full opacity
                            1f at 499 // stay at full opacity for first half (0.5 second)
                            0f at 500 // immediately go to 0 at halfway point
                            0f at 999 // stay at 0 opacity until end of cycle
                        },
                ),
            label = "cursor color",
        )
    // Holds the content width in pixels, written after positioning, so it is 0 until the first
    // layout pass.
    val containerWidth = remember { mutableIntStateOf(0) }
    // wrapContentWidth lets this Box shrink to its content inside the full-width modifier passed
    // in, so the measured width is that of the character, not of the digit box.
    Box(
        modifier = modifier.wrapContentWidth().onGloballyPositioned { coordinates ->
            containerWidth.intValue = coordinates.size.width
        },
    ) {
        inner()
        if (showBorder) {
            // The Canvas matches the Box size and draws in its coordinates; the line is textHeight
            // long and centered vertically, e.g. a height of 100 and textHeight of 60 draws from y
            // 20 to 80. cursorAlpha is read inside onDraw, so the blink only redraws.
            Canvas(
                modifier = Modifier.fillMaxWidth().matchParentSize(),
                onDraw = {
                    val availableHeight = size.height
                    val offsetX: Float =
                        if (visible) {
                            containerWidth.intValue.toFloat() + 1.dp.toPx()
                        } else {
                            // With no digit to follow, the line sits at half the canvas width, the
                            // center of the content.
                            size.width / 2
                        }
                    val offsetY = (availableHeight - textHeight) / 2
                    drawLine(
                        color = lineColor.copy(alpha = cursorAlpha.value),
                        start = Offset(x = offsetX, y = offsetY),
                        end = Offset(x = offsetX, y = offsetY + textHeight),
                        strokeWidth = 1.dp.toPx(),
                    )
                },
            )
        }
    }
}
