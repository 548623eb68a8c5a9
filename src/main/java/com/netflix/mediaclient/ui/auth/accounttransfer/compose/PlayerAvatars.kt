package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.c.LoadedImage
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.compose.resolveColor

/**
 * A player's avatar in the account-transfer screens; [selected] true draws a highlight border,
 * false a subtle one, null (not selectable) none.
 */
@Composable
fun PlayerAvatar(
    avatarUrl: String?,
    profileName: String,
    selected: Boolean?,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(8.dp)
    val border = when (selected) {
        true -> resolveColor(DesignToken.Color.Foreground)
        false -> resolveColor(DesignToken.Color.BorderSubtle)
        null -> Color.Transparent
    }
    LoadedImage(
        url = avatarUrl,
        contentDescription = profileName,
        modifier = modifier.size(88.dp).clip(shape).border(2.dp, border, shape),
    )
}

/** A player's avatar with the profile name under it. */
@Composable
fun PlayerAvatarGroup(
    avatarUrl: String?,
    profileName: String,
    selected: Boolean?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PlayerAvatar(avatarUrl = avatarUrl, profileName = profileName, selected = selected)
        Text(text = profileName, textAlign = TextAlign.Center)
    }
}
