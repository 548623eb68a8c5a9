/*
 * Hides the soft keyboard for the EditText's window and returns whether a hide happened.
 */
package com.netflix.mediaclient.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.hideSoftKeyboard(): Boolean {
    val editText = this

    // Throws if the input method service is unavailable.
    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)!!
        .let { it as InputMethodManager }
    return imm.hideSoftInputFromWindow(editText.windowToken, 0)
}
