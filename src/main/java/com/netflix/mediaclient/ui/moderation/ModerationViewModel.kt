/*
 * Backs a screen that shows a moderation message (ban, suspension or warning) and exposes state
 * flows for its text resources, its buttons, the progress of the primary action and a logo URL.
 * Assigning `message` rebuilds the message and button info and resets the primary action status to
 * Idle. Construction starts a background fetch that may replace the cached logo URL. Acknowledging
 * a warning opens a navigation session through ModerationCL, calls the UserAgent under a timeout
 * and moves the status from Running to Success or Failed. Back presses and community-guideline
 * presses are logged through ModerationCL and passed to the handler.
 */
package com.netflix.mediaclient.ui.moderation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.session.Session
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.moderation.models.ModerationMessage
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.metrics.CollectorMetricFetcher as GamesLogoFetcher
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for the Moderation screen, which outlines to the user an action
 * taken on their account.
 *
 * The user may act on their announcement from this screen depending on the
 * message type, passed in as a [ModerationMessage] to the screen.
 */
class ModerationViewModel(
  message: ModerationMessage,
  private val userAgent: UserAgent?,
  private val moderationCL: ModerationCL,
  internal val handler: ModerationActionHandler,
  cachedGamesLogoUrl: String?,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {
  companion object: LogTag("ModerationViewModel") {
    const val USER_AGENT_NULL_REASON = "UserAgent is null"
    const val ACKNOWLEDGEMENT_CALLED_FOR_NON_WARNING_REASON = "Acknowledge called for non-warning message"
    const val ACKNOWLEDGEMENT_TIMEOUT_REASON = "Acknowledgement timed out"

    /**
     * Passed to withTimeoutOrNull; a request still running after 3000 ms yields null and is logged
     * with the timeout reason.
     */
    const val ACKNOWLEDGEMENT_REQUEST_TIMEOUT_MS = 3000L
  }

  data class ButtonInfo(
    val primary: ButtonConfig,
    val secondary: ButtonConfig? = null,
  )

  data class MessageInfo(
    val titleId: Int,
    val statusId: Int,
    val statusParameter: Date? = null,
    val explanationId: Int
  )

  data class ButtonConfig(
    val titleId: Int,
    val action: () -> Unit
  )

  /**
   * Starts as Idle and returns to Idle on every message reassignment; only the warning
   * acknowledgement sets Running, then Success or Failed.
   */
  enum class PrimaryActionStatus {
    Idle, Running, Success, Failed
  }

  /**
   * The setter does not run for the constructor value, so the initial flows below are built
   * straight from the constructor parameter, and the setter never touches them before they are
   * initialized.
   */
  var message: ModerationMessage = message
    set(value) {
      field = value

      mutableMessageInfo.value = value.getMessageInfo()
      mutableButtonInfo.value = createButtonInfo(value)
      mutablePrimaryActionStatus.value = PrimaryActionStatus.Idle
    }

  private val mutablePrimaryActionStatus = MutableStateFlow(PrimaryActionStatus.Idle)
  val primaryActionStatus = mutablePrimaryActionStatus.asStateFlow()

  private val mutableMessageInfo = MutableStateFlow(
    message.getMessageInfo()
  )
  val messageInfo = mutableMessageInfo.asStateFlow()

  private val mutableButtonInfo = MutableStateFlow(createButtonInfo(message))
  val buttonInfo = mutableButtonInfo.asStateFlow()

  private val mutableGamesLogoState: MutableStateFlow<String?> = MutableStateFlow(cachedGamesLogoUrl)
  val gamesLogoState: StateFlow<String?> = mutableGamesLogoState.asStateFlow()

  init {
    viewModelScope.launch(ioDispatcher) {
      // If there is no UserAgent or the fetch returns null, the cached URL is written back, so the
      // flow keeps the cached value rather than becoming null.
      mutableGamesLogoState.value = getLocalizedNetflixGamesLogo() ?: cachedGamesLogoUrl
    }
  }

  private suspend fun getLocalizedNetflixGamesLogo(): String? {
    val agent = userAgent ?: return null
    return GamesLogoFetcher(agent.getGraphQLClient()).fetchCollectorValue()
  }

  /**
   * Ban and Suspend get only the guidelines button as primary; Warning gets acknowledge as primary
   * and guidelines as secondary. The acknowledge action launches a coroutine because the press
   * handler suspends.
   */
  private fun createButtonInfo(message: ModerationMessage): ButtonInfo {
    val acknowledgeButton = ButtonConfig(
      titleId = R.string.moderation_view_warning_understand_button,
      action = { viewModelScope.launch { acknowledgeModerationWarningPressed() } }
    )
    val communityGuidelinesButton = ButtonConfig(
      titleId = R.string.moderation_view_community_guidelines_button,
      action = ::showCommunityGuidelines
    )
    return when (message) {
      is ModerationMessage.Ban,
      is ModerationMessage.Suspend -> ButtonInfo(primary = communityGuidelinesButton)
      is ModerationMessage.Warning -> ButtonInfo(
        primary = acknowledgeButton,
        secondary = communityGuidelinesButton
      )
    }
  }

  private suspend fun showAcknowledgementFailedToast() {
    // Puts the toast call on the main dispatcher whatever context the caller is running on.
    withContext(Dispatchers.Main) {
      handler.showToast(R.string.moderation_warning_acknowledgement_failed)
    }
  }

  private fun ModerationMessage.getMessageInfo(): MessageInfo = when (this) {
    is ModerationMessage.Ban -> MessageInfo(
      titleId = R.string.moderation_ban_title,
      statusId = R.string.moderation_ban_status,
      explanationId = R.string.moderation_ban_explanation
    )
    is ModerationMessage.Suspend -> MessageInfo(
      titleId = R.string.moderation_suspension_title,
      statusId = if (until == null) {
        // A Suspend with no until date uses the status string without a date, and statusParameter
        // is then null as well.
        R.string.moderation_suspension_status
      } else {
        R.string.moderation_suspension_status_with_until
      },
      statusParameter = until,
      explanationId = R.string.moderation_suspension_explanation
    )
    is ModerationMessage.Warning -> MessageInfo(
      titleId = R.string.moderation_warning_title,
      statusId = R.string.moderation_warning_status,
      explanationId = R.string.moderation_warning_explanation
    )
  }

  /**
   * Returns true only when the request finishes inside the timeout with no error. Each failure
   * logs navigate-failed with its own reason on the given session, while success logs navigate-end
   * and asks the handler to check player access. A null UserAgent returns false before any request
   * is made.
   */
  private suspend fun isModerationAcknowledgementSuccessful(
    enforcementId: String,
    session: Session
  ): Boolean {
    Log.d(logTag, "handleModerationAcknowledgement $parentView")
    val result = if (userAgent == null) {
      Log.e(logTag, "handleModerationAcknowledgement failed UserAgent is null")
      moderationCL.logNavigateFailed(session, USER_AGENT_NULL_REASON)
      return false
    } else {
      // A null result means the request did not finish within the timeout.
      withTimeoutOrNull(ACKNOWLEDGEMENT_REQUEST_TIMEOUT_MS) {
        // The IO call runs inside the timeout block, so the 3000 ms limit covers the request
        // itself.
        withContext(ioDispatcher) {
          userAgent.acknowledgeModerationWarningForCurrentProfile(enforcementId)
        }
      }
    }
    val error = result?.error
    return when {
      result == null -> {
        Log.e(logTag, "handleModerationAcknowledgement failed Acknowledgement timed out")
        moderationCL.logNavigateFailed(session, ACKNOWLEDGEMENT_TIMEOUT_REASON)
        return false
      }
      error != null -> {
        Log.e(logTag, "handleModerationAcknowledgement failed ${error.message}")
        // Uses the error message as the failure reason, or "Error code: <code>" when the message
        // is null.
        moderationCL.logNavigateFailed(session, "${error.message ?: "Error code: ${error.code}"}")
        return false
      }
      else -> {
        Log.d(logTag, "handleModerationAcknowledgement successful")
        moderationCL.logNavigateEnd(session)
        handler.checkPlayerAccess()
        return true
      }
    }
  }

  /**
   * The press and the navigation start are logged before the type check, so a call for a
   * non-warning message still records a started session that then fails.
   */
  suspend fun acknowledgeModerationWarningPressed() {
    moderationCL.logModerationAcknowledgementButtonPressed(parentView)
    val session = moderationCL.logNavigateStart(
      view = AppView.gameAcknowledgeModerationButton,
      previousView = parentView,
      command = CommandValue.SelectCommand
    )
    // A local copy lets the smart cast to Warning work and keeps enforcementId from the message
    // read at this point, even if the property is reassigned during the request.
    val message = message

    if (message !is ModerationMessage.Warning) {
      Log.e(logTag, "acknowledgeModerationWarning called for non-warning message")
      moderationCL.logNavigateFailed(session, ACKNOWLEDGEMENT_CALLED_FOR_NON_WARNING_REASON)
      return
    }

    mutablePrimaryActionStatus.value = PrimaryActionStatus.Running
    val success = isModerationAcknowledgementSuccessful(
      enforcementId = message.enforcementId,
      session = session
    )

    if (success) {
      mutablePrimaryActionStatus.value = PrimaryActionStatus.Success
    } else {
      // On failure the toast is shown before the screen is dismissed with interacted set to false;
      // on success the screen stays as it is here.
      mutablePrimaryActionStatus.value = PrimaryActionStatus.Failed
      showAcknowledgementFailedToast()
      handler.dismiss(interacted = false)
    }
  }

  /**
   * Worked out again from the current message on each read, so after a reassignment all logging
   * uses the new view.
   */
  val parentView: AppView
    get() = when (message) {
      is ModerationMessage.Ban -> AppView.gameModerationBanInterstitial
      is ModerationMessage.Suspend -> AppView.gameModerationGameSuspensionInterstitial
      is ModerationMessage.Warning -> AppView.gameModerationWarningInterstitial
    }

  fun handleBackPressed(){
    moderationCL.logBackButtonPressed(parentView)
    // The session is started, the screen is dismissed with interacted set to true, and then the
    // same session is ended.
    val session = moderationCL.logNavigateStart(
      view = AppView.backButton,
      previousView = parentView,
      command = CommandValue.BackCommand
    )
    handler.dismiss(interacted = true)
    moderationCL.logNavigateEnd(session)
  }

  fun showCommunityGuidelines() {
    moderationCL.logViewCommunityGuidelinesButtonPressed(parentView)
    moderationCL.logNavigateStart(
      view = AppView.communityGuideline,
      previousView = parentView,
      command = CommandValue.SelectCommand
    )
    // ucid is null when there is no UserAgent or no current profile, and it is passed on
    // unchanged.
    val ucid = userAgent?.currentProfile?.ucid
    handler.showCommunityGuidelines(ucid)
  }
}
