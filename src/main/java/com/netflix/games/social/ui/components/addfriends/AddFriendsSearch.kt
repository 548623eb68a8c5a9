/*
 * Renders a search field for finding a player by game handle, sends the search to the UI event
 * handler and shows the result in the field. The query text and an editing flag live in remembered
 * state. Typing sets the flag, and the search key clears it. The field's status is rebuilt from
 * the load state passed in and that flag, so a failed search shows its error only until the user
 * types again. A spinner sits in the field while the search is loading.
 */
package com.netflix.games.social.ui.components.addfriends

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.addfriends.events.AddFriendsUiEvent
import com.netflix.games.social.ui.components.header.SectionHeader
import com.netflix.hawkins.consumer.component.input.InputStatus
import com.netflix.hawkins.consumer.component.input.TextInput
import com.netflix.hawkins.consumer.component.progress.LoadingSpinner
import com.netflix.hawkins.consumer.component.progress.SpinnerStyle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R

@Composable
fun FindByHandleSection(
  handler: UiEventHandler,
  metric: LoadState<Unit>,
  modifier: Modifier = Modifier
) {
  // Kept across recompositions and starts empty; the caller sees it only through the search event.
  val query = remember { mutableStateOf("") }
  // True while the user edits the query; search errors stay hidden until the next search.
  val isEditing = remember { mutableStateOf(false) }
  // Resolved here because stringResource needs a composable context, while inputValidity is a
  // plain function.
  val notFoundMessage = stringResource(R.string.social_add_friends_screen_handle_not_found_error)
  val cannotSearchSelfMessage =
    stringResource(R.string.social_add_friends_screen_cannot_search_for_self_error)

  // Keyed on metric and the editing flag, so a new load state or a switch between typing and
  // searching rebuilds the status; e.g. a Failure carrying the not-found code with isEditing false
  // yields an error with notFoundMessage.
  val validity = remember(metric, isEditing.value) {
    derivedStateOf {
      inputValidity(metric, notFoundMessage, cannotSearchSelfMessage, isEditing)
    }
  }

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    SectionHeader(
      stringResource(R.string.social_add_friends_find_by_game_handle)
    )
    Spacer(Modifier.size(8.dp))
    // The row stays at least 82.dp tall whatever status the field shows.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 82.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // The field takes the row's width through weight, uses MetricIndicator as its indicator and
      // makes the keyboard's action key Search, which calls onSearchAction.
      TextInput(
        placeholder = stringResource(R.string.social_add_friends_find_by_game_handle_hint_text),
        value = query.value,
        onValueChange = { onQueryChanged(isEditing, query, it) },
        modifier = (Modifier.weight(1f)).testTagWithResourceId("test_tag_search_by_handle_input_field"),
        metricIndicator = { MetricIndicator(metric) },
        isValid = validity.value,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
          onSearch = { onSearchAction(handler, isEditing, query, it) }
        ),
        interactionSource = remember { MutableInteractionSource() }
      )
    }
  }
}

@Composable
private fun MetricIndicator(metric: LoadState<Unit>) {
  // Only Loading draws anything; every other state leaves the indicator slot empty.
  when (metric) {
    LoadState.Loading -> {
      LoadingSpinner(
        modifier = Modifier
          .size(24.dp)
          .clip(CircleShape),
        style = SpinnerStyle.Standard,
        strokeWidth = 2.dp,
      )
    }

    is LoadState.Failure, is LoadState.Success, LoadState.Idle -> Unit
  }
}

/**
 * Runs when the user presses the keyboard's search key.
 */
private fun onSearchAction(
  handler: UiEventHandler,
  isEditing: MutableState<Boolean>,
  query: MutableState<String>,
  keyboardActionScope: KeyboardActionScope
) {
  // Cleared first so the status again follows the load state; a blank query sends nothing but
  // still ends editing, so an error from the earlier search shows again.
  isEditing.value = false
  // Only non-blank queries reach the handler, and the query is sent as typed, surrounding spaces
  // included.
  if (query.value.isNotBlank()) {
    handler.onUiEvent(AddFriendsUiEvent.SearchByHandle(query = query.value))
  }
}

private fun onQueryChanged(
  isEditing: MutableState<Boolean>,
  query: MutableState<String>,
  value: String
) {
  // Setting the flag on every keystroke hides any error from the previous search while the user
  // edits.
  isEditing.value = true
  query.value = value
}

/**
 * Maps the load state to the field's status: editing or any non-failure state gives a default
 * status with empty text.
 */
private fun inputValidity(
  metric: LoadState<Unit>,
  notFoundMessage: String,
  cannotSearchSelfMessage: String,
  isEditing: MutableState<Boolean>,
): InputStatus {
  if (isEditing.value) {
    return InputStatus.Default("")
  }
  return when (metric) {
    is LoadState.Failure -> {
      // Only two failure codes get their own message; any other failure code leaves the field in
      // its default status.
      when (metric.status.code) {
        StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.getValue() -> {
          InputStatus.Error(notFoundMessage)
        }

        StatusCode.SOCIAL_INTERNAL_PLAYER_CANNOT_SEARCH_FOR_SELF.getValue() -> {
          InputStatus.Error(cannotSearchSelfMessage)
        }

        else -> InputStatus.Default("")
      }

    }

    is LoadState.Success, LoadState.Idle, LoadState.Loading -> InputStatus.Default("")
  }
}
