package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import com.netflix.c.LoadedImage
import com.netflix.games.social.ui.models.OnlineVisibilitySettingWrapper
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.common.compose.Circle
import com.netflix.mediaclient.ui.common.compose.Ring

/** The toolbar's hidden-string keys pass through as they are: nothing here decodes. */
internal fun decodeString(value: String): String = value

/**
 * The profile's avatar, a tap target; its online visibility shows as a dot at its corner (green
 * for friends, a grey ring for only-you, none while unknown). Without a profile, or when its image
 * fails, profileIconErrorContent shows.
 */
@Composable
fun ProfileIcon(
    profileFlow: StateFlow<UserProfile?>,
    visibilityFlow: StateFlow<OnlineVisibilitySettingWrapper?>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val profile by profileFlow.collectAsStateWithLifecycle()
    val visibility by visibilityFlow.collectAsStateWithLifecycle()
    Box(modifier = modifier.padding(8.dp).clickable(onClick = onClick)) {
        LoadedImage(
            url = profile?.avatarUrl,
            contentDescription = profile?.profileName,
            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(4.dp)),
            error = profileIconErrorContent,
            scale = ContentScale.Crop,
        )
        val dot = Modifier.size(10.dp).align(Alignment.BottomEnd)
        when (visibility) {
            is OnlineVisibilitySettingWrapper.OnlyFriends -> Circle(resolveColor(DesignToken.Color.Green400), dot)
            OnlineVisibilitySettingWrapper.OnlyYou -> Ring(resolveColor(DesignToken.Color.Gray400), 2.dp, dot)
            null -> {}
        }
    }
}
