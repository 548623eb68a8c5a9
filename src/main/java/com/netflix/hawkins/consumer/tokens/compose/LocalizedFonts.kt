/*
 * Restyles text for Thai and Arabic locales by cutting it into digit and non-digit runs, with
 * digits set in BrandSans and the rest in a locale-specific family. Both overloads read the
 * context's first locale and pick the family with localeFontFamily. They return the text as it is
 * when that family is BrandSans. The AnnotatedString overload keeps existing spans, and the String
 * overload starts from plain text.
 */
package com.netflix.hawkins.consumer.tokens.compose

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.netflix.nfgsdk.R

import java.util.Locale

// Splits text into runs of digits (group 1) and non-digits; digit runs keep the default font family.
private val numbersRegex = Regex("([0-9]+)|([^0-9]+)")

fun AnnotatedString.localizeFonts(context: Context): AnnotatedString {
    val locale = context.currentLocale()
    val fontFamily = localeFontFamily(locale)

    if (fontFamily == FontFamily.BrandSans) return this

    return buildAnnotatedString {
        // The two alternatives cover every character, so consecutive matches tile the whole text;
        // an empty input yields no matches and an empty result.
        numbersRegex.findAll(this@localizeFonts).forEach { mathResult ->
            val spanStyle = SpanStyle(
                fontFamily = when (mathResult.groups[1]) { // non-null for numbers
                    null -> fontFamily
                    else -> FontFamily.BrandSans
                }
            )
            withStyle(spanStyle) {
                // IntRange is inclusive and TextRange's end is exclusive, hence last + 1: in
                // "ab12" the digit run 2..3 becomes TextRange(2, 4).
                append(this@localizeFonts.subSequence(TextRange(mathResult.range.first, mathResult.range.last + 1)))
            }
        }
    }
}

fun String.localizeFonts(context: Context): AnnotatedString {
    val locale = context.currentLocale()
    val fontFamily = localeFontFamily(locale)

    if (fontFamily == FontFamily.BrandSans) return AnnotatedString(this)

    return buildAnnotatedString {
        numbersRegex.findAll(this@localizeFonts).forEach { mathResult ->
            val spanStyle = SpanStyle(
                fontFamily = when (mathResult.groups[1]) { // non-null for numbers
                    null -> fontFamily
                    else -> FontFamily.BrandSans
                }
            )
            withStyle(spanStyle) {
                append(mathResult.value)
            }
        }
    }
}

private fun localeFontFamily(locale: Locale): FontFamily =
    when (locale.language) {
        // Medium and Bold both load the bold file, so only Normal uses the lighter face.
        Locale("th").language -> FontFamily(
            Font(R.font.graphik_th_medium_ttf, FontWeight.Normal),
            Font(R.font.graphik_th_bold_ttf, FontWeight.Medium),
            Font(R.font.graphik_th_bold_ttf, FontWeight.Bold)
        )
        Locale("ar").language -> FontFamily(
            Font(R.font.kufi_regular_ttf, FontWeight.Normal),
            Font(R.font.kufi_bold_ttf, FontWeight.Medium),
            Font(R.font.kufi_bold_ttf, FontWeight.Bold)
        )
        else -> FontFamily.BrandSans
    }

/**
 * Falls back to the JVM default locale when the resources, configuration or locale list is null.
 */
private fun Context.currentLocale(): Locale = this.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
