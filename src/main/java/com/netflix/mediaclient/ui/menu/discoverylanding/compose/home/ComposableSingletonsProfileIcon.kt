package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import com.netflix.hawkins.consumer.tokens.DesignToken
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.netflix.hawkins.consumer.component.icon.HawkinsIconView
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** Content that receives a [Throwable] and draws the utilities icon centered in its box. */
internal val profileIconErrorContent: @Composable BoxScope.(Throwable) -> Unit = {
    HawkinsIconView(
        HawkinsIcon.SettingsIcon,
        "",
        Modifier.align(Alignment.Center),
        tint = resolveColor(DesignToken.Color.Foreground)
    )
}
