/*
 * Empties the shared text state, then passes the new empty value to onValueChange.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.compose.runtime.MutableState

internal fun clearInput(onValueChange: (String) -> Unit, text: MutableState<String>) {
    text.value = "";
    onValueChange.invoke(text.value);
}
