/*
 * Draws the in-game social bottom sheet from the state flow of InGameSocialViewModel. It shows a
 * spinner while loading and an error dialog on failure. Once loaded, the state's step picks either
 * the player card or a block or report confirmation. The screen keeps no state of its own: each
 * button only calls the view model, which owns the state. While an action runs, the action and
 * confirm buttons are disabled, and the cancel buttons stay usable.
 */
package com.netflix.games.social.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.games.social.InGameSocialActivity.EndOfFlowOverrideParams
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.viewmodel.InGameSocialViewModel
import com.netflix.games.social.ui.viewmodel.InGameSocialViewModel.Action
import com.netflix.games.social.ui.viewmodel.InGameSocialViewModel.State
import com.netflix.games.social.ui.viewmodel.InGameSocialViewModel.Step
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.spinner.HawkinsSpinner
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import com.netflix.hawkins.consumer.tokens.DesignToken
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.ErrorDialog
import com.netflix.mediaclient.ui.common.compose.PlayerAvatar
import com.netflix.mediaclient.ui.common.compose.width_narrowed_bottom_sheet_content
import com.netflix.nfgsdk.R

/**
 * The in-game social sheet: the player's card with the actions its relationship allows, or the
 * block or report confirmation. [endOfFlowOverrideParams] is given when the flow began with a
 * confirmation: then its close, success and cancel end the flow.
 */
@Composable
fun InGameSocialScreen(
    viewModel: InGameSocialViewModel,
    endOfFlowOverrideParams: EndOfFlowOverrideParams?,
) {
    // collectAsState recomposes the sheet each time the view model emits a new state.
    val state by viewModel.state.collectAsState()
    // BottomCenter pins the column to the bottom edge, and widthIn caps its width on wide screens.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier
                .widthIn(max = width_narrowed_bottom_sheet_content)
                .fillMaxWidth()
                .background(resolveColor(DesignToken.Color.DialogSurface))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The state is bound to current so that smart casts work, because the delegated state
            // property cannot be smart cast.
            when (val current = state) {
                is State.Loading -> HawkinsSpinner()
                is State.Failed -> ErrorDialog(onOk = { viewModel.close() }, errorCode = current.errorCode)
                is State.Loaded -> when (current.step) {
                    Step.PLAYER_CARD -> PlayerCard(current, viewModel)
                    // Both confirmations share one composable, and the step decides its texts.
                    Step.BLOCK_CONFIRMATION, Step.REPORT_CONFIRMATION -> Confirmation(current, viewModel, endOfFlowOverrideParams)
                }
            }
        }
    }
}

@Composable
private fun PlayerHeader(player: SocialPlayer) {
    // A missing handle shows as empty text and as an empty avatar name.
    val handle = player.handle.orEmpty()
    PlayerAvatar(avatarUrl = player.avatarUrl, profileName = handle, selected = false)
    Text(text = handle, style = CompositeMetrics.Typography.Title)
    // The playing line appears only when the player has a game title in presence.
    player.presenceAppTitle?.let {
        Text(
            text = stringResource(R.string.social_profile_card_playing_status, it),
            style = CompositeMetrics.Typography.BodySmall,
            color = DesignToken.Color.ForegroundSubtle,
        )
    }
}

@Composable
private fun PlayerCard(state: State.Loaded, viewModel: InGameSocialViewModel) {
    PlayerHeader(state.player)
    // The when is exhaustive over SocialRelationship, so a new relationship fails to compile until
    // it gets actions here.
    val actions = when (state.player.socialRelationship) {
        SocialRelationship.CONNECTED -> listOf(Action.REMOVE_FRIEND, Action.BLOCK, Action.REPORT)
        SocialRelationship.INCOMING_INVITE, SocialRelationship.MUTUAL_INVITE -> listOf(Action.ACCEPT_INVITE, Action.BLOCK, Action.REPORT)
        // A blocked player can only be unblocked; block and report are not offered.
        SocialRelationship.BLOCKED -> listOf(Action.UNBLOCK)
        SocialRelationship.OUTGOING_INVITE -> listOf(Action.BLOCK, Action.REPORT)
        SocialRelationship.NONE, SocialRelationship.SUGGESTED -> listOf(Action.SEND_INVITE, Action.BLOCK, Action.REPORT)
    }
    state.errorCode?.let { ErrorDialog(onOk = { viewModel.dismissError() }, errorCode = it) }
    actions.forEachIndexed { index, action ->
        ActionButton(
            text = stringResource(action.label()),
            onClick = { viewModel.onAction(action) },
            type = if (index == 0) HawkinsButtonType.Primary else HawkinsButtonType.Secondary,
            showProgress = state.running == action,
            enabled = state.running == null,
            properties = ActionButtonProperties(fillMaxWidth = true),
        )
    }
    // Cancel is not tied to the running action, so it stays enabled while a request is in flight.
    ActionButton(
        text = stringResource(R.string.social_action_cancel),
        onClick = { viewModel.close() },
        type = HawkinsButtonType.Tertiary,
        properties = ActionButtonProperties(fillMaxWidth = true),
    )
}

@Composable
private fun Confirmation(state: State.Loaded, viewModel: InGameSocialViewModel, overrides: EndOfFlowOverrideParams?) {
    // Any step other than the block confirmation reaching this composable is the report
    // confirmation.
    val block = state.step == Step.BLOCK_CONFIRMATION
    PlayerHeader(state.player)
    Text(
        text = stringResource(if (block) R.string.social_block_player_sheet_title else R.string.social_reporting_sheet_title),
        style = CompositeMetrics.Typography.TitleHeavy,
    )
    if (block) {
        Text(text = stringResource(R.string.social_block_sheet_subtitle), color = DesignToken.Color.ForegroundSubtle)
    }
    state.errorCode?.let { ErrorDialog(onOk = { viewModel.dismissError() }, errorCode = it) }
    ActionButton(
        text = stringResource(if (block) R.string.social_block else R.string.social_action_report),
        onClick = { viewModel.confirm(closeOnSuccess = overrides?.primaryActionSuccess == true) },
        showProgress = state.running != null,
        enabled = state.running == null,
        properties = ActionButtonProperties(fillMaxWidth = true),
    )
    ActionButton(
        text = stringResource(R.string.social_action_cancel),
        onClick = { viewModel.cancel(closeFlow = overrides?.secondaryActionClick == true) },
        type = HawkinsButtonType.Secondary,
        properties = ActionButtonProperties(fillMaxWidth = true),
    )
}

/**
 * Maps each Action to its button text; the when is exhaustive, so a new Action needs a label here.
 */
private fun Action.label(): Int = when (this) {
    Action.SEND_INVITE -> R.string.social_player_card_send_friend_request_cta_button
    Action.ACCEPT_INVITE -> R.string.social_accept_request_cta
    Action.REMOVE_FRIEND -> R.string.social_player_card_remove_friend_action
    Action.BLOCK -> R.string.social_player_card_block_action
    Action.UNBLOCK -> R.string.social_player_card_unblock_action
    Action.REPORT -> R.string.social_player_card_report_action
}
