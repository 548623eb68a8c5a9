package com.netflix.games.social.ui.components.friends.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.netflix.mediaclient.ui.common.compose.width_narrowed_content

/**
 * If [elevateFriendsEntryButton] is true, the content is centered horizontally and its width
 *  is limited to the narrowed content width; otherwise the content is shown as is.
 */
@Composable
fun NarrowedWidthContainer(elevateFriendsEntryButton: Boolean, content: @Composable () -> Unit) {
    if (elevateFriendsEntryButton) {
        // The outer box spans the full width so the inner box can be centered in it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // The width is only capped; narrower content keeps its own width and stays centered.
            Box(
                modifier = Modifier
                    .widthIn(max = width_narrowed_content)
                    .align(Alignment.Center),
            ) { content() }
        }
    } else {
        content()
    }
}
