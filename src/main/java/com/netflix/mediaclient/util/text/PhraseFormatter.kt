package com.netflix.mediaclient.util.text

import android.content.Context
import androidx.annotation.StringRes

/** Formats a string resource whose `{key}` placeholders take the given values. */
object PhraseFormatter {
    @JvmStatic
    fun format(@StringRes id: Int, context: Context, vararg values: Pair<String, CharSequence?>): String =
        values.fold(TemplateFormatter.from(context.getString(id))) { formatter, (key, value) -> formatter.put(key, value) }.format()
}
