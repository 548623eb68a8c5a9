package com.netflix.mediaclient.util.text

/** Fills the `{key}` placeholders of a localized template; a placeholder left unset stays as it is. */
class TemplateFormatter private constructor(private val template: String) {
    private val values = LinkedHashMap<String, String>()

    fun put(key: String, value: CharSequence?): TemplateFormatter {
        values[key] = value?.toString() ?: ""
        return this
    }

    fun format(): String = values.entries.fold(template) { text, (key, value) -> text.replace("{$key}", value) }

    companion object {
        @JvmStatic
        fun from(template: CharSequence): TemplateFormatter = TemplateFormatter(template.toString())
    }
}
