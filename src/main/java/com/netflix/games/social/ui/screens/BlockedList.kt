/*
 * Declares Compose pieces for a blocked-players screen: two previews that render
 * BlockedPlayersList with fixed placeholder state, a centered subtitle, and a centered empty-list
 * message. The subtitle and the message take the caller's Box scope as a parameter so they can use
 * its align modifier, which exists only inside a BoxScope. Neither text reads any state, and their
 * wording comes from string resources.
 */
package com.netflix.games.social.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.UserState
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.TextTokens
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.common.compose.EmptyClEventHandler
import com.netflix.mediaclient.ui.common.compose.EmptyUiEventHandler
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.persistentMapOf

object BlockedList {
    @Composable
    internal fun BlockedListPreview(theme: Theme) {
        // The arguments are positional, so their order must match BlockedPlayersList's parameter
        // list, and the three leading Booleans would not be caught by the type checker if that
        // order changed.
        BlockedPlayersList(
            false,
            false,
            true,
            ShowError(isError = false),
            emptyFriends(),
            EmptyUiEventHandler(),
            EmptyClEventHandler(),
            AppView.gameSocialInGamePlayerCard,
            UserState.PreviewUser,
            AppView.UNKNOWN to UserState.PreviewUser,
            AppView.UNKNOWN to UserState.PreviewUser,
            persistentMapOf(),
            Modifier.fillMaxSize(),
        )
    }

    @Composable
    internal fun BlockedListEmptyPreview(theme: Theme) {
        // Takes the same arguments as BlockedListPreview, except that the list comes from
        // friends() rather than emptyFriends().
        BlockedPlayersList(
            false,
            false,
            true,
            ShowError(isError = false),
            friends(),
            EmptyUiEventHandler(),
            EmptyClEventHandler(),
            AppView.gameSocialInGamePlayerCard,
            UserState.PreviewUser,
            AppView.UNKNOWN to UserState.PreviewUser,
            AppView.UNKNOWN to UserState.PreviewUser,
            persistentMapOf(),
            Modifier.fillMaxSize(),
        )
    }

    @Composable
    internal fun BlockedListSubtitle(scope: BoxWithConstraintsScope) {
        Text(
            text = stringResource(R.string.social_blocked_list_subtitle),
            modifier = with(scope) {
                // Because align is a BoxScope member, it is resolved through with(scope). It comes
                // first in the chain, so centering applies to the whole text box, and
                // TextAlign.Center then centers each line within the full width.
                Modifier
                    .padding(vertical = 10.dp)
                    .align(Alignment.Center)
            }
                .wrapContentHeight()
                .fillMaxWidth()
                .testTagWithResourceId("test_tag_blocked_players_screen"),
            textAlign = TextAlign.Center,
            color = TextTokens.HawkinsTextColor.Subtle,
            style = TextTokens.HawkinsTextStyle.Body,
            maxLines = 3,
        )
        // The Spacer is emitted as a sibling of the text into whatever layout calls this function,
        // so it adds a 12dp gap only when that layout stacks its children.
        Spacer(modifier = Modifier.size(12.dp))
    }

    @Composable
    internal fun BlockedListEmptyMessage(
        scope: BoxScope,
        modifier: Modifier,
    ) {
        Text(
            text = stringResource(R.string.social_blocked_list_empty_message),
            modifier = with(scope) {
                // The caller's modifier starts the chain, so its settings sit outside the
                // centering, padding and width set here. The test tag is added after the with
                // block, so it wraps the whole chain.
                modifier
                    .align(Alignment.Center)
                    .padding(12.dp)
                    .fillMaxWidth()
            }.testTagWithResourceId("test_tag_empty_blocked_players"),
            textAlign = TextAlign.Center,
            style = TextTokens.HawkinsTextStyle.Message,
            maxLines = 2,
        )
    }
}
