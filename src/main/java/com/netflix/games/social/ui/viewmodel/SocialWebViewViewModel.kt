/*
 * Turns a WebBridge's status and view-state flows, plus app foreground changes, into one stream of
 * ViewEvents for the social web view. loadView loads at once when the bridge status is READY, or
 * otherwise queues the load in pendingLoad, which the status collector runs when READY arrives.
 * Each load starts two timers on viewModelScope: a 2-second spinner timer that emits
 * SpinnerTimeout, and a load timer that emits error 8003 after the bridge's timeout. Ready,
 * Loaded, Idle and ERROR cancel the load timer, and Idle and ERROR also cancel the spinner timer.
 * Failures are emitted as Error events and also passed to the ErrorReporter.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.TaggedLogger
import com.netflix.mediaclient.android.app.foregroundFlow
import com.netflix.mediaclient.service.NetflixPlatformProvider

import com.netflix.games.social.reporting.ErrorReporter
import com.netflix.games.social.reporting.ErrorReporterImpl
import com.netflix.games.social.ui.webview.BridgeStatus
import com.netflix.games.social.ui.webview.SocialView
import com.netflix.games.social.ui.webview.SocialViewState
import com.netflix.games.social.ui.webview.WebBridge

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class SocialWebViewViewModel(
  private val bridge: WebBridge,
  private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
  private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
  private val errorReporter: ErrorReporter = ErrorReporterImpl()
) : ViewModel() {

  /**
   * Handle of the current spinner countdown; startSpinnerTimer cancels it before replacing it, so
   * at most one countdown held here is active.
   */
  private var spinnerJob: Job? = null
  /**
   * Load queued while the bridge is not READY; it is read and written only inside
   * synchronized(this), because the status collector runs on defaultDispatcher while loadView may
   * be called from another thread.
   */
  private var pendingLoad: (() -> Unit)? = null
  private var loadTimerJob: Job? = null

  companion object : TaggedLogger("nf_SocialWebViewViewModel")

  /**
   * With replay = 1, a collector that subscribes late still receives the most recent event;
   * extraBufferCapacity = 1 gives tryEmit room for one more event when a collector is slow.
   */
  private val mutableEvents = MutableSharedFlow<ViewEvent>(
    replay = 1,
    extraBufferCapacity = 1
  )

  val viewEvents: SharedFlow<ViewEvent> = mutableEvents.asSharedFlow()

  private val viewState = bridge.viewStates()

  init {
    viewModelScope.launch(defaultDispatcher) {
      bridge.status().collect { status ->
        Log.v(logTag, "socialWebBridgeStatus: $status")
        when (status) {
          BridgeStatus.READY -> {
            Log.v(logTag, "socialWebBridgeStatus: READY load pending action if any")
            // Runs and clears any load that loadView queued while the bridge was not READY.
            runPendingLoad()
          }
          BridgeStatus.LOADING -> {
            Log.v(logTag, "socialWebBridgeStatus: LOADING -- setSpinnerTimer")
            startSpinnerTimer()
          }
          BridgeStatus.ERROR -> {
            Log.v(logTag, "socialWebBridgeStatus: ERROR -- cancel loading jobs")
            spinnerJob?.cancel()
            loadTimerJob?.cancel()
          }
          BridgeStatus.READY_FOR_INIT -> {
            Log.v(logTag, "socialWebBridgeStatus: READY_FOR_INIT do nothing")
          }
          BridgeStatus.NONE -> {
          }
        }
      }
    }
    viewModelScope.launch(defaultDispatcher) {
      viewState.collect { state ->
        Log.v(logTag, "socialViewState: $state")
        when (state) {
          is SocialViewState.Spinner -> mutableEvents.tryEmit(ViewEvent.ShowSpinner)
          is SocialViewState.Ready -> {
            loadTimerJob?.cancel()
            mutableEvents.tryEmit(ViewEvent.ShowContent)
          }
          is SocialViewState.Blank -> Unit
          is SocialViewState.Loaded -> {
            loadTimerJob?.cancel()
            mutableEvents.tryEmit(ViewEvent.Loaded(state.content))
          }
          is SocialViewState.Failed -> {
            mutableEvents.tryEmit(ViewEvent.Error(state.code, state.source))
            errorReporter.report(state.code)
          }
          is SocialViewState.Idle -> {
            spinnerJob?.cancel()
            loadTimerJob?.cancel()
            mutableEvents.tryEmit(ViewEvent.Hide)
          }
        }
      }
    }
    // Emits a reset event each time the app goes to the background.
    viewModelScope.launch(defaultDispatcher) {
      val applicationVisibilityProvider = NetflixPlatformProvider
        .netflixPlatformProperty
        ?.platformServices()
        ?.applicationVisibilityProvider()

      // Without the provider this coroutine ends, so Reset is never emitted for this ViewModel.
      if (applicationVisibilityProvider == null) {
        Log.e(logTag, "Failed to retrieve applicationVisibilityProvider")
        return@launch
      }

      applicationVisibilityProvider
        .foregroundFlow()
        .filter { isForeground -> isForeground.not() }
        .collect {
          Log.v(logTag, "App is in background - checking if webview should be reset")
          mutableEvents.tryEmit(ViewEvent.Reset)
        }
    }
  }

  fun loadView(view: SocialView, playerId: String?) {
    if (bridge.status().value != BridgeStatus.READY) {
      startSpinnerTimer()
      Log.v(logTag, "activity requested loadView, bridge not ready, queue action and setSpinnerTimer")
      synchronized(this) { pendingLoad = { loadSocialView(view, playerId) } }
      // Status is read again after queueing: if READY was published between the first check and
      // the assignment, the collector may already have run an empty runPendingLoad, so this call
      // runs the queued load instead. Because runPendingLoad takes and clears under the lock, the
      // load runs at most once even if both paths fire.
      if (bridge.status().value == BridgeStatus.READY) runPendingLoad()
    } else {
      // This try only covers the synchronous part of loadSocialView; failures inside its launched
      // coroutine are caught there.
      try {
        loadSocialView(view, playerId)
      } catch (e: Exception) {
        Log.e(logTag, "Failed to load a social view")
        mutableEvents.tryEmit(ViewEvent.Error(8002, ErrorSource.BRIDGE))
        errorReporter.report(8002)
      }
    }
  }

  private fun loadSocialView(view: SocialView, playerId: String?) {
    Log.v(logTag, "loadSocialView: $view")
    // Bridge calls run in a coroutine on mainDispatcher, so this method returns before the view is
    // loaded, and the timers below start right after the launch.
    viewModelScope.launch(mainDispatcher) {
      try {
      when (view) {
        SocialView.HOME, SocialView.FRIENDS_LIST -> bridge.loadHome()
        SocialView.PLAYER_ACTION ->
          if (playerId != null) bridge.loadPlayerAction(playerId) else
          Log.e("SdkBaseActivity", "Player ID is missing for player action view")
        SocialView.BLOCK_PLAYER ->
          if (playerId != null) bridge.loadBlockPlayer(playerId) else
            Log.e("SdkBaseActivity", "Player ID is missing for block player action view")
        SocialView.REPORT_PLAYER ->
          if (playerId != null) bridge.loadReportPlayer(playerId) else
            Log.e("SdkBaseActivity", "Player ID is missing for report player action view")
        SocialView.PRIVACY_SETTINGS -> bridge.loadPrivacySettings()
        SocialView.BLOCKED_PLAYERS -> bridge.loadBlockedPlayers()
      }
      } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; without it the generic catch below
        // would report a cancelled load as error 8002.
        throw e
      } catch (e: Exception) {
        Log.e(logTag, "Failed to load a social view")
        mutableEvents.tryEmit(ViewEvent.Error(8002, ErrorSource.BRIDGE))
        errorReporter.report(8002)
      }
    }
    // Clears the queue even on a direct call, so a load queued earlier is dropped and not replayed
    // on the next READY.
    synchronized(this) { pendingLoad = null }
    startSpinnerTimer()
    startLoadTimer()
  }

  private fun runPendingLoad() {
    // Taking and clearing in one synchronized block means two callers can never both get the same
    // load.
    val load = synchronized(this) { pendingLoad.also { pendingLoad = null } }
    load?.invoke()
  }

  private fun startLoadTimer() {
    Log.v(logTag, "set loading timer, show error if not loaded in 10 seconds")
    // Cancelling first means a repeated load restarts the timeout instead of running two timers
    // that would each emit 8003.
    loadTimerJob?.cancel()
    loadTimerJob = viewModelScope.launch(defaultDispatcher) {
      // Unless cancelled by Ready, Loaded, Idle or an ERROR status, 8003 is emitted and reported after the
      // bridge's timeout.
      delay(bridge.timeoutMillis())
      mutableEvents.tryEmit(ViewEvent.Error(8003, ErrorSource.BRIDGE))
      errorReporter.report(8003)
    }
  }

  private fun startSpinnerTimer() {
    Log.v(logTag, "setSpinnerTimer, show spinner if not ready in 2 seconds")
    spinnerJob?.cancel()
    spinnerJob = viewModelScope.launch(defaultDispatcher) {
      // Example: a LOADING status at t=0s followed by loadView at t=1s restarts the countdown, so
      // SpinnerTimeout is emitted at t=3s unless ERROR or Idle cancels it first.
      delay(2000L)
      mutableEvents.tryEmit(ViewEvent.SpinnerTimeout)
    }
  }
}
