/*
 * Converts a typography token into a Compose TextStyle in BrandSans, with size and line height in
 * sp, font padding off, and line height centred without trimming. The same line-height settings
 * are merged in again as a ParagraphStyle.
 */
package com.netflix.hawkins.consumer.tokens.compose

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

import com.netflix.hawkins.consumer.tokens.CompositeMetrics

fun CompositeMetrics.Typography.textStyleOf(): TextStyle {
    val size = this.fontSize.sp
    // FontWeight accepts only values from 1 to 1000, so a token weight outside that range throws
    // here.
    val fontWeight = FontWeight(this.fontWeight)

    // The when is an expression, so each new token font family value needs its own branch before
    // this compiles.
    return when (this.fontFamily) {
        CompositeMetrics.Typography.FontFamily.NETFLIX_SANS -> TextStyle(
            fontSize = size,
            fontWeight = fontWeight,
            fontFamily = FontFamily.BrandSans,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
            lineHeight = this.lineHeight.sp,
            lineHeightStyle = LineHeightStyle(
                alignment = LineHeightStyle.Alignment.Center,
                trim = LineHeightStyle.Trim.None
            )
        ).merge(
            ParagraphStyle(
                lineHeight = this.lineHeight.sp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None
                )
            )
        )
    }
}
