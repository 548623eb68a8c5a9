/*
 * Renders the empty state of the friends list: an illustration, a centered heading, a centered
 * body text and a primary button. The button passes its taps straight to the caller's onClick. The
 * children are stacked in one column, centered horizontally, with 12 dp between them. The caller
 * supplies the action, so this composable holds no state of its own.
 */
package com.netflix.games.social.ui.components.friends.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.button.Button
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * Empty state of the friends list, with a button that invokes [onClick] to add friends.
 */
@Composable
fun EmptyFriendsList(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Modifier order matters here. wrapContentSize lets the column shrink to its content, and
    // padding comes before clip, so the 8 dp rounded clip applies to the area inside the 12 dp
    // padding.
    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(12.dp)
            .clip(RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The null content description marks the illustration as decorative, so screen readers
        // skip it.
        Image(
            painter = painterResource(id = R.drawable.empty_state_avatars),
            contentDescription = null,
        )
        // Heading semantics let screen readers jump to this text as a section heading. Text longer
        // than two lines is cut off.
        Text(
            text = stringResource(id = R.string.social_friends_screen_empty_state_header),
            modifier = Modifier.semantics { heading() },
            color = Token.Color.HeadingForeground,
            typography = Token.Typography.Heading,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
        // The body text is capped at three lines, so any longer translation is truncated.
        Text(
            text = stringResource(id = R.string.social_friends_screen_empty_state_body),
            color = Token.Color.BodyForeground,
            typography = Token.Typography.Body,
            textAlign = TextAlign.Center,
            maxLines = 3,
        )
        // The test tag gives UI tests a fixed id for finding this button. A tap calls onClick with
        // no other handling here.
        Button(
            buttonType = HawkinsButtonType.Primary,
            label = stringResource(id = R.string.social_friends_screen_empty_state_add_friends_cta_button),
            onClick = onClick,
            modifier = Modifier.testTagWithResourceId("empty_friends_list_add_friends_button"),
        )
    }
}
