package com.netflix.mediaclient.ui.web_view

/**
 * The web view screens' hidden-strings helper: only the member the screens call. The literals it
 * is given stay as they are (no decoding).
 */
object UriExtensions {
    fun decode(value: String): String = value
}
