package com.netflix.hawkins.consumer.component.input

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.lerp
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.component.text.TokenText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.textStyleOf
import com.netflix.hawkins.textfield.base.HawkinsTextField
import com.netflix.hawkins.textfield.colors.TextFieldColors

/**
 * Predefined TextField with Label and Description/Helper Text, and optional counter if a maximum length is provided
 *
 * @param hint The label for the input
 * @param value The value of the input
 * @param onValueChange function to be called when the text in the input changes
 * @param modifier The modifier to be applied to the input
 * @param showHelper whether the input is enabled; when false the helper text is hidden and a trailing icon is shown
 * @param lineLimits the line configuration of the input
 * @param placeholder optional description shown above the error message
 * @param errorMessage the error message. Empty is default
 * @param transformation the visual transformation that should be applied on the value
 * @param options the keyboard options for the keyboard input
 * @param actions the keyboard actions
 * @param source the interaction source of this input
 * @param theme the app theme associated with the input
 * @param maxLength optional maximum length, shown as a counter
 */
@Composable
fun InputTextArea(
    hint: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    showHelper: Boolean = true,
    lineLimits: Metric = Metric.Fixed(),
    placeholder: String? = null,
    errorMessage: ErrorMessage = ErrorMessage.Empty(""),
    transformation: VisualTransformation = VisualTransformation.None,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    theme: Theme = LocalTheme.current,
    maxLength: Int? = null
) {
    // Error state, set whenever the error message is not blank
    val input = remember(errorMessage) {
        // remember is keyed on errorMessage, so this flag is computed again whenever the
        // message changes.
        mutableStateOf(errorMessage.message().isNotBlank())
    }

    // Get the TextField colors that are related to the error message and the theme
    val metrics = getDefaultTextFieldStyles(theme, errorMessage)

    val counter = counterText(value, maxLength)

    val inputType = InputType.InputTextArea

    // Label style progress: 0 while unfocused and blank, 1 otherwise
    val focusedState = animateFloatAsState(
        if (!source.collectIsFocusedAsState().value && value.isBlank()) 0f else 1f, label = ""
    )

    val textFieldMetrics = TextFieldMetrics.Standard

    // The trailing icon exists only while disabled, marking that state.
    val trailingIcon: @Composable (() -> Unit)? = if (!showHelper) {
        { DisabledIcon(metrics, showHelper, source, input) }
    } else null

    // && binds tighter than ||, so a non-null placeholder shows supporting content even when
    // showHelper is false; an error message or maxLength only counts while enabled.
    val supportingText: @Composable (() -> Unit)? =
        if (showHelper && (errorMessage.message().isNotBlank() || maxLength != null) ||
            placeholder != null) {
            { SupportingText(inputType, counter, showHelper, metrics, source, placeholder, errorMessage, input) }
        } else null

    // The error look follows the remembered flag, which is set while errorMessage is not blank.
    val isError = input.value
    val style = textStyleOf(Tokens.Typography.Body)
    // One visible line in either form makes the field single-line, e.g. Fixed(lines = 1) or
    // Flexible(maxLines = 1).
    val singleLine = when (lineLimits) {
        is Metric.Fixed -> lineLimits.lines == 1
        is Metric.Flexible -> lineLimits.maxLines == 1
    }
    val minLines = when (lineLimits) {
        is Metric.Fixed -> lineLimits.lines
        is Metric.Flexible -> lineLimits.minLines
    }
    // Fixed pins min and max to the same count. Flexible with maxLines = null becomes
    // Int.MAX_VALUE, so it grows without bound; e.g. Flexible(minLines = 2, maxLines = null) gives
    // 2..Int.MAX_VALUE.
    val maxLines = when (lineLimits) {
        is Metric.Fixed -> lineLimits.lines
        is Metric.Flexible -> lineLimits.maxLines ?: Int.MAX_VALUE
    }
    // showHelper also drives enabled, so hiding the helper disables the field.
    HawkinsTextField(
        value = value,
        onValueChange = { notifyValueChange(onValueChange, it) },
        variant = textFieldMetrics,
        inputType = inputType,
        modifier = modifier,
        enabled = showHelper,
        textStyle = style,
        label = { Label(focusedState, metrics, showHelper, source, hint, input) },
        trailingIcon = trailingIcon,
        prefix = null,
        suffix = null,
        supportingText = supportingText,
        isError = isError,
        visualTransformation = transformation,
        keyboardOptions = options,
        keyboardActions = actions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = source,
        colors = metrics
    )
}

/**
 * Label of the input, animated between the large and the small label style
 *
 * @param progress animation progress between the two label styles
 * @param colors the colors of the input
 * @param enabled whether the input is enabled
 * @param source the interaction source of the input
 * @param text the label text
 * @param isError the error state of the input
 */
@Composable
private fun Label(
    progress: State<Float>,
    colors: TextFieldColors,
    enabled: Boolean,
    source: MutableInteractionSource,
    text: String,
    isError: MutableState<Boolean>,
) {
    // Progress 0 gives LabelLarge and 1 gives LabelSmall; 0.5 blends the two halfway. The label is
    // large only while unfocused and blank.
    val animatedPrefixStyle = lerp(
        textStyleOf(Tokens.Typography.LabelLarge),
        textStyleOf(Tokens.Typography.LabelSmall),
        progress.value,
    )
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = colors.labelColor(enabled, isError.value, source).value,
        style = animatedPrefixStyle,
    )
}

/**
 * Supporting content below the input: the description, the error message and the counter.
 *
 * @param inputType the input type providing the spacing values
 * @param counter the counter text, if any
 * @param enabled whether the input is enabled
 * @param colors the colors of the input
 * @param source the interaction source of the input
 * @param description optional description shown above the error message
 * @param errorMessage the error message of the input
 * @param isError the error state of the input
 */
@Composable
private fun SupportingText(
    inputType: InputType,
    counter: String?,
    enabled: Boolean,
    colors: TextFieldColors,
    source: MutableInteractionSource,
    description: String?,
    errorMessage: ErrorMessage,
    isError: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 lets the texts take all width the counter leaves, keeping the counter at the
        // end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(inputType.helperSpacing()),
            horizontalAlignment = Alignment.Start,
        ) {
            // The description shows whether or not the field is enabled.
            if (description != null) {
                TokenText(
                    description,
                    color = Tokens.Colors.Secondary,
                    style = Tokens.Typography.Caption,
                )
            }
            // Error text is hidden while disabled, even if a message is set.
            if ((errorMessage.message().isNotBlank()) && enabled) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // An empty message has no icon
                    if (errorMessage !is ErrorMessage.Empty) {
                        // The icon is 16dp, padded by the input type's spacing so it lines up with
                        // the caption.
                        errorMessage.StatusIcon(
                            enabled,
                            isError.value,
                            source,
                            colors,
                            Modifier
                                .padding(vertical = inputType.iconVerticalPadding())
                                .padding(end = inputType.iconEndPadding())
                                .size(16.dp),
                        )
                    }
                    HawkinsText(
                        errorMessage.message(),
                        color = colors.supportingColor(enabled, isError.value, source).value,
                        style = Tokens.Typography.Caption
                    )
                }
            }
        }

        // The counter is hidden while disabled, even when maxLength is set.
        if (counter != null && enabled) {
            // Top alignment keeps the counter on the first line when the error text wraps.
            HawkinsText(
                counter,
                color = colors.labelColor(enabled, isError.value, source).value,
                modifier = Modifier.align(Alignment.Top).width(IntrinsicSize.Max),
                style = Tokens.Typography.Caption,
            )
        }
    }
}

/**
 * Trailing icon shown while the input is disabled
 *
 * @param colors the colors of the input
 * @param enabled whether the input is enabled
 * @param source the interaction source of the input
 * @param isError the error state of the input
 */
@Composable
private fun DisabledIcon(
    colors: TextFieldColors,
    enabled: Boolean,
    source: MutableInteractionSource,
    isError: MutableState<Boolean>,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // No content description, so accessibility services skip the icon; the disabled state is
        // not announced by it.
        Icon(
            painter = painterResource(id = HawkinsIcon.Disabled.resId),
            contentDescription = null,
            tint = colors.supportingColor(enabled, isError.value, source).value,
        )
    }
}

/**
 * Pass the changed text to the given callback
 *
 * @param onValueChange the callback to invoke
 * @param value the new text
 */
private fun notifyValueChange(
    onValueChange: (String) -> Unit,
    value: String,
) {
    // Text is forwarded unchanged; nothing here cuts it to maxLength, which only feeds the
    // counter.
    onValueChange(value)
}
