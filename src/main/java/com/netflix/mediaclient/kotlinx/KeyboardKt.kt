/*
 * Hides the soft keyboard for an EditText or a LoginDialogFragment through InputMethodManager. The
 * service name comes from InsetOutlineProvider.decodeString.
 */
package com.netflix.mediaclient.kotlinx

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment

/**
 * Evaluated once when this file's class loads, which builds InsetOutlineProvider's decode table if
 * it is still null.
 */
private val systemServiceName = InsetOutlineProvider.decodeString("")

fun EditText.hideKeyboard() {
    (context.getSystemService(systemServiceName) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun LoginDialogFragment.hideKeyboard() {
    // Falls back to a detached view when nothing has focus.
    (context?.getSystemService(systemServiceName) as InputMethodManager).hideSoftInputFromWindow((activity?.currentFocus ?: View(context)).windowToken, 0)
}
