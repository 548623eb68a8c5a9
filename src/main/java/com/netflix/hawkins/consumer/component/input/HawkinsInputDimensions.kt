/*
 * Holds fixed layout measurements for three input field variants. Each entry converts the raw
 * numeric values in Tokens.DimensionToken into Dp, covering height, padding, corner radius, border
 * widths, text spacings and icon metrics. Callers pick one entry and read its fields. The values
 * are built when the enum entries are initialized and never change afterwards.
 */
package com.netflix.hawkins.consumer.component.input

import androidx.compose.ui.unit.Dp
import com.netflix.hawkins.consumer.tokens.Tokens

/**
 * iconSize, iconSpacing and trailingSpacing default to zero Dp, so an entry may leave them out and
 * then reports zero for them. focusedBorderWidth is a separate field from borderWidth, so the
 * focused state can have its own border thickness.
 */
enum class HawkinsInputDimensions(
    val height: Dp,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val cornerRadius: Dp,
    val borderWidth: Dp,
    val focusedBorderWidth: Dp,
    val labelSpacing: Dp,
    val helperTextSpacing: Dp,
    val textSpacing: Dp,
    val iconSize: Dp = Dp(0f),
    val iconSpacing: Dp = Dp(0f),
    val trailingSpacing: Dp = Dp(0f),
) {
    /**
     * Every one of the twelve fields here, the icon fields included, is read from an
     * Input-prefixed token.
     */
    Input(
        height = Dp(Tokens.DimensionToken.InputHeight.value),
        horizontalPadding = Dp(Tokens.DimensionToken.InputHorizontalPadding.value),
        verticalPadding = Dp(Tokens.DimensionToken.InputVerticalPadding.value),
        cornerRadius = Dp(Tokens.DimensionToken.InputCornerRadius.value),
        borderWidth = Dp(Tokens.DimensionToken.InputBorderWidth.value),
        focusedBorderWidth = Dp(Tokens.DimensionToken.InputFocusedBorderWidth.value),
        labelSpacing = Dp(Tokens.DimensionToken.InputLabelSpacing.value),
        helperTextSpacing = Dp(Tokens.DimensionToken.InputHelperTextSpacing.value),
        textSpacing = Dp(Tokens.DimensionToken.InputTextSpacing.value),
        iconSize = Dp(Tokens.DimensionToken.InputIconSize.value),
        iconSpacing = Dp(Tokens.DimensionToken.InputIconSpacing.value),
        trailingSpacing = Dp(Tokens.DimensionToken.InputTrailingSpacing.value),
    ),
    /**
     * Sets the same twelve fields as Input, but from InputPhoneNumber-prefixed tokens, so its
     * sizes can be tuned without touching Input.
     */
    InputPhoneNumber(
        height = Dp(Tokens.DimensionToken.InputPhoneNumberHeight.value),
        horizontalPadding = Dp(Tokens.DimensionToken.InputPhoneNumberHorizontalPadding.value),
        verticalPadding = Dp(Tokens.DimensionToken.InputPhoneNumberVerticalPadding.value),
        cornerRadius = Dp(Tokens.DimensionToken.InputPhoneNumberCornerRadius.value),
        borderWidth = Dp(Tokens.DimensionToken.InputPhoneNumberBorderWidth.value),
        focusedBorderWidth = Dp(Tokens.DimensionToken.InputPhoneNumberFocusedBorderWidth.value),
        labelSpacing = Dp(Tokens.DimensionToken.InputPhoneNumberLabelSpacing.value),
        helperTextSpacing = Dp(Tokens.DimensionToken.InputPhoneNumberHelperTextSpacing.value),
        textSpacing = Dp(Tokens.DimensionToken.InputPhoneNumberTextSpacing.value),
        iconSize = Dp(Tokens.DimensionToken.InputPhoneNumberIconSize.value),
        iconSpacing = Dp(Tokens.DimensionToken.InputPhoneNumberIconSpacing.value),
        trailingSpacing = Dp(Tokens.DimensionToken.InputPhoneNumberTrailingSpacing.value),
    ),
    /**
     * Passes only nine fields. iconSize, iconSpacing and trailingSpacing keep their zero defaults
     * because no text-area tokens are given for them.
     */
    InputTextArea(
        height = Dp(Tokens.DimensionToken.InputTextAreaHeight.value),
        horizontalPadding = Dp(Tokens.DimensionToken.InputTextAreaHorizontalPadding.value),
        verticalPadding = Dp(Tokens.DimensionToken.InputTextAreaVerticalPadding.value),
        cornerRadius = Dp(Tokens.DimensionToken.InputTextAreaCornerRadius.value),
        borderWidth = Dp(Tokens.DimensionToken.InputTextAreaBorderWidth.value),
        focusedBorderWidth = Dp(Tokens.DimensionToken.InputTextAreaFocusedBorderWidth.value),
        labelSpacing = Dp(Tokens.DimensionToken.InputTextAreaLabelSpacing.value),
        helperTextSpacing = Dp(Tokens.DimensionToken.InputTextAreaHelperTextSpacing.value),
        textSpacing = Dp(Tokens.DimensionToken.InputTextAreaTextSpacing.value),
    ),
}
