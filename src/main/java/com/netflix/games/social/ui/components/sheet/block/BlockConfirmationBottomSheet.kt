/*
 * Renders a bottom sheet that asks the user to confirm blocking or unblocking a social player,
 * with education rows, a main action and a cancel action. The main composable reads the player
 * from the UiState pair and assigns the file-level isBlocked state, and every helper below reads
 * that value instead of taking it as a parameter, so it must be set before they run. The main
 * action sends a block or unblock UI event plus an analytics event. The per-action entry in
 * updatingFlow drives the loading and updated flags. Completion, cancel and dismiss each report
 * through onRemoveComplete with a close flag and an optional follow-up event.
 */
package com.netflix.games.social.ui.components.sheet.block

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.options.SocialSheetOptions
import com.netflix.games.social.ui.UiState
import com.netflix.games.social.ui.events.player.PlayerClEvent
import com.netflix.games.social.ui.events.player.PlayerUiEvent
import com.netflix.games.social.ui.hasPendingUpdate
import com.netflix.games.social.ui.hasUpdateResult
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.action.HawkinsBottomSheetAction
import com.netflix.hawkins.consumer.component.action.HawkinsBottomSheetSecondaryAction
import com.netflix.hawkins.consumer.component.bottomsheet.HawkinsBottomSheetTitle
import com.netflix.hawkins.consumer.component.icon.HawkinsIcon
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.overBottomSheetWidthThreshold
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap

/**
 * Single Compose state for the whole file, so any composition of the sheet overwrites it. The
 * education layouts, subtitle and toggle handler read it at their own composition or click time.
 */
private var isBlocked: Boolean by mutableStateOf(false)

/**
 * Rows shown when the player is already blocked; the second row reuses the same text as the
 * pre-block list.
 */
private val blockedEducationItems = listOf(
    EducationItem(
        HawkinsIcon.Block,
        R.string.social_block_education_info_already_blocked
    ),
    EducationItem(
        HawkinsIcon.InfoSecond,
        R.string.social_block_education_info_2
    )
)
/**
 * Three rows shown before blocking; wide layouts split the width three ways, narrow ones stack
 * them.
 */
private val blockEducationItems = listOf(
    EducationItem(
        HawkinsIcon.Block,
        R.string.social_block_education_info_1
    ),
    EducationItem(
        HawkinsIcon.InfoSecond,
        R.string.social_block_education_info_2
    ),
    EducationItem(
        HawkinsIcon.InfoThird,
        R.string.social_block_education_info_3
    )
)

/**
 * Draws nothing while the player state is Idle. In any other non-Success state the sheet still
 * renders with that state, but with no title and no actions. The player is non-null only for
 * Success.
 */
@Composable
fun BlockConfirmationBottomSheet(
    appView: Pair<AppView, UiState<SocialPlayer>>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    updatingFlow: ImmutableMap<SocialAction, UiState<Unit>>?,
    onRemoveComplete: (success: Boolean, uiEvent: PlayerUiEvent?) -> Unit,
    modifier: Modifier = Modifier,
    relationshipResult: SocialSheetOptions? = null
) {
    val appViewParam = appView.first
    val playerStateFlow = appView.second
    if (playerStateFlow == UiState.Idle) {
        return
    }
    val context = LocalContext.current
    var player: SocialPlayer? = null
    if (playerStateFlow is UiState.Success) {
        player = playerStateFlow.data
    }
    // Recomputed on every composition; a null player yields false, so a sheet that is not yet
    // loaded uses the block wording and items.
    isBlocked = player?.relationship == SocialRelationship.BLOCKED

    // The confirmation sheet was opened for a player who is already blocked: log it as a social API error.
    if (isBlocked) {
        // Sits in the composable body rather than an effect, so it runs on each composition in
        // which isBlocked is true, not just once per sheet.
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.socialApi,
                null,
                ErrorDetails(
                    "SOCIAL_INTERNAL_PLAYER_ALREADY_BLOCKED",
                    StatusCode.SOCIAL_INTERNAL_PLAYER_ALREADY_BLOCKED.getValue().toString(),
                    true,
                    null,
                    null
                ),
                null,
                NetflixPlatformProvider.gameSdkType,
                null
            )
        )
    }

    // Keyed on the whole pair, so a change such as Loading becoming Success restarts the effect.
    // SheetShown is sent only when that composition's player was non-null.
    LaunchedEffect(appView) {
        player?.let {
            clEventHandler.onClEvent(
                PlayerClEvent.SheetShown(
                    it,
                    appViewParam,
                    AppView.blockPlayer
                )
            )
        }
    }
    val testTag = modifier.testTagWithResourceId("test_tag_block_confirmation_bottom_sheet")
    // The title appears only once a player is loaded; for example, a blocked player gets the
    // blocked-player title with centred alignment.
    val titleContent = if (player == null) null else {
        val title = if (isBlocked)
            context.getString(R.string.social_player_card_blocked_player_title)
        else context.getString(R.string.social_block_player_sheet_title)
        HawkinsBottomSheetTitle(title, HawkinsBottomSheetTitle.TitleAlignment.Center)
    }
    // Actions exist only for Success, where the smart cast gives the loaded player directly.
    val tertiaryActionContent = if (playerStateFlow !is UiState.Success) null else {
        val statePlayer = playerStateFlow.data
        // The lookup key follows the current state: a blocked player reads the UNBLOCK entry of
        // updatingFlow, others read BLOCK.
        val action = if (isBlocked) SocialAction.UNBLOCK else SocialAction.BLOCK
        // A null map or a missing key counts as Idle, which leaves both isLoading and isUpdated
        // false.
        val updateState = updatingFlow?.get(action) ?: UiState.Idle
        val isLoading = updateState == UiState.Loading || updateState is UiState.Pending
        val isUpdated = updateState is UiState.Success
        // Both helpers must be true for the flow; the result is passed in two argument positions
        // below.
        val hasUserInitiatedRequest = hasPendingUpdate(updatingFlow) && hasUpdateResult(updatingFlow)
        val blockText = if (isBlocked) context.getString(R.string.social_player_card_unblock_action) else context.getString(R.string.social_block)
        val tertiaryAction = HawkinsBottomSheetAction(
            blockText,
            onClick = { toggleBlockState(uiEventHandler, statePlayer, clEventHandler, appViewParam) },
        )
        val cancelAction = HawkinsBottomSheetSecondaryAction(
            context.getString(R.string.social_action_cancel),
            { onCancelClicked(relationshipResult, onRemoveComplete, statePlayer, clEventHandler, appViewParam) }
        )
        // The completion lambda reads isBlocked when it runs, not when it was built. Cancel stays
        // enabled only until the action's state is Success.
        HawkinsBottomSheetTertiaryActionContent(
            tertiaryAction,
            hasUserInitiatedRequest,
            isLoading,
            isUpdated,
            {
                // With no sheet options the first argument defaults to true.
                onRemoveComplete(
                    relationshipResult?.closeOnComplete ?: true,
                    PlayerUiEvent.RelationshipActionDone(
                        statePlayer.playerId,
                        if (isBlocked) SocialAction.UNBLOCK else SocialAction.BLOCK
                    )
                )
            },
            cancelAction,
            hasUserInitiatedRequest,
            isCancellable = !isUpdated
        )
    }
    // The content lambda runs with a BoxWithConstraintsScope receiver, which BlockEducation needs
    // for its width check. Dismiss passes the nullable player, so it may run before loading
    // finishes.
    HawkinsBottomSheet(
        state = playerStateFlow,
        content = { _ -> BlockEducation(this) },
        modifier = testTag,
        titleContent = titleContent,
        tertiaryActionContent = tertiaryActionContent,
        onDismiss = { onHide(relationshipResult, onRemoveComplete, player, clEventHandler, appViewParam) },
        isUpdating = hasPendingUpdate(updatingFlow),
        footnoteContent = {}
    )
}

// Wide sheets show the education items side by side, narrow ones as a list.
@Composable
private fun BlockEducation(scope: BoxWithConstraintsScope) {
    if (scope.overBottomSheetWidthThreshold()) {
        WideBlockEducation()
    } else {
        NarrowBlockEducation()
    }
}

@Composable
private fun NarrowBlockEducation() {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(12.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Chooses between two and three items from the shared isBlocked state.
            val items = if (isBlocked) blockedEducationItems else blockEducationItems
            items.forEach {
                EducationRowItem(it, Modifier.fillMaxWidth())
            }
        }
        Spacer(Modifier.height(12.dp))
        BlockSheetSubtitle()
    }
}

@Composable
private fun EducationRowItem(item: EducationItem, modifier: Modifier = Modifier) {
    // Places the icon on the left, then 10dp of space, then body text of up to three lines.
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description; the text next to it carries the meaning.
        Image(
            painter = painterResource(item.icon.resId),
            contentDescription = null)
        Spacer(modifier = Modifier.size(10.dp))
        HawkinsText(
            text = stringResource(item.textResId),
            typography = HawkinsTokens.Typography.Body,
            textAlign = TextAlign.Start,
            maxLines = 3
        )
    }
}

/**
 * Branches on isBlocked at click time. The UI event is sent first and the analytics event second.
 * Unblock is tagged with the unblock button view, while block uses the block-player view.
 */
private fun toggleBlockState(
    uiEventHandler: UiEventHandler,
    player: SocialPlayer,
    clEventHandler: ClEventHandler,
    appView: AppView
) {
    if (isBlocked) {
        uiEventHandler.onUiEvent(PlayerUiEvent.UnblockPlayer(player.playerId))
        clEventHandler.onClEvent(
            PlayerClEvent.ActionClicked(
                player,
                SocialAction.UNBLOCK,
                appView,
                AppView.unblockButton
            )
        )
    } else {
        uiEventHandler.onUiEvent(PlayerUiEvent.BlockPlayer(player.playerId))
        clEventHandler.onClEvent(
            PlayerClEvent.ActionClicked(
                player,
                SocialAction.BLOCK,
                appView,
                AppView.blockPlayer
            )
        )
    }
}

@Composable
private fun BlockSheetSubtitle() {
    // Already-blocked players get no subtitle, so both layouts end after their spacer.
    if (isBlocked) return
    HawkinsText(
        text = stringResource(R.string.social_block_sheet_subtitle),
        modifier = Modifier.fillMaxWidth(),
        color = HawkinsTokens.TextColor.Subtitle,
        typography = HawkinsTokens.Typography.Subtitle,
        textAlign = TextAlign.Center,
        maxLines = 2
    )
}

@Composable
private fun EducationColumnItem(item: EducationItem, modifier: Modifier = Modifier) {
    // Stacks the icon above centred caption text of up to four lines, for the side-by-side layout.
    Column(
        modifier = modifier
            .padding(vertical = 8.dp, horizontal = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(item.icon.resId),
            contentDescription = null)
        Spacer(modifier = Modifier.size(10.dp))
        HawkinsText(
            text = stringResource(item.textResId),
            typography = HawkinsTokens.Typography.Caption,
            textAlign = TextAlign.Center,
            maxLines = 4
        )
    }
}

@Composable
private fun WideBlockEducation() {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(12.dp))
        // Every item gets weight 1f, so two items take half the width each and three take a third
        // each.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            val items = if (isBlocked) blockedEducationItems else blockEducationItems
            items.forEach {
                EducationColumnItem(
                    item = it,
                    Modifier.weight(1f)
                )
            }
        }
        // Leaves 18dp before the subtitle here, versus 12dp in the narrow layout.
        Spacer(Modifier.height(18.dp))
        BlockSheetSubtitle()
    }
}

/**
 * If closeOnCancel is true, it reports success with no follow-up event. If the options are null or
 * the flag is false, it reports false with ReturnToPlayer for this player. Analytics are logged
 * after the callback in either case.
 */
private fun onCancelClicked(
    relationshipResult: SocialSheetOptions?,
    onRemoveComplete: (success: Boolean, uiEvent: PlayerUiEvent?) -> Unit,
    player: SocialPlayer,
    clEventHandler: ClEventHandler,
    hideAppView: AppView
) {
    if (relationshipResult?.closeOnCancel == true) {
        onRemoveComplete(true, null)
    } else {
        onRemoveComplete(false, PlayerUiEvent.ReturnToPlayer(player.playerId))
    }
    clEventHandler.onClEvent(
        PlayerClEvent.CancelClicked(
            player,
            hideAppView,
            AppView.blockPlayer
        )
    )
}

/**
 * Logs the dismissal only when a player was loaded. It always calls onRemoveComplete with
 * closeOnDismiss, defaulting to true when there are no options, and never passes a follow-up
 * event.
 */
private fun onHide(
    relationshipResult: SocialSheetOptions?,
    onRemoveComplete: (success: Boolean, uiEvent: PlayerUiEvent?) -> Unit,
    player: SocialPlayer?,
    clEventHandler: ClEventHandler,
    hideAppView: AppView
) {
    if (player != null) {
        clEventHandler.onClEvent(
            PlayerClEvent.SheetDismissed(
                player,
                hideAppView,
                AppView.blockPlayer
            )
        )
    }
    onRemoveComplete(
        relationshipResult?.closeOnDismiss ?: true,
        null
    )
}
