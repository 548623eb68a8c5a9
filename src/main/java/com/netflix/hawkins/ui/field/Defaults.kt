/*
 * Supplies default values for an input field: padding, a fixed menu width, a rounded shape and a
 * full InputFieldColors set. The padding functions read InputFieldSpacing, while the shape and
 * colors come from InputFieldTokens, and each color token goes through resolveColor. The padding
 * and width functions are plain functions. defaultShape and defaultColors are composable, so they
 * can only be called during composition. No state is kept between calls, and each call builds
 * fresh values from the tokens.
 */
package com.netflix.hawkins.ui.field

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/**
 * In defaultColors, each default argument expression runs only when the caller leaves that
 * argument out. The results are then passed to InputFieldColors by position, so their order must
 * match that constructor's parameter order. Nearly all of them are Color, so the compiler would
 * not catch two swapped entries. Disabled variants use copy(alpha = 0.38f), which sets alpha to
 * 0.38 rather than scaling it: a token at alpha 0.5 also ends at 0.38. All four container colors
 * read containerColor with no alpha change. selectionColors follows whatever
 * LocalTextSelectionColors provides at the call site.
 */
public object InputFieldDefaults {

    /**
     * A fixed width in density-independent pixels, so at a screen density of 2.0 it spans 560
     * physical pixels. It does not change with theme or tokens, and other code reads it only
     * through menuWidth.
     */
    private val MENU_WIDTH: Dp = 280.dp

    /**
     * Gives all four sides the same InputFieldSpacing.padding() value, calling it once per side.
     * The paddingValues function below instead lets callers set each side on its own. Because it
     * forwards its arguments by name, paddingValues(4.dp, 8.dp, 2.dp, 0.dp) gives start 4, end 8,
     * top 2 and bottom 0. This differs from the start, top, end, bottom order of the PaddingValues
     * constructor.
     */
    public fun defaultPadding(): PaddingValues =
        PaddingValues(
            start = InputFieldSpacing.padding(),
            top = InputFieldSpacing.padding(),
            end = InputFieldSpacing.padding(),
            bottom = InputFieldSpacing.padding()
        )

    // Parameters come in start, end, top, bottom order.
    public fun paddingValues(
        start: Dp,
        end: Dp,
        top: Dp,
        bottom: Dp
    ): PaddingValues =
        PaddingValues(
            start = start,
            top = top,
            end = end,
            bottom = bottom
        )

    /**
     * The horizontal insets match defaultPadding. The top edge instead takes
     * InputFieldSpacing.topPadding() and the bottom is fixed at 0.dp, so nothing is added below
     * the content.
     */
    public fun contentPadding(): PaddingValues =
        PaddingValues(
            start = InputFieldSpacing.padding(),
            top = InputFieldSpacing.topPadding(),
            end = InputFieldSpacing.padding(),
            bottom = 0.dp
        )

    /**
     * Returns the 280.dp constant unchanged. It is not composable, so non-composable code can read
     * it too.
     */
    public fun menuWidth(): Dp = MENU_WIDTH

    /**
     * Being composable, this can only be called during composition. It reads the shape token from
     * InputFieldTokens on every call and turns it into a Shape with roundedShape, with no caching
     * in this object.
     */
    @Composable
    public fun defaultShape(): Shape =
        com.netflix.hawkins.ui.field.tokens.InputFieldTokens.shapeToken().roundedShape()

    // Disabled colors are drawn at 38% alpha.
    @Composable
    public fun defaultColors(
        focusedTextColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.focusedTextColor()),
        unfocusedTextColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.textColor()),
        disabledTextColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.disabledTextColor()).copy(alpha = 0.38f),
        errorTextColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.errorTextColor()),
        focusedContainerColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.containerColor()),
        unfocusedContainerColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.containerColor()),
        disabledContainerColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.containerColor()),
        errorContainerColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.containerColor()),
        cursorColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.cursorColor()),
        errorCursorColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.errorCursorColor()),
        selectionColors: TextSelectionColors = LocalTextSelectionColors.current,
        focusedIndicatorColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.focusedIndicatorColor()),
        unfocusedIndicatorColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.indicatorColor()),
        disabledIndicatorColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.disabledIndicatorColor()).copy(alpha = 0.38f),
        errorIndicatorColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.errorIndicatorColor()),
        focusedLeadingIconColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.focusedLeadingIconColor()),
        unfocusedLeadingIconColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.leadingIconColor()),
        disabledLeadingIconColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.disabledLeadingIconColor()).copy(alpha = 0.38f),
        errorLeadingIconColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.errorLeadingIconColor()),
        focusedTrailingIconColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.focusedTrailingIconColor()),
        unfocusedTrailingIconColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.trailingIconColor()),
        disabledTrailingIconColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.disabledTrailingIconColor()).copy(alpha = 0.38f),
        errorTrailingIconColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.errorTrailingIconColor()),
        focusedLabelColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.focusedLabelColor()),
        unfocusedLabelColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.labelColor()),
        disabledLabelColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.disabledLabelColor()).copy(alpha = 0.38f),
        errorLabelColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.errorLabelColor()),
        focusedPlaceholderColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.placeholderColor()),
        unfocusedPlaceholderColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.placeholderColor()),
        disabledPlaceholderColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.disabledTextColor()).copy(alpha = 0.38f),
        errorPlaceholderColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.placeholderColor()),
        focusedSupportingTextColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.focusedSupportingTextColor()),
        unfocusedSupportingTextColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.supportingTextColor()),
        disabledSupportingTextColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.disabledSupportingTextColor()).copy(alpha = 0.38f),
        errorSupportingTextColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.errorSupportingTextColor()),
        focusedPrefixColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.prefixColor()),
        unfocusedPrefixColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.prefixColor()),
        disabledPrefixColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.prefixColor()).copy(alpha = 0.38f),
        errorPrefixColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.prefixColor()),
        focusedSuffixColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.suffixColor()),
        unfocusedSuffixColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.suffixColor()),
        disabledSuffixColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.suffixColor()).copy(alpha = 0.38f),
        errorSuffixColor: Color = resolveColor(com.netflix.hawkins.ui.field.tokens.InputFieldTokens.suffixColor())
    ): InputFieldColors =
        InputFieldColors(
            focusedTextColor,
            unfocusedTextColor,
            disabledTextColor,
            errorTextColor,
            focusedContainerColor,
            unfocusedContainerColor,
            disabledContainerColor,
            errorContainerColor,
            cursorColor,
            errorCursorColor,
            selectionColors,
            focusedIndicatorColor,
            unfocusedIndicatorColor,
            disabledIndicatorColor,
            errorIndicatorColor,
            focusedLeadingIconColor,
            unfocusedLeadingIconColor,
            disabledLeadingIconColor,
            errorLeadingIconColor,
            focusedTrailingIconColor,
            unfocusedTrailingIconColor,
            disabledTrailingIconColor,
            errorTrailingIconColor,
            focusedLabelColor,
            unfocusedLabelColor,
            disabledLabelColor,
            errorLabelColor,
            focusedPlaceholderColor,
            unfocusedPlaceholderColor,
            disabledPlaceholderColor,
            errorPlaceholderColor,
            focusedSupportingTextColor,
            unfocusedSupportingTextColor,
            disabledSupportingTextColor,
            errorSupportingTextColor,
            focusedPrefixColor,
            unfocusedPrefixColor,
            disabledPrefixColor,
            errorPrefixColor,
            focusedSuffixColor,
            unfocusedSuffixColor,
            disabledSuffixColor,
            errorSuffixColor
        )
}
