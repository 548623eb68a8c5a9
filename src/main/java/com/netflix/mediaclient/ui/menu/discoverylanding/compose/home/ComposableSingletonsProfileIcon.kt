package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Tokens

/** Content that receives a [Throwable] and draws the utilities icon centered in its box. */
internal val profileIconErrorContent: @Composable BoxScope.(Throwable) -> Unit = {
    Icon(
        HawkinsIcon.Utilities,
        "",
        Modifier.align(Alignment.Center),
        color = Tokens.Color.Icon
    )
}
