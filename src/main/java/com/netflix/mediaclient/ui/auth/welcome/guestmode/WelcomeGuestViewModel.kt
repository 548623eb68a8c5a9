package com.netflix.mediaclient.ui.auth.welcome.guestmode

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.ApplicationHolder as GamesSet
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.welcome.guestmode.model.WelcomeGuestAssets
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WelcomeGuestViewModel(
  private val sdkAuthRepository: AuthRepository,
  private val welcomeGuestCl: WelcomeGuestCl = WelcomeGuestClImpl(),
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

  companion object {
    // Client IDs for puzzled and kraken
    const val PUZZLED_CLIENT_ID = "PUZZLED_CLIENT_ID_PLACEHOLDER"
    const val PUZZLED_CLIENT_ID_INTEGRATION = "PUZZLED_CLIENT_ID_INTEGRATION_PLACEHOLDER"
    const val KRAKEN_CLIENT_ID = "KRAKEN_CLIENT_ID_PLACEHOLDER"
    const val KRAKEN_CLIENT_ID_INTEGRATION = "KRAKEN_CLIENT_ID_INTEGRATION_PLACEHOLDER"

    /**
     * Checks if the provided client ID corresponds to a puzzled client.
     * Both production and integration client IDs are supported.
     *
     * @param clientId The client ID to check.
     * @return true if the client ID matches a puzzled client (production or
     *     integration), false otherwise.
     */
    internal fun isPuzzledClientId(clientId: String): Boolean {
      return clientId == PUZZLED_CLIENT_ID || clientId == PUZZLED_CLIENT_ID_INTEGRATION
    }

    /**
     * Checks if the provided client ID corresponds to a kraken client.
     * Both production and integration client IDs are supported.
     *
     * @param clientId The client ID to check.
     * @return true if the client ID matches a kraken client (production or
     *     integration), false otherwise.
     */
    internal fun isKrakenClientId(clientId: String): Boolean {
      return clientId == KRAKEN_CLIENT_ID || clientId == KRAKEN_CLIENT_ID_INTEGRATION
    }
  }
  // SingleLiveEvent for navigation events
  val navigateTo: SingleLiveEvent<Event> = SingleLiveEvent()

  // StateFlow to track whether the guest user creation is in progress
  private val _inProgressCreatingGuest = MutableStateFlow(false)

  // StateFlow to hold the current error state
  private val _showErrorState = MutableStateFlow(ShowError(false))

  // StateFlow to hold the welcome guest assets state
  private val _welcomeGuestAssets = MutableStateFlow<WelcomeGuestAssets?>(null)

  /**
   * This reads the key written in fetchWelcomeGuestAssets and returns null when nothing is stored.
   */
  private fun getCachedNetflixGamesLogoUrl(): String? {
    return PreferenceUtils.getStringPref(
      GamesSet.getApplication(),
      "netflixGameLogoUrlForDiscoveryMenu",
      null,
    )
  }

  /**
   * UI event handler for processing various UI events.
   * Handles WelcomeGuestUiEvent and CloseErrorDialog events.
   */
  val uiEventHandler =
    UiEventHandler { uiEvent ->
      when (uiEvent) {
        is WelcomeGuestUiEvent -> {
          when (uiEvent) {
            WelcomeGuestUiEvent.OnPlayAsGuestClicked -> createGuestUser()
            WelcomeGuestUiEvent.OnSignInClicked -> goToSignIn()
          }
        }
        is BaseUiEvent.CloseErrorDialog -> handleCloseErrorDialog(uiEvent)
      }
    }

  /**
   * CL event handler, lazily initialized for handling CL events.
   */
  val clEventHandler: ClEventHandler by
    lazy { createClEventHandler() }

  // Exposed as immutable StateFlow for external observers
  val inProgressCreatingGuest: StateFlow<Boolean>
    get() = _inProgressCreatingGuest.asStateFlow()

  // Exposed as immutable StateFlow for external observers
  val showErrorState: StateFlow<ShowError>
    get() = _showErrorState.asStateFlow()

  // Exposed as StateFlow for external observers
  val welcomeGuestAssets: StateFlow<WelcomeGuestAssets?>
    get() = _welcomeGuestAssets

  /**
   * Creates a guest user account via [AuthRepository.signupCreateGuestAccount].
   * On success, logs the successful session and finishes with a success event as a guest.
   * On failure, logs the failed session and emits a [ShowError] state with the status error code.*/
  private fun createGuestUser() {
    // The start value is captured before launching so the success and failure logs both pair with
    // the same session start.
    val playAsGuestSessionStart = welcomeGuestCl.logPlayAsGuestSessionStart()
    // Only handleCloseErrorDialog resets this flag, so after a failure it stays true until the
    // error dialog is closed.
    _inProgressCreatingGuest.value = true
    viewModelScope.launch(ioDispatcher) {
      val result = sdkAuthRepository.signupCreateGuestAccount()
      // Success needs both this status and a non-null result from the flowState chain. A matching
      // status with a null flowState or a null chain falls through to the failure path below.
      if (result.status == CommonStatus.OK) {
        result.flowState?.also { flowState ->
          if (flowState.mode.modeFields.membershipActiveMode != null) {
            welcomeGuestCl.logPlayAsGuestCSessionSuccessful(playAsGuestSessionStart)
            // postValue is used because this runs on ioDispatcher, and LiveData setValue must be
            // called on the main thread.
            navigateTo.postValue(Event.FinishWithSuccessAsGuest)
            // Returning here skips the failure logging and the error state below.
            return@launch
          }
        }
      }

      val error = result.status.statusCode.value
      welcomeGuestCl.logPlayAsGuestCSessionFailed(playAsGuestSessionStart, error.toString())
      _showErrorState.value = ShowError(true, error)
    }
  }

  /**
   * Handles the sign-in CTA click by logging the sign-in event and navigating to the sign-in flow.
   */
  private fun goToSignIn() {
    welcomeGuestCl.logSignIn()
    navigateTo.postValue(Event.ShowSignIn)
  }

  /**
   * Handles closing the error dialog by resetting the error and progress state and then dispatching
   * any UI event associated with the close action.
   *
   * @param closeErrorDialog The CloseErrorDialog event containing an optional UI event to process
   *   after closing the dialog.
   */
  private fun handleCloseErrorDialog(closeErrorDialog: BaseUiEvent.CloseErrorDialog) {
    _showErrorState.value = ShowError(false)
    _inProgressCreatingGuest.value = false
    // The follow-up event is dispatched after the reset, so a retry (OnPlayAsGuestClicked) starts
    // from a cleared error and sets the progress flag again.
    closeErrorDialog.uiEventOnClose?.let(uiEventHandler::onUiEvent)
  }

  private fun createClEventHandler(): ClEventHandler {
    return ClEventHandler { clEvent ->
        if (clEvent is WelcomeGuestClEvent) {
            when (clEvent) {
                // Each WelcomeGuestClEvent is logged in this `when`.
                WelcomeGuestClEvent.OnBillboardImpression ->
                    welcomeGuestCl.logBillboardImpression()
            }
        }
    }
  }

  /**
   * Fetches and emits the updated welcome guest assets on IO dispatcher after calling
   * [AuthRepository.fetchLoginConfig] and [AuthRepository.getLocalizedNetflixGamesLogo].
   * It falls back to default Strings when any of the fetched strings is null.
   * */
  fun fetchWelcomeGuestAssets(context: Context) {
    viewModelScope.launch(ioDispatcher) {
      // This job and the logo job run concurrently, and the state is emitted only after both
      // finish.
      val loginConfigJob = async {
        val clientId = sdkAuthRepository.getCurrentClientId(context) ?: ""
        val billboardAssetRes =
          when {
            // Both the production and the integration IDs map to the same billboard. Any other ID
            // gets the default drawable.
            isKrakenClientId(clientId) ->
              R.drawable.welcome_billboard_kraken
            isPuzzledClientId(clientId) ->
              R.drawable.welcome_billboard_puzzled
            else -> R.drawable.welcome_billboard
          }

        // `with` takes a nullable receiver. If config or metric is null, every field falls back to
        // its string resource.
        with(sdkAuthRepository.fetchLoginConfig().config?.ngpLoginConfiguration) {
          val welcomeDescription =
            this?.welcomeDescription?.value
              ?: context.getString(R.string.guest_mode_welcome_description)
          val playAsGuestCta =
            this?.startGuestMode?.label?.value
              ?: context.getString(R.string.guest_mode_play_as_guest_cta)
          val signInCta =
            this?.signIn?.label?.value
              ?: context.getString(R.string.guest_mode_sign_in_cta)

          WelcomeGuestAssets(
            welcomeGuestDescription = welcomeDescription,
            playAsGuestCta = playAsGuestCta,
            signInCta = signInCta,
            netflixGamesLogoUrl = null, // Will be set below
            billboardAssetRes = billboardAssetRes,
          )
        }
      }

      val netflixGamesLogoJob = async {
        sdkAuthRepository.getLocalizedNetflixGamesLogo().let { url ->
          if (!url.isNullOrBlank()) {
            // This stores the URL under the same key getCachedNetflixGamesLogoUrl reads, so a
            // later empty response reuses the last non-blank URL.
            PreferenceUtils.putStringPref(
              GamesSet.getApplication(),
              "netflixGameLogoUrlForDiscoveryMenu",
              url,
            )
            url
          } else {
            getCachedNetflixGamesLogoUrl()
          }
        }
      }

      val result = loginConfigJob.await()
      val netflixGamesLogoUrl = netflixGamesLogoJob.await()
      // This is a single emission holding both results, so observers never see partial assets.
      _welcomeGuestAssets.value = result.copy(netflixGamesLogoUrl = netflixGamesLogoUrl)
    }
  }
  /**
   * Sealed interface for navigation events.
   * Represents possible navigation destinations or actions.
   */
  sealed interface Event {
    data object FinishWithSuccessAsGuest : Event

    data object ShowSignIn : Event
  }
}
