/*
 * Tests InGameSocialViewModel against a repo that holds one player's relationship and records each
 * action sent to it. The tests step the view model through the player card and the block and
 * report confirmations. The loaded helper drains the main looper and casts state to State.Loaded,
 * so each check reads step, player or errorCode after queued work has run. One test starts from
 * showSocialPlayer; the other starts from showReportConfirmation or showBlockConfirmation and
 * checks when closeEvent is set.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.viewmodel.InGameSocialViewModel.Action
import com.netflix.games.social.ui.viewmodel.InGameSocialViewModel.State
import com.netflix.games.social.ui.viewmodel.InGameSocialViewModel.Step
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The in-game social flow the game opens for a player: the card's actions change the player's
 * relationship, block and report are confirmed first, and a flow the game began with a
 * confirmation ends when it is sent or cancelled.
 */
/** Members the flow does not use. */
private val NoRepo = java.lang.reflect.Proxy.newProxyInstance(SocialRepo::class.java.classLoader, arrayOf(SocialRepo::class.java)) { _, m, _ ->
    throw UnsupportedOperationException(m.name)
} as SocialRepo

@RunWith(RobolectricTestRunner::class)
class InGameSocialViewModelTest {
    /** Keeps one player's relationship; [failing] actions answer an error. */
    private class PlayerRepo(var relationship: SocialRelationship, val failing: Set<String> = emptySet()) :
        SocialRepo by NoRepo {
        /**
         * Names of the calls that reached answer, in order, failed ones included. After
         * ACCEPT_INVITE followed by a BLOCK left at its confirmation, it is exactly [accept],
         * which shows block is not sent before confirm.
         */
        val sent = mutableListOf<String>()
        /**
         * Each fetch is built from the current relationship, so it reflects whatever the last
         * successful answer set.
         */
        override suspend fun fetchPlayer(playerId: String) =
            NetflixResult.withData(SocialPlayer(playerId, handle = "handle#1", socialRelationship = relationship))

        /**
         * Records the name first, then answers error -7 if the name is in failing, leaving
         * relationship unchanged. Otherwise it sets relationship to then and succeeds.
         */
        private fun answer(name: String, then: SocialRelationship): NetflixResult<SocialOperationResult> {
            sent += name
            if (name in failing) return NetflixResult.withError(-7, "network")
            relationship = then
            return NetflixResult.withData(SocialOperationResult("p1"))
        }

        override suspend fun acceptInvite(playerId: String) = answer("accept", SocialRelationship.CONNECTED)
        override suspend fun blockPlayer(playerId: String) = answer("block", SocialRelationship.BLOCKED)
        /**
         * report passes the current relationship as then, so a successful report leaves the
         * relationship as it was.
         */
        override suspend fun reportPlayer(playerId: String) = answer("report", relationship)
    }

    /**
     * The cast throws ClassCastException when state is not Loaded after the drain, failing the
     * test at that call.
     */
    private fun loaded(viewModel: InGameSocialViewModel): State.Loaded {
        ShadowLooper.idleMainLooper()
        return viewModel.state.value as State.Loaded
    }

    @Test
    fun cardActionsChangeTheRelationshipAndBlockIsConfirmedFirst() {
        val repo = PlayerRepo(SocialRelationship.INCOMING_INVITE)
        val viewModel = InGameSocialViewModel(repo, AppView.gameSocialInGamePlayerCard)
        viewModel.showSocialPlayer("p1")
        assertEquals(Step.PLAYER_CARD, loaded(viewModel).step)

        // ACCEPT_INVITE is sent with no confirmation step and takes INCOMING_INVITE to CONNECTED.
        viewModel.onAction(Action.ACCEPT_INVITE)
        assertEquals(SocialRelationship.CONNECTED, loaded(viewModel).player.socialRelationship)

        // BLOCK only moves to BLOCK_CONFIRMATION; cancel(closeFlow = false) then returns to
        // PLAYER_CARD with nothing sent.
        viewModel.onAction(Action.BLOCK)
        assertEquals(Step.BLOCK_CONFIRMATION, loaded(viewModel).step)
        assertEquals(listOf("accept"), repo.sent)
        viewModel.cancel(closeFlow = false)
        assertEquals(Step.PLAYER_CARD, loaded(viewModel).step)

        viewModel.onAction(Action.BLOCK)
        // Confirming with closeOnSuccess = false sends block and keeps the card open with the
        // player BLOCKED, while closeEvent stays null.
        viewModel.confirm(closeOnSuccess = false)
        val blocked = loaded(viewModel)
        assertEquals(Step.PLAYER_CARD, blocked.step)
        assertEquals(SocialRelationship.BLOCKED, blocked.player.socialRelationship)
        assertNull(viewModel.closeEvent.value)
    }

    @Test
    fun aConfirmationTheGameOpenedEndsTheFlowOnlyWhenSentOrCancelled() {
        val repo = PlayerRepo(SocialRelationship.CONNECTED, failing = setOf("report"))
        // The flow starts at the report step rather than the player card, and this repo answers
        // report with error -7.
        val viewModel = InGameSocialViewModel(repo, AppView.reportPlayer)
        viewModel.showReportConfirmation("p1", viewModel.confirmationSource())
        assertEquals(Step.REPORT_CONFIRMATION, loaded(viewModel).step)

        // A failed confirm keeps REPORT_CONFIRMATION with errorCode -7 and does not close, even
        // though closeOnSuccess is true.
        viewModel.confirm(closeOnSuccess = true)
        val failed = loaded(viewModel)
        assertEquals(-7, failed.errorCode)
        assertEquals(Step.REPORT_CONFIRMATION, failed.step)
        assertNull(viewModel.closeEvent.value)

        viewModel.dismissError()
        // cancel(closeFlow = true), after the error is dismissed, sets closeEvent to Unit.
        viewModel.cancel(closeFlow = true)
        assertEquals(Unit, viewModel.closeEvent.value)

        // A second view model, whose repo fails nothing, covers the success side: confirming a
        // block that was opened directly with closeOnSuccess = true sets closeEvent.
        val blocking = InGameSocialViewModel(PlayerRepo(SocialRelationship.NONE), AppView.blockPlayer)
        blocking.showBlockConfirmation("p1", blocking.confirmationSource())
        loaded(blocking)
        blocking.confirm(closeOnSuccess = true)
        // loaded drained before confirm was called, so another drain is needed for confirm's
        // result to arrive.
        ShadowLooper.idleMainLooper()
        assertEquals(Unit, blocking.closeEvent.value)
    }
}
