/*
 * Defines BrandSans as a font family on FontFamily.Companion, built from twelve bundled font
 * resources: six weights, each in an upright and an italic face.
 */
package com.netflix.hawkins.consumer.tokens.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.netflix.nfgsdk.R

/**
 * This is a getter, so each read builds a new FontFamily; Compose picks a face by the requested
 * weight and style, and entries with no style argument are the upright ones.
 */
val FontFamily.Companion.BrandSans: FontFamily
    get() = FontFamily(
        Font(R.font.netflix_sans_black_italic, FontWeight.Black, FontStyle.Italic),
        Font(R.font.netflix_sans_black, FontWeight.Black),
        Font(R.font.netflix_sans_bold_italic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.netflix_sans_bold, FontWeight.Bold),
        Font(R.font.netflix_sans_light_italic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.netflix_sans_light, FontWeight.Light),
        Font(R.font.netflix_sans_regular_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.netflix_sans_regular, FontWeight.Normal),
        Font(R.font.netflix_sans_medium_italic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.netflix_sans_medium, FontWeight.Medium),
        Font(R.font.netflix_sans_thin_italic, FontWeight.Thin, FontStyle.Italic),
        Font(R.font.netflix_sans_thin, FontWeight.Thin)
    )
