/*
 * Lays out the kids welcome screen as a full-screen cropped image. A bottom-centred column of
 * title, Next button and privacy link sits on top of it. The composable holds no state; callers
 * supply the image url and every callback.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.c.LoadedImage
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.nfgsdk.R

/**
 * The kids-mode welcome: the server's billboard (or [defaultBillboardUrl] while there is none),
 * the welcome line, Next (to sign-in) and the privacy link. [onImageLoad] reports whether the
 * server's billboard loaded.
 */
@Composable
fun KidsWelcomeUi(
    onNext: () -> Unit,
    onPrivacy: () -> Unit,
    imageUrl: String?,
    defaultBillboardUrl: String,
    onImageLoad: (Boolean) -> Unit,
) {
    // A Box draws its children in order, so the image is drawn first and the column lies over it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Load results are reported only for the server image. For example, imageUrl=null shows
        // defaultBillboardUrl and calls nothing, while a set imageUrl that fails to load calls
        // onImageLoad(false).
        LoadedImage(
            url = imageUrl ?: defaultBillboardUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onSuccess = { if (imageUrl != null) onImageLoad(true) },
            error = { if (imageUrl != null) onImageLoad(false) },
            scale = ContentScale.Crop,
        )
        // The column is pinned to the bottom centre of the Box, padded by 24dp, with its items
        // 12dp apart.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.label_welcome_to_netflix_games),
                style = CompositeMetrics.Typography.Title,
            )
            // onNext is passed straight through, with no guard here against repeated taps.
            HawkinsButton(
                type = HawkinsButtonType.Primary,
                text = stringResource(R.string.button_next),
                onClick = onNext,
                modifier = Modifier.fillMaxWidth(),
            )
            HawkinsButton(
                type = HawkinsButtonType.Tertiary,
                text = stringResource(R.string.label_welcome_dialog_privacy_link),
                onClick = onPrivacy,
            )
        }
    }
}
