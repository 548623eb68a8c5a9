/*
 * Checks ModerationViewModel, built with a recording ModerationCL and ModerationActionHandler, a
 * null second argument and an Unconfined dispatcher. The first test reassigns message to a Ban, a
 * dated and an undated Suspend, and a Warning. It reads messageInfo, buttonInfo and the logo after
 * each change, so that state follows whichever message is current. The second test shows that
 * acknowledging a warning without a user fails: it logs the reason, shows a failure toast and
 * dismisses with interacted false. It also shows that acknowledging a ban is refused while the
 * status stays Idle, and that back dismisses with interacted true.
 */
package com.netflix.mediaclient.ui.moderation

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage
import com.netflix.nfgsdk.R
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ModerationViewModelRulesTest {
    /**
     * The reasons passed to logNavigateFailed, in order.
     */
    private val failures = mutableListOf<String>()
    /**
     * The string resource ids passed to showToast.
     */
    private val toasts = mutableListOf<Int>()
    /**
     * The interacted flag of every dismiss call, in order.
     */
    private val dismissals = mutableListOf<Boolean>()

    private val cl = object : ModerationCL {
        override fun logBackButtonPressed(parentView: AppView) {}
        override fun logErrorOccurred(errorType: ErrorType, reason: String) {}
        override fun logModerationAcknowledgementButtonPressed(parentView: AppView) {}
        override fun logNavigateEnd(session: Session) {}
        override fun logNavigateFailed(session: Session, reason: String) { failures += reason }
        // Returns a real Navigate session, so the end and failure logging have a session to work
        // with.
        override fun logNavigateStart(view: AppView, previousView: AppView, command: CommandValue): Session =
            Navigate(view, previousView, command, null)
        override fun logViewCommunityGuidelinesButtonPressed(parentView: AppView) {}
    }

    private val handler = object : ModerationActionHandler {
        override fun showCommunityGuidelines(playerId: String?) {}
        override fun showToast(messageResId: Int) { toasts += messageResId }
        override fun dismiss(interacted: Boolean) { dismissals += interacted }
        override fun checkPlayerAccess() {}
    }

    /**
     * The null second argument leaves the view model without a user, which the acknowledgement
     * test relies on for USER_AGENT_NULL_REASON.
     */
    private fun model(message: ModerationMessage) =
        ModerationViewModel(message, null, cl, handler, "https://logo", Dispatchers.Unconfined)

    @Test
    fun eachNoticeGetsItsTextsAndButtons() {
        val model = model(ModerationMessage.Ban())
        assertNull(model.buttonInfo.value.secondary)
        assertEquals(R.string.moderation_view_community_guidelines_button, model.buttonInfo.value.primary.titleId)
        assertEquals(AppView.gameModerationBanInterstitial, model.parentView)

        // A non-null date, even Date(0), selects the "until" status text; a null date selects the
        // plain one.
        model.message = ModerationMessage.Suspend(Date(0))
        assertEquals(R.string.moderation_suspension_status_with_until, model.messageInfo.value.statusId)
        model.message = ModerationMessage.Suspend(null)
        assertEquals(R.string.moderation_suspension_status, model.messageInfo.value.statusId)

        model.message = ModerationMessage.Warning("e-1")
        assertEquals(R.string.moderation_view_warning_understand_button, model.buttonInfo.value.primary.titleId)
        assertEquals(R.string.moderation_view_community_guidelines_button, model.buttonInfo.value.secondary!!.titleId)
        // The logo given to the constructor is the value gamesLogoState holds.
        assertEquals("https://logo", model.gamesLogoState.value)
    }

    @Test
    fun acknowledgingWithoutAUserFailsAndClosesTheNotice() {
        val model = model(ModerationMessage.Warning("e-1"))
        // Launched in viewModelScope, whose dispatcher posts to the main looper; the idle call
        // below runs it before the assertions.
        model.viewModelScope.launch { model.acknowledgeModerationWarningPressed() }
        ShadowLooper.idleMainLooper()
        assertEquals(ModerationViewModel.PrimaryActionStatus.Failed, model.primaryActionStatus.value)
        assertEquals(listOf(ModerationViewModel.USER_AGENT_NULL_REASON), failures)
        assertEquals(listOf(R.string.moderation_warning_acknowledgement_failed), toasts)
        assertEquals(listOf(false), dismissals)

        // Only a warning can be acknowledged; back closes the notice as an interaction.
        val ban = model(ModerationMessage.Ban())
        ban.viewModelScope.launch { ban.acknowledgeModerationWarningPressed() }
        ShadowLooper.idleMainLooper()
        // A non-warning is refused with its own reason, and no toast or dismissal is recorded for
        // it.
        assertEquals(ModerationViewModel.ACKNOWLEDGEMENT_CALLED_FOR_NON_WARNING_REASON, failures.last())
        assertEquals(ModerationViewModel.PrimaryActionStatus.Idle, ban.primaryActionStatus.value)
        ban.handleBackPressed()
        // false comes from the failed acknowledgement, and true comes from the back press.
        assertEquals(listOf(false, true), dismissals)
    }
}
