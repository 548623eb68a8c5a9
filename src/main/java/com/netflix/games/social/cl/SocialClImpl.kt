/*
 * Turns social-screen UI moments (player rows shown, player cards shown, generic selects and
 * social actions chosen, closed or cancelled) into events and hands them to a ClLogger, writing a
 * debug line after each event sent. Every player-related method first requires a non-null
 * profileUcid; when it is null, an error is logged and no event is sent. Otherwise the player and
 * profile id go through fromPlayer, and the result is sent with gamePlaySessionId, the views and a
 * command. The only shared state is loggedRows, which keeps row events from repeating.
 */
package com.netflix.games.social.cl

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.SocialActionSelected
import com.netflix.cl.model.event.discrete.game.SocialPlayerCardPresented
import com.netflix.cl.model.event.discrete.game.SocialPlayerRowPresented
import com.netflix.cl.model.game.GamePlayerList
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger as ClLoggerImpl
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.SocialsPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * The logger defaults to a new DefaultClLogger (imported as ClLoggerImpl), but any ClLogger can be
 * passed in to receive the events.
 */
class SocialClImpl(private val logger: ClLogger = ClLoggerImpl()) : SocialCl {
    companion object {
        private const val TAG = "SocialClImpl"
    }

    // Each player row is logged only once per instance
    private val loggedRows = mutableSetOf<String>()
    /**
     * Row events are deduplicated by player.id alone, not by row, view or playerList. For example,
     * player "a" shown at row 0 and later again at row 3 produces one event, for row 0.
     */
    override fun logSocialPlayerRowPresented(
        profileUcid: String?,
        view: AppView,
        playerList: GamePlayerList,
        row: Int,
        player: SocialsPlayer
    ) {
        // The null check runs before loggedRows.add, so a call rejected for a missing profileUcid
        // does not mark the player as logged. A later call with an id can still log that player.
        if (profileUcid == null) {
            Log.e(TAG, "logSocialPlayerRowPresented: profileUcid is null")
            return
        }
        // Set.add returns true only the first time an id is inserted, so this branch runs once per
        // player per instance.
        if (loggedRows.add(player.id)) {
            val socialDbRecord = fromPlayer(player, profileUcid)
            logger.logEvent(
                SocialPlayerRowPresented(
                    NetflixPlatformProvider.gamePlaySessionId,
                    playerList,
                    row.toDouble(),
                    socialDbRecord,
                    view,
                    null,
                    null
                )
            )
            Log.d(
                TAG,
                "logSocialPlayerRowPresented() called with: profileUcid = $profileUcid, view = $view, row = $row, socialsPlayer = $player, "
            )
        }
    }

    /**
     * Unlike the player methods, this needs no profile id or player record, and parentView may be
     * null.
     */
    override fun logSelectedEvent(
        parentView: AppView?,
        view: AppView
    ) {
        logger.logEvent(
            Selected(
                view,
                parentView,
                CommandValue.SelectCommand,
                null
            )
        )
        Log.d(TAG, "logSelectedEvent() called with: view = $view, ")
    }

    /**
     * Always sends CloseCommand, whatever the action on screen was.
     */
    override fun logSocialActionSelectedClosed(
        profileUcid: String?,
        parentView: AppView,
        view: AppView,
        player: SocialsPlayer
    ) {
        if (profileUcid == null) {
            Log.e(TAG, "logSocialActionSelectedDismissed: profileUcid is null")
            return
        }
        val socialDbRecord = fromPlayer(player, profileUcid)
        logger.logEvent(
            SocialActionSelected(
                NetflixPlatformProvider.gamePlaySessionId,
                socialDbRecord,
                view,
                parentView,
                CommandValue.CloseCommand,
                null
            )
        )
        Log.d(
            TAG,
            "logSocialActionSelectedClosed() called with: " +
                "profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $player, "
        )
    }

    override fun logSocialActionSelected(
        profileUcid: String?,
        parentView: AppView?,
        view: AppView,
        player: SocialsPlayer,
        action: SocialAction
    ) {
        if (profileUcid == null) {
            Log.e(TAG, "logSocialActionSelected: profileUcid is null")
            return
        }
        val socialDbRecord = fromPlayer(player, profileUcid)

        // Used as an expression, this when must cover every SocialAction. Adding a new constant
        // therefore fails to compile until it is mapped here.
        val command: CommandValue? = when (action) {
            SocialAction.BLOCK -> CommandValue.BlockPlayerCommand
            SocialAction.UNBLOCK -> CommandValue.UnblockPlayerCommand
            SocialAction.INVITE -> CommandValue.SendFriendRequestCommand
            SocialAction.ACCEPT_INVITE -> CommandValue.AcceptFriendRequestCommand
            SocialAction.DECLINE_INVITE -> CommandValue.DeclineFriendRequestCommand
            SocialAction.REPORT -> CommandValue.ReportPlayerCommand
            SocialAction.REMOVE_FRIEND -> CommandValue.RemoveFriendCommand
            // INVITE_SENT has no command. It takes the error branch below, so selecting it sends
            // no event.
            SocialAction.INVITE_SENT -> null
        }

        // Only a known command produces an event. A null command only writes an error log, so
        // callers get no failure signal.
        if (command == null) {
            Log.e(
                TAG,
                "logSocialActionSelected: command value for social action ($action) is missing"
            )
        } else {
            logger.logEvent(
                SocialActionSelected(
                    NetflixPlatformProvider.gamePlaySessionId,
                    socialDbRecord,
                    view,
                    parentView,
                    command,
                    null
                )
            )
            Log.d(
                TAG,
                "logSocialActionSelected() called with: " +
                    "profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $player, command = $command, "
            )
        }
    }

    /**
     * SocialPlayerCardPresented takes parentView before the player record, the reverse of
     * SocialActionSelected. Keep the positional arguments in this order when editing.
     */
    override fun logSocialPlayerCardPresented(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        player: SocialsPlayer
    ) {
        if (profileUcid == null) {
            Log.e(TAG, "logSocialPlayerCardPresented: profileUcid is null")
            return
        }
        val socialDbRecord = fromPlayer(player, profileUcid)
        logger.logEvent(
            SocialPlayerCardPresented(
                NetflixPlatformProvider.gamePlaySessionId,
                parentView,
                socialDbRecord,
                appView,
                null,
                null
            )
        )
        Log.d(
            TAG,
            "logSocialPlayerCardPresented() called with: profileUcid = $profileUcid, " +
                "parentView = $parentView, socialPlayerCardPresented = $player, appView = $appView"
        )
    }

    /**
     * Same shape as the close method, but with CancelCommand, so cancel and close stay separate
     * events downstream.
     */
    override fun logSocialActionSelectedCancelled(
        profileUcid: String?,
        parentView: AppView,
        view: AppView,
        player: SocialsPlayer
    ) {
        if (profileUcid == null) {
            Log.e(TAG, "logSocialActionSelectedCancelled: profileUcid is null")
            return
        }
        val socialDbRecord = fromPlayer(player, profileUcid)
        logger.logEvent(
            SocialActionSelected(
                NetflixPlatformProvider.gamePlaySessionId,
                socialDbRecord,
                view,
                parentView,
                CommandValue.CancelCommand,
                null
            )
        )
        Log.d(
            TAG,
            "logSocialActionSelectedCancelled() called with: " +
                "profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $player, "
        )
    }
}
