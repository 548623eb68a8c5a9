package com.netflix.games.social.ui.ingame

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.cl.model.AppView
import com.netflix.games.social.SocialConfig
import com.netflix.games.social.ui.ViewState
import com.netflix.mediaclient.ui.common.compose.ErrorDialog
import com.netflix.games.social.ui.components.ingame.InGameStatusSection
import com.netflix.games.social.ui.components.ingame.InviteListSection
import com.netflix.games.social.ui.components.ingame.RequestedListSection
import com.netflix.games.social.ui.viewmodel.InGameViewModel
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overWidthThreshold
import com.netflix.mediaclient.ui.common.compose.width_narrowed_bottom_sheet_content
import com.netflix.mediaclient.util.testTagWithResourceId

import kotlinx.coroutines.CoroutineScope

/**
 * Lays out the in-game social sections inside a [BoxWithConstraints] that fills the available space,
 * and shows an error dialog while the view model's error state asks for one.
 *
 * @param model the view model providing the event handlers and the state flows
 * @param modifier the [Modifier] applied to the container and to the error dialog
 * @param options optional value handed on to the invite and requested list sections
 */
@Composable
fun InGameScreen(
	model: InGameViewModel,
	modifier: Modifier = Modifier,
	options: SocialConfig.Options? = null,
) {

	// Coroutines launched in this scope are cancelled when the screen leaves composition.
	val coroutineScope = rememberCoroutineScope()
	val uiEventHandler = model.uiEventHandler()
	val eventHandler = model.clEventHandler()
	val view = model.appView()
	val inGameUiState = model.inGameUiState().collectAsStateWithLifecycle()

	val inviteFriendsWidgetInviteList = model.inviteList().collectAsStateWithLifecycle()
	val inviteFriendsWidgetRequestedList = model.requestedList().collectAsStateWithLifecycle()
	val shouldDisplayErrorDialog = model.errorState().collectAsStateWithLifecycle()

	BoxWithConstraints(
		modifier = modifier
			.fillMaxSize(),
	) {
		// The scope is passed on so the content can measure the incoming constraints against the
		// width threshold.
		InGameContent(
			model = model,
			uiEventHandler = uiEventHandler,
			eventHandler = eventHandler,
			view = view,
			coroutineScope = coroutineScope,
			options = options,
			inGameUiState = inGameUiState,
			inviteFriendsWidgetInviteList = inviteFriendsWidgetInviteList,
			inviteFriendsWidgetRequestedList = inviteFriendsWidgetRequestedList,
			boxWithConstraintsScope = this,
		)
	}

	// Placed after the box, so the dialog is composed after the sections.
	if (shouldDisplayErrorDialog.value.isVisible()) {
		// Applying a Test Tag on the Error Dialog helps
		// to identify it in UI Tests
		val testTaggedModifier = modifier.testTagWithResourceId(
			"test_tag_in_game_error_dialog",
		)
		ErrorDialog(
			{
				// The error state is read again when the dialog is closed, so the close event
				// carries the dialog parameters current at that moment, not those from when the
				// dialog first appeared.
				uiEventHandler.onUiEvent(
					BaseUiEvent.CloseErrorDialog(
						shouldDisplayErrorDialog.value.dialogParams(),
					),
				)
			},
			testTaggedModifier,
			shouldDisplayErrorDialog.value.errorCode(),
		)
	}
}

/**
 * Generic arguments are erased at runtime, so the Pair casts below check only that the value is a
 * Pair; its contents are never checked.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun InGameContent(
	model: InGameViewModel,
	uiEventHandler: UiEventHandler,
	eventHandler: ClEventHandler,
	view: AppView,
	coroutineScope: CoroutineScope,
	options: SocialConfig.Options?,
	inGameUiState: State<*>,
	inviteFriendsWidgetInviteList: State<*>,
	inviteFriendsWidgetRequestedList: State<*>,
	boxWithConstraintsScope: BoxWithConstraintsScope,
) {

	// Cap the width of each section when the available width is over the threshold.
	val isOverWidthThreshold = boxWithConstraintsScope.overWidthThreshold()

	// Collected once and shared, so all three sections see the same invite statuses.
	val inviteFriendsWidgetContent = model.inviteStatuses().collectAsStateWithLifecycle()
	// The UI state must hold a ViewState, or this cast throws ClassCastException.
	InGameStatusSection(
		inGameUiState.value as ViewState,
		uiEventHandler,
		eventHandler,
		view,
		inviteFriendsWidgetContent.value,
		coroutineScope,
		if (isOverWidthThreshold) {
			// Sets only a maximum width, so narrower content keeps its own size.
			Modifier.widthIn(max = width_narrowed_bottom_sheet_content)
		} else {
			Modifier
		},
	)

	// Pair is covariant, so Pair<Nothing, Nothing> is accepted wherever a Pair is expected.
	val inviteList = inviteFriendsWidgetInviteList.value as Pair<Nothing, Nothing>
	InviteListSection(
		inviteList,
		uiEventHandler,
		eventHandler,
		inviteFriendsWidgetContent.value,
		coroutineScope,
		if (isOverWidthThreshold) {
			Modifier.widthIn(max = width_narrowed_bottom_sheet_content)
		} else {
			Modifier
		},
		options,
	)

	val requestedList = inviteFriendsWidgetRequestedList.value as Pair<Nothing, Nothing>
	RequestedListSection(
		requestedList,
		uiEventHandler,
		eventHandler,
		inviteFriendsWidgetContent.value,
		coroutineScope,
		if (isOverWidthThreshold) {
			Modifier.widthIn(max = width_narrowed_bottom_sheet_content)
		} else {
			Modifier
		},
		options,
	)
}
