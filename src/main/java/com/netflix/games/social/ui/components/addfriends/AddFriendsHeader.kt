/*
 * Shows a search field for a game handle and, below it, the outcome held in state. The typed text
 * lives only in this composable's remembered state and nothing is sent while it changes. The
 * handler gets SearchEvent.OnSearchByHandleClick only when the keyboard's search action fires. A
 * Success shows the found player's handle with an Invite button that sends PlayerActionEvent with
 * that player's id and SocialAction.INVITE. A Failure marks the field as in error and shows a
 * not-found message, while Idle and Loading show nothing below the field.
 */
package com.netflix.games.social.ui.components.addfriends

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.RequestState
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.screens.PlayerActionEvent
import com.netflix.games.social.ui.viewmodel.event.SearchEvent
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

/**
 * The add-friends screen's search by game handle: the handle is sent on the keyboard's search
 * action; the player found is shown with Invite, a failed search with its message.
 */
@Composable
fun AddFriendsHeader(handler: UiEventHandler, state: RequestState<SocialPlayer>, modifier: Modifier = Modifier) {
    // remember keeps the query across recompositions only while this composable stays in the
    // composition; if it leaves and comes back, the field starts empty again.
    val query = remember { mutableStateOf("") }
    Column(modifier = modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.social_add_friends_find_by_game_handle), style = HawkinsTokens.TypographyToken.Title)
        OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            placeholder = { Text(text = stringResource(R.string.social_add_friends_find_by_game_handle_hint_text)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { handler.onUiEvent(SearchEvent.OnSearchByHandleClick(query.value)) }),
            isError = state is RequestState.Failure,
            modifier = Modifier.testTagWithResourceId("test_tag_search_by_handle_input_field"),
        )
        // The field's isError and this branch read the same state, so a Failure both marks the
        // field and adds the message; every Failure shows the same not-found text, whatever its
        // errorCode.
        when (state) {
            is RequestState.Success -> Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // A found player with a null handle shows an empty title, but the Invite button
                // still sends that player's id.
                Text(text = state.data.handle.orEmpty(), style = HawkinsTokens.TypographyToken.Title)
                HawkinsButton(
                    type = HawkinsButtonType.Secondary,
                    text = stringResource(R.string.social_invite_cta),
                    onClick = { handler.onUiEvent(PlayerActionEvent(state.data.id, SocialAction.INVITE)) },
                    size = HawkinsButtonSize.Small,
                )
            }
            is RequestState.Failure -> Text(
                text = stringResource(R.string.social_add_friends_screen_handle_not_found_error),
                style = HawkinsTokens.TypographyToken.Subtitle,
            )
            else -> Unit
        }
    }
}
