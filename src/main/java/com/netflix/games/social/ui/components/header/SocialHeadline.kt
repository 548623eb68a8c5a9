/*
 * Lays out a full-width row with a back arrow and a one-line title, padded by 4dp. Pressing the
 * arrow only sends BaseUiEvent.NavigationBack to the given handler, which decides where to go;
 * FriendsListViewModel.navigate turns it into FriendsListEvent.Back.
 */
package com.netflix.games.social.ui.components.header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler

/** A social screen's top row: a back button, which sends NavigationBack, and the screen's title. */
@Composable
fun SocialHeadline(
    title: String,
    uiEventHandler: UiEventHandler,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { uiEventHandler.onUiEvent(BaseUiEvent.NavigationBack) }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        // maxLines = 1 keeps a long title on one line, so the row does not grow taller.
        Text(text = title, style = HawkinsTokens.TypographyToken.Title, maxLines = 1)
    }
}
