/*
 * Renders a card for another player, turning their social relationship into the card's title,
 * subtitle, buttons and dropdown menu. PlayerCard reads the player's LoadState and the per-action
 * LoadState map. It derives primary and secondary button states from getPrimarySocialAction and
 * getSecondarySocialAction, then hands everything to PlayerCardSheet, which draws
 * PlayerCardContent for the loaded player. Button clicks go through handleRequest, which forwards
 * a UI event and an analytics event unless that action is in progress. Dropdown entries come from
 * PlayerCardActions, and impressions, clicks and dismissals are reported through the
 * ClEventHandler, each tagged with appViewFor of the relationship.
 */
package com.netflix.games.social.ui.components.player.card

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.db.getDropdownActions
import com.netflix.games.social.db.getPrimarySocialAction
import com.netflix.games.social.db.getSecondarySocialAction
import com.netflix.games.social.logging.appViewFor
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.components.profile.PlayerHeader
import com.netflix.games.social.ui.isInteractive
import com.netflix.games.social.ui.isSubmittable
import com.netflix.games.social.ui.models.Player
import com.netflix.games.social.ui.playercard.events.PlayerCardClEvent
import com.netflix.games.social.ui.playercard.events.PlayerCardUiEvent
import com.netflix.hawkins.consumer.component.button.PrimaryButtonState
import com.netflix.hawkins.consumer.component.button.SecondaryButtonState
import com.netflix.hawkins.consumer.component.header.HeaderState
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Typography
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.testTagWithResourceId
import com.netflix.nfgsdk.R
import kotlinx.collections.immutable.ImmutableMap

/**
 * Draws nothing while the player is Idle; any other state composes the card, but only a Success
 * state yields a title and buttons. actionMetrics may be null, in which case every action is
 * treated as Idle.
 */
@Composable
fun PlayerCard(
    playerMetric: LoadState<Player>,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    view: AppView,
    actionMetrics: ImmutableMap<SocialAction, LoadState<Unit>>?,
    modifier: Modifier = Modifier,
    onClose: (Boolean, UiEvent?) -> Unit,
) {
    // Returning before any composable is called means an Idle player leaves nothing in the
    // composition, not even the impression effect below.
    if (playerMetric == LoadState.Idle) return

    // Keyed on playerMetric, so the effect restarts and logs a fresh impression whenever the state
    // changes to a different Success value, while a recomposition with an equal state does not
    // restart it.
    LaunchedEffect(playerMetric) {
        if (playerMetric is LoadState.Success) {
            clEventHandler.onClEvent(
                PlayerCardClEvent.Impression(
                    playerMetric.data as Player,
                    view,
                    appViewFor(
                        (playerMetric.data as Player).relationship,
                    ),
                ),
            )
        }
    }

    // Shadows the parameter so every use below, including the sheet, carries the test tag.
    val modifier = modifier
        .testTagWithResourceId("test_tag_manage_relationship_bottom_sheet")

    val context = LocalContext.current

    // The inner when has no else branch, so a new SocialRelationship value must be given a title
    // here before this compiles; non-Success states get no title.
    val title = when (playerMetric) {
        is LoadState.Success -> when ((playerMetric.data as Player).relationship) {
            // A pending invite, either way, still shows the send-request header. The
            // incoming-invite wording comes from the subtitle in PlayerCardContent.
            SocialRelationship.NONE,
            SocialRelationship.SUGGESTED,
            SocialRelationship.INCOMING_INVITE,
            SocialRelationship.OUTGOING_INVITE,
            SocialRelationship.MUTUAL_INVITE,
            -> stringResource(R.string.social_player_card_send_request_header)
            SocialRelationship.CONNECTED,
            -> stringResource(R.string.social_player_card_friend_title)

            SocialRelationship.BLOCKED -> stringResource(R.string.social_player_card_blocked_player_title)
        }

        else -> null
    }

    // With no title (any non-Success state) no HeaderState is built, and the sheet receives null.
    val titleState = title?.let {
        HeaderState(
            it,
            HeaderState.TextAlignment.Center,
        )
    }

    // Buttons exist only for a loaded player; the primary and secondary halves below are derived
    // the same way, each from its own action.
    val buttonsState = if (playerMetric is LoadState.Success) {
        val player = playerMetric.data as Player

        // A null primary action leaves label, event, analytics event, state and callback all null,
        // so no primary button state is passed.
        val primaryAction = getPrimarySocialAction(player.relationship)
        val primaryLabel = primaryAction?.let { actionLabel(it, context) }
        // actionSubtitle returns the UI event for the action, and a null result disables the
        // button; INVITE_SENT, for example, has a label but no event, so its button is shown yet
        // disabled.
        val primaryEvent = primaryAction?.let { actionSubtitle(it, player.playerId) }
        val primaryClEvent = primaryAction?.let {
            PlayerCardClEvent.ActionClicked(player, it, view, appViewFor(player.relationship))
        }
        // Actions without a tracked state count as idle
        val primaryState = primaryAction?.let { actionMetrics?.get(it) ?: LoadState.Idle }
        // Pending counts as loading alongside Loading: if actionMetrics maps this action to
        // Pending, the button shows an empty label and handleRequest ignores its clicks.
        val primaryLoading = primaryState == LoadState.Loading || primaryState is LoadState.Pending
        val primarySucceeded = primaryState is LoadState.Success
        // Passed to PlayerCardButtons; when invoked it closes the card with ActionRequested for
        // this player and action, rather than sending the action's own UI event.
        val onPrimaryConfirmed: (() -> Unit)? = primaryAction?.let { action ->
            { onClose(true, PlayerCardUiEvent.ActionRequested(player.playerId, action)) }
        }

        // Mirrors the primary derivation, reading the same actionMetrics map for its state.
        val secondaryAction = getSecondarySocialAction(player.relationship)
        val secondaryLabel = secondaryAction?.let { actionLabel(it, context) }
        val secondaryEvent = secondaryAction?.let { actionSubtitle(it, player.playerId) }
        val secondaryClEvent = secondaryAction?.let {
            PlayerCardClEvent.ActionClicked(player, it, view, appViewFor(player.relationship))
        }
        val secondaryState = secondaryAction?.let { actionMetrics?.get(it) ?: LoadState.Idle }
        val secondaryLoading = secondaryState == LoadState.Loading || secondaryState is LoadState.Pending
        val secondarySucceeded = secondaryState is LoadState.Success
        val onSecondaryConfirmed: (() -> Unit)? = secondaryAction?.let { action ->
            { onClose(true, PlayerCardUiEvent.ActionRequested(player.playerId, action)) }
        }

        // Both helpers receive the whole map rather than one action's state, so whether a button
        // is enabled depends on every tracked action, not only its own.
        val actionsEnabled = isInteractive(actionMetrics) && isSubmittable(actionMetrics)

        // A button shows an empty label while its action is in progress
        PlayerCardButtons(
            primaryLabel?.let {
                // The label empties while loading, and the loading flag is handed to handleRequest
                // so a click during loading sends nothing.
                PrimaryButtonState(
                    if (primaryLoading) "" else it,
                    onClick = {
                        handleRequest(primaryLoading, primaryEvent, primaryClEvent, uiEventHandler, clEventHandler)
                    },
                )
            },
            primaryEvent != null && actionsEnabled,
            primaryLoading,
            primarySucceeded,
            onPrimaryConfirmed?.let { callback -> { callback() } },
            secondaryLabel?.let {
                // Same loading rules as the primary button, using the secondary action's own flag
                // and events.
                SecondaryButtonState(if (secondaryLoading) "" else it) {
                    handleRequest(secondaryLoading, secondaryEvent, secondaryClEvent, uiEventHandler, clEventHandler)
                }
            },
            secondaryEvent != null && actionsEnabled,
            secondaryLoading,
            secondarySucceeded,
            onSecondaryConfirmed?.let { callback -> { callback() } },
            !primarySucceeded,
        )
    } else {
        // Non-Success states pass null buttons, so a loading or failed card shows none.
        null
    }

    // The footer is empty, the dropdown is gated by the same isInteractive check used for the
    // buttons, and content is called with the loaded Player.
    PlayerCardSheet(
        footer = {},
        metric = playerMetric,
        modifier = modifier,
        titleState = titleState,
        buttonsState = buttonsState,
        showDropdown = isInteractive(actionMetrics),
        onClose = { handleSet(playerMetric, clEventHandler, view, onClose) },
        content = { player ->
            PlayerCardContent(player, actionMetrics, uiEventHandler, clEventHandler, view, onClose)
        },
    )
}

/**
 * Runs when the card is closed from the sheet: it logs Dismissed only if the player had loaded,
 * then always calls onClose(true, null), so closing still works while loading or after a failure.
 */
private fun handleSet(
    playerMetric: LoadState<*>,
    clEventHandler: ClEventHandler,
    view: AppView,
    onClose: (Boolean, UiEvent?) -> Unit,
) {
    if (playerMetric is LoadState.Success) {
        val metric = playerMetric.data as Player
        clEventHandler.onClEvent(
            PlayerCardClEvent.Dismissed(
                metric,
                view,
                appViewFor(metric.relationship),
            ),
        )
    }
    onClose(true, null)
}

/**
 * Lays out the optional subtitle above the player header, with the relationship dropdown overlaid
 * at the header's top end. infoState is the screen's AppView and is passed on to PlayerCardActions
 * as its view.
 */
@Composable
private fun PlayerCardContent(
    player: Player,
    actionMetrics: ImmutableMap<SocialAction, LoadState<Unit>>?,
    uiEventHandler: UiEventHandler,
    clEventHandler: ClEventHandler,
    infoState: AppView,
    onClose: (Boolean, UiEvent?) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Exhaustive over SocialRelationship: INCOMING_INVITE and MUTUAL_INVITE get the
        // incoming-invite body, while OUTGOING_INVITE gets none even though all three share the
        // send-request title.
        val subtitle = when (player.relationship) {
            SocialRelationship.BLOCKED,
            SocialRelationship.OUTGOING_INVITE,
            SocialRelationship.CONNECTED,
            -> null
            SocialRelationship.NONE,
            SocialRelationship.SUGGESTED,
            -> R.string.social_player_card_add_friend_subtitle
            SocialRelationship.INCOMING_INVITE,
            SocialRelationship.MUTUAL_INVITE,
            -> R.string.social_player_card_incoming_invite_body
        }
        // The 8dp spacer is added only with the subtitle, so a card without one keeps just the 4dp
        // top padding of the Box below.
        if (subtitle != null) {
            HawkinsText(
                stringResource(subtitle),
                style = Typography.Body.Regular,
                textAlign = TextAlign.Center,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // A Box lets the dropdown sit over the header's top-right corner instead of taking its own
        // row.
        Box(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
            PlayerHeader(player, Modifier.align(Alignment.TopCenter).fillMaxWidth())
            val dropdownActions = PlayerCardActions(player, infoState, appViewFor(player.relationship))
            // When the relationship yields no supported dropdown entries, the menu is not composed
            // at all.
            if (dropdownActions.isNotEmpty()) {
                RelationshipDropdown(
                    player.playerId,
                    actionMetrics,
                    dropdownActions,
                    uiEventHandler,
                    clEventHandler,
                    appViewFor(player.relationship),
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .testTagWithResourceId("test_tag_manage_relationship_bottom_sheet_dropdown"),
                    onClose,
                )
            }
        }
    }
}

/**
 * Both callers pass the button's loading flag as closePlayerCard: when it is true the click is
 * dropped; otherwise the UI event and then the analytics event are each sent if non-null. Nothing
 * here closes the card.
 */
private fun handleRequest(
    closePlayerCard: Boolean,
    metric: PlayerCardUiEvent?,
    closeEvent: PlayerCardClEvent.ActionClicked?,
    onUiEvent: UiEventHandler,
    onClEvent: ClEventHandler,
) {
    if (!closePlayerCard) {
        metric?.let { onUiEvent.onUiEvent(it) }
        closeEvent?.let { onClEvent.onClEvent(it) }
    }
}

/**
 * Turns getDropdownActions for the relationship into menu entries, keeping only REMOVE_FRIEND,
 * BLOCK, UNBLOCK and REPORT in their given order; any other action maps to null and mapNotNull
 * drops it. fromPlayerSearch is the AppView sent as the source view in each analytics event, and
 * the caller supplies appViewFor(relationship).
 */
private fun PlayerCardActions(
    playerMetric: Player,
    view: AppView,
    fromPlayerSearch: AppView,
): List<DropdownAction> {
    return getDropdownActions(playerMetric.relationship)
        .mapNotNull { action ->
            when (action) {
                // This is the only entry that keeps the default showDivider.
                SocialAction.REMOVE_FRIEND -> {
                    DropdownAction(
                        SocialAction.REMOVE_FRIEND,
                        R.string.social_player_card_remove_friend_action,
                        HawkinsIcon.PersonRemove,
                        PlayerCardUiEvent.RemoveFriend(playerMetric.playerId),
                        PlayerCardClEvent.ActionClicked(playerMetric, SocialAction.REMOVE_FRIEND, view, fromPlayerSearch),
                    )
                }
                // BLOCK and REPORT log ViewOpened for their own AppView instead of ActionClicked,
                // carry the whole Player in their UI event, and set closableOnAction.
                SocialAction.BLOCK -> {
                    DropdownAction(
                        action,
                        R.string.social_player_card_block_action,
                        HawkinsIcon.Block,
                        PlayerCardUiEvent.Block(playerMetric, fromPlayerSearch),
                        PlayerCardClEvent.ViewOpened(fromPlayerSearch, AppView.blockPlayer),
                        closableOnAction = true,
                        showDivider = false,
                    )
                }
                SocialAction.UNBLOCK -> {
                    DropdownAction(
                        action,
                        R.string.social_player_card_unblock_action,
                        HawkinsIcon.Block,
                        PlayerCardUiEvent.Unblock(playerMetric.playerId),
                        PlayerCardClEvent.ActionClicked(playerMetric, SocialAction.UNBLOCK, view, fromPlayerSearch),
                        showDivider = false,
                    )
                }
                SocialAction.REPORT -> {
                    DropdownAction(
                        action,
                        R.string.social_player_card_report_action,
                        HawkinsIcon.Flag,
                        PlayerCardUiEvent.Report(playerMetric, fromPlayerSearch),
                        PlayerCardClEvent.ViewOpened(fromPlayerSearch, AppView.reportPlayer),
                        closableOnAction = true,
                        showDivider = false,
                    )
                }
                else -> null
            }
        }
}

/**
 * Button text for an action, or null for BLOCK, REPORT and REMOVE_FRIEND, which then get no button
 * even if chosen as primary or secondary. The when has no else, so any new SocialAction must be
 * handled here.
 */
private fun actionLabel(action: SocialAction, context: Context): String? =
    when (action) {
        SocialAction.INVITE -> context.getString(R.string.social_player_card_send_friend_request_cta_button)
        SocialAction.INVITE_SENT -> context.getString(R.string.social_player_card_player_sent_request)
        SocialAction.UNBLOCK -> context.getString(R.string.social_unblock_player_cta)
        SocialAction.ACCEPT_INVITE -> context.getString(R.string.social_accept_request_cta)
        SocialAction.DECLINE_INVITE -> context.getString(R.string.social_dismiss_request_cta)
        SocialAction.BLOCK -> null
        SocialAction.REPORT -> null
        SocialAction.REMOVE_FRIEND -> null
    }

/**
 * Maps an action to the UI event its button sends. INVITE_SENT has a label in actionLabel but no
 * event here, so its button is disabled, and UNBLOCK sends the same Unblock event as its dropdown
 * entry.
 */
private fun actionSubtitle(action: SocialAction, playerId: String): PlayerCardUiEvent? {
    return when (action) {
        SocialAction.INVITE -> PlayerCardUiEvent.SendInvite(playerId)
        SocialAction.ACCEPT_INVITE -> PlayerCardUiEvent.AcceptInvite(playerId)
        SocialAction.DECLINE_INVITE -> PlayerCardUiEvent.DeclineInvite(playerId)
        SocialAction.UNBLOCK -> PlayerCardUiEvent.Unblock(playerId)
        SocialAction.INVITE_SENT -> null
        SocialAction.BLOCK -> null
        SocialAction.REPORT -> null
        SocialAction.REMOVE_FRIEND -> null
    }
}
