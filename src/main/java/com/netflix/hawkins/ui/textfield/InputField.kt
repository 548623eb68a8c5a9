/*
 * Provides a styled text input built on BasicTextField, with a slot-based layout and a helper that
 * computes its height. InputField resolves the text colour and minimum size, supplies selection
 * colours, and hands its slots to InputDefaults.InputDecorationBox as the decoration.
 * InputFieldLayout emits the container and each slot that is present, tagging each slot with a
 * layoutId string, and measures them with an InputFieldMeasurePolicy. That policy is rebuilt
 * whenever its inputs change. calculateInputFieldHeight adds the slot heights in pixels and uses
 * animationProgress to move the label's share between the middle row and a separate row on top.
 */
package com.netflix.hawkins.ui.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import com.netflix.hawkins.consumer.component.input.InputSize
import com.netflix.hawkins.consumer.component.input.InputSpacing
import com.netflix.hawkins.ui.theme.InputColors
import com.netflix.hawkins.ui.theme.InputDefaults
import com.netflix.hawkins.ui.theme.InputTokens
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Height of the field: vertical padding, the label's share, the tallest middle slot,
 * then the supporting content below.
 */
fun calculateInputFieldHeight(
    textFieldHeight: Int,
    spacing: InputSpacing,
    size: InputSize,
    labelHeight: Int,
    leadingHeight: Int,
    trailingHeight: Int,
    prefixHeight: Int,
    suffixHeight: Int,
    placeholderHeight: Int,
    supportingHeight: Int,
    animationProgress: Float,
    constraints: Constraints,
    density: Float,
    paddingValues: PaddingValues
): Int {
    // A label height of zero counts as no label, so the padding below stays at the content padding
    // and does not animate.
    val hasLabel = labelHeight > 0
    val verticalPadding = when (size) {
        InputSize.Small -> spacing.smallVerticalPadding()
        InputSize.Standard -> spacing.standardVerticalPadding()
    }
    // The dp sum is converted to pixels by multiplying by density, for example 8dp top plus 8dp
    // bottom at density 2.0 gives 32px.
    val contentPadding =
        (paddingValues.calculateTopPadding() + paddingValues.calculateBottomPadding()).value * density

    // With a label, padding moves from twice the size's vertical padding at progress 0 to the
    // content padding at progress 1. For example, 12dp at density 2 gives 48px, the content
    // padding is 32px, and progress 0.5 gives 40px.
    val topAndBottomPadding = if (hasLabel) {
        lerp((verticalPadding * 2f).value * density, contentPadding, animationProgress)
    } else {
        contentPadding
    }
    // The Int lerp shrinks the label's weight in the middle row toward 0 as progress reaches 1. At
    // progress 0 an unfloated label competes here with the text, placeholder and affixes.
    val middleSectionHeight = maxOf(
        textFieldHeight,
        placeholderHeight,
        prefixHeight,
        suffixHeight,
        lerp(labelHeight, 0, animationProgress)
    )
    // The label's share is added above the middle row and grows from 0 to its full height. With
    // label 40, text 50 and padding 32, progress 0 gives 32+0+50=82 and progress 1 gives
    // 32+40+50=122.
    val totalHeight = topAndBottomPadding + lerp(0, labelHeight, animationProgress) + middleSectionHeight
    // Leading and trailing heights compete with the rounded total, supporting height is added
    // below, and the result is never under constraints.minHeight. For example, total 82, leading
    // 96 and supporting 20 give 116.
    return max(
        constraints.minHeight,
        max(
            leadingHeight,
            max(trailingHeight, totalHeight.roundToInt())
        ) + supportingHeight
    )
}


/**
 * The container is emitted first with no layoutId. Every other slot that is present gets its own
 * id string, "Leading", "Trailing", "Label", "Prefix", "Suffix", "Hint", "TextField" or
 * "Supporting", so the measure policy can tell the slots apart.
 */
@Composable
fun InputFieldLayout(
    textField: @Composable () -> Unit,
    label: @Composable (() -> Unit)?,
    placeholder: @Composable ((Modifier) -> Unit)?,
    leading: @Composable (() -> Unit)?,
    trailing: @Composable (() -> Unit)?,
    prefix: @Composable (() -> Unit)?,
    suffix: @Composable (() -> Unit)?,
    singleLine: Boolean,
    animationProgress: Float,
    container: @Composable () -> Unit,
    supporting: @Composable (() -> Unit)?,
    paddingValues: PaddingValues,
    spacing: InputSpacing,
    size: InputSize,
    modifier: Modifier = Modifier
) {
    // The policy is keyed on all five inputs, so a new instance is created whenever any of them
    // changes, such as on every animationProgress step. Otherwise the same instance is reused
    // across recompositions.
    val measurePolicy = remember(animationProgress, singleLine, paddingValues, size, spacing) {
        InputFieldMeasurePolicy(singleLine, animationProgress, paddingValues, size, spacing)
    }
    val layoutDirection = LocalLayoutDirection.current
    val extraHorizontalPadding = 0.dp
    Layout(
        modifier = modifier,
        content = {
            container()

            if (leading != null) {
                // The leading slot keeps the content start padding, so its icon is inset from the
                // container edge and centred in its box.
                Box(
                    Modifier
                        .layoutId("Leading")
                        .padding(start = paddingValues.calculateStartPadding(layoutDirection)),
                    contentAlignment = Alignment.Center
                ) {
                    leading()
                }
            }

            if (trailing != null) {
                // The trailing slot mirrors the leading one, using the end padding taken from the
                // current layout direction.
                Box(
                    Modifier
                        .layoutId("Trailing")
                        .padding(end = paddingValues.calculateEndPadding(layoutDirection)),
                    contentAlignment = Alignment.Center
                ) {
                    trailing()
                }
            }

            // leading and trailing content replace the content padding on their side
            var startPadding = paddingValues.calculateStartPadding(layoutDirection)
            var endPadding = paddingValues.calculateEndPadding(layoutDirection)
            if (leading != null) {
                startPadding = spacing.iconSpacing()
            }
            if (trailing != null) {
                endPadding = spacing.iconSpacing()
            }

            if (label != null) {
                // wrapContentHeight measures the label without the enforced minimum and centres it
                // vertically within it. The start and end padding match the text's, so the label
                // lines up with the typed text.
                Box(
                    Modifier
                        .layoutId("Label")
                        // min height follows the label animation progress
                        .heightIn(
                            min = lerp(
                                InputTokens.slotMinHeight(),
                                InputTokens.floatingLabelMinHeight(),
                                animationProgress
                            )
                        )
                        .wrapContentHeight()
                        .padding(
                            start = startPadding + extraHorizontalPadding,
                            end = endPadding
                        )
                ) {
                    label()
                }
            }

            var prefixOffset = extraHorizontalPadding
            if (prefix != null) {
                // Once a prefix exists, the prefix box carries the start padding and the affix
                // gap, so the text's start padding drops to 0 below.
                prefixOffset = 0.dp
                Box(
                    Modifier
                        .layoutId("Prefix")
                        .heightIn(min = InputTokens.slotMinHeight())
                        .wrapContentHeight()
                        .padding(
                            start = startPadding + extraHorizontalPadding,
                            end = InputTokens.affixPadding()
                        )
                ) {
                    prefix()
                }
            }

            var suffixOffset = extraHorizontalPadding
            if (suffix != null) {
                // Once a suffix exists, the suffix box carries the end padding and the affix gap,
                // so the text's end padding drops to 0 below.
                suffixOffset = 0.dp
                Box(
                    Modifier
                        .layoutId("Suffix")
                        .heightIn(min = InputTokens.slotMinHeight())
                        .wrapContentHeight()
                        .padding(
                            start = InputTokens.affixPadding(),
                            end = endPadding + extraHorizontalPadding
                        )
                ) {
                    suffix()
                }
            }

            val textPadding = Modifier
                .heightIn(min = inputTextMinHeight())
                .wrapContentHeight()
                .padding(
                    start = if (prefix == null) startPadding + prefixOffset else 0.dp,
                    end = if (suffix == null) endPadding + suffixOffset else 0.dp
                )

            if (placeholder != null) {
                // The placeholder gets the id as a modifier argument instead of a wrapping Box, so
                // it carries the "Hint" id only if the placeholder composable applies the modifier
                // it receives.
                placeholder(Modifier.layoutId("Hint").then(textPadding))
            }

            Box(
                modifier = Modifier.layoutId("TextField").then(textPadding),
                propagateMinConstraints = true
            ) {
                // propagateMinConstraints passes the box's minimum size on to the text field, so
                // the editable area fills at least the slot's minimum height.
                textField()
            }

            if (supporting != null) {
                // Supporting content gets the spacing's top padding as a gap below the field and a
                // token-defined minimum height.
                Box(
                    modifier = Modifier
                        .layoutId("Supporting")
                        .heightIn(min = InputTokens.supportingMinHeight())
                        .wrapContentHeight()
                        .padding(top = spacing.supportingTopPadding()) // space between field and supporting content
                ) {
                    supporting()
                }
            }
        },
        measurePolicy = measurePolicy
    )
}

/**
 * Text input built on [BasicTextField], decorated with the given [shape] and [colors].
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    size: InputSize,
    spacing: InputSpacing,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    labelSlot: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = InputDefaults.shape(),
    colors: InputColors = InputDefaults.colors()
) {
    // An explicit colour in textStyle always wins. Only an unspecified colour falls back to the
    // colours object, which takes the enabled, error and interaction state.
    val textColor = textStyle.color.takeOrElse {
        colors.textColor(enabled, isError, interactionSource).value
    }
    // Merging overrides only the colour and keeps every other attribute of the caller's style.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // Providing selection colours here makes the highlight and handles inside BasicTextField use
    // the theme's colours instead of the ambient ones.
    CompositionLocalProvider(LocalTextSelectionColors provides colors.selectionColors()) {
        val minWidth = InputDefaults.minWidth()
        val minHeight = when (size) {
            InputSize.Small -> smallInputMinHeight()
            InputSize.Standard -> standardInputMinHeight()
        }

        // defaultMinSize applies only where incoming constraints set no minimum, so a caller
        // modifier with its own minimum takes precedence. The cursor colour depends only on
        // isError. The decoration box receives innerTextField and every slot and style input, and
        // none of the slots is drawn in this function itself.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .defaultMinSize(minWidth = minWidth, minHeight = minHeight),
            enabled = enabled,
            readOnly = readOnly,
            textStyle = mergedTextStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = @Composable { innerTextField ->
                InputDefaults.InputDecorationBox(
                    value,
                    innerTextField,
                    enabled,
                    singleLine,
                    visualTransformation,
                    interactionSource,
                    size,
                    spacing,
                    isError,
                    leading,
                    trailing,
                    prefix,
                    suffix,
                    placeholder,
                    supportingText,
                    labelSlot,
                    shape,
                    colors
                )
            }
        )
    }
}
