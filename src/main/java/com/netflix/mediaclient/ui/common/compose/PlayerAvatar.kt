package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.netflix.c.LoadedImage
import com.netflix.c.LocalImageLoader
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner

/** The two avatar sizes of the social screens. */
enum class PlayerAvatarSize { Big, Mini }

/**
 * A profile's avatar image, outlined when selected; the profile name's initial stands in while no
 * image loader is provided.
 */
@Composable
fun PlayerAvatar(
    avatarUrl: String?,
    profileName: String,
    selected: Boolean,
    modifier: Modifier = Modifier.bigAvatar(),
) {
    val shape = RoundedCornerShape(4.dp)
    val framed = modifier.clip(shape).let { if (selected) it.border(2.dp, Color.White, shape) else it }
    Box(modifier = framed, contentAlignment = Alignment.Center) {
        if (LocalImageLoader.current != null) {
            LoadedImage(url = avatarUrl, contentDescription = profileName, modifier = Modifier.fillMaxSize())
        } else {
            Text(text = profileName.take(1), color = Color.White)
        }
    }
}

/** A centred spinner that fills the space it is given. */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    BoxWithConstraints(modifier = modifier.testTag("loading_screen"), contentAlignment = Alignment.Center) {
        HawkinsSpinner()
    }
}
