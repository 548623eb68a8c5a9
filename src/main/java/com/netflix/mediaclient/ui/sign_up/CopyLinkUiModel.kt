package com.netflix.mediaclient.ui.sign_up

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import kotlinx.collections.immutable.ImmutableList

/** A server text, or the given string resource when the server sent none. */
data class FallbackString(val text: String?, @StringRes val fallback: Int) {
    @Composable
    fun resolve(): String = text ?: stringResource(fallback)
}

/** What the copy-URL screen shows, built from the sign-up flow's copy-link mode (toUiModel). */
data class CopyLinkUiModel(
    val title: FallbackString,
    val description: FallbackString,
    val signOut: FallbackString,
    val features: ImmutableList<Pair<HawkinsIcon, FallbackString>>,
    val doItLater: FallbackString,
    val copyLink: FallbackString,
    val copyLinkInstruction: FallbackString,
)
