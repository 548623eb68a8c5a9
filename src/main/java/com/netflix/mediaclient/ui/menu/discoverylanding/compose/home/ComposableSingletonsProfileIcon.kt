package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.netflix.hawkins.consumer.component.icon.HawkinsIconToken
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** Content that receives a [Throwable] and draws the utilities icon centered in its box. */
internal val profileIconErrorContent: @Composable BoxScope.(Throwable) -> Unit = {
    HawkinsIconToken(
        HawkinsIcon.SettingsIcon,
        "",
        Modifier.align(Alignment.Center),
        color = DesignToken.Color.Foreground
    )
}
