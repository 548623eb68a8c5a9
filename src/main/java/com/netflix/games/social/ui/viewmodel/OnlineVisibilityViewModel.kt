/*
 * Keeps the online-visibility screen's state in StateFlows and sends navigation to the activity
 * through the events LiveData. Nothing is read from the backend until refresh is called with the
 * connectivity status: online it fetches the setting, offline it keeps the one shown. A selection
 * is sent through the repository and shown only once the result has data. Any failed fetch or
 * selection opens the error dialog through showError, and clEventHandler logs each selection as a
 * client-logging event.
 */
package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.viewmodel.event.VisibilityClEvent
import com.netflix.games.social.ui.viewmodel.event.VisibilityEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What the online-visibility screen asks of its activity. */
sealed interface SocialScreenEvent {
    object Idle : SocialScreenEvent
    object Loading : SocialScreenEvent
    object Refresh : SocialScreenEvent
    /**
     * Sent on back or back-to-game so the activity closes.
     */
    object Dismissed : SocialScreenEvent
}

/**
 * The online-visibility screen (OnlineVisibilityActivity): the player's setting as the backend
 * holds it, changed by a tap; offline, the setting last loaded stays shown with a hint, or a
 * full-screen hint takes its place when none was loaded.
 */
class OnlineVisibilityViewModel(
    private val repo: SocialRepo,
    val appView: AppView,
) : ViewModel() {
    private val _events = MutableLiveData<SocialScreenEvent>(SocialScreenEvent.Idle)
    val events: LiveData<SocialScreenEvent> = _events

    val isLoading = MutableStateFlow(false)
    val isOnline = MutableStateFlow(true)
    val isOffline = MutableStateFlow(false)
    val error = MutableStateFlow(ShowError(false))
    /**
     * Starts from the repository's stored setting, read at construction; a null here makes an
     * offline refresh show the full-screen hint.
     */
    val selectedSetting = MutableStateFlow<OnlineVisibilitySetting?>(repo.getOnlineVisibilitySetting())

    val uiEventHandler = UiEventHandler { event ->
        when (event) {
            is VisibilityEvent.SelectVisibility -> select(event.onlineVisibilitySetting)
            is BaseUiEvent.CloseErrorDialog -> error.value = ShowError(false)
            BaseUiEvent.NavigationBack, BaseUiEvent.BackToGame -> _events.value = SocialScreenEvent.Dismissed
            // Retry is not handled here: the activity receives Refresh.
            BaseUiEvent.RetryConnectivity -> _events.value = SocialScreenEvent.Refresh
        }
    }

    val clEventHandler = ClEventHandler { event ->
        if (event is VisibilityClEvent.SelectVisibility) {
            // An exhaustive when over the two settings, so a new setting will not compile until it
            // gets its button.
            val button = when (event.onlineVisibilitySetting) {
                OnlineVisibilitySetting.ONLY_FRIENDS -> AppView.socialOnlineVisibilityFriendsOnlyButton
                OnlineVisibilitySetting.ONLY_YOU -> AppView.socialOnlineVisibilitySelfOnlyButton
            }
            Logger.INSTANCE.logEvent(Selected(button, event.parentView, CommandValue.SelectCommand, null))
        }
    }

    /** Reads the setting from the backend when [connected]; offline keeps what was loaded. */
    fun refresh(connected: Boolean) {
        isOnline.value = connected
        // The full-screen offline hint shows only when offline and nothing was loaded; for
        // example, offline with ONLY_FRIENDS already selected keeps the setting shown.
        isOffline.value = !connected && selectedSetting.value == null
        if (!connected) return
        _events.value = SocialScreenEvent.Loading
        isLoading.value = true
        viewModelScope.launch {
            val result = repo.fetchOnlineVisibilitySetting()
            // let returns Unit when data is present, so showError runs only when data is null.
            result.data?.let { selectedSetting.value = it } ?: showError(result.error?.code)
            isLoading.value = false
            // Idle is set even after a failure; the error reaches the screen through error, not
            // events.
            _events.value = SocialScreenEvent.Idle
        }
    }

    /** Sends [setting]; the screen shows it once the backend took it. */
    private fun select(setting: OnlineVisibilitySetting) {
        isLoading.value = true
        viewModelScope.launch {
            val result = repo.setOnlineVisibilitySetting(setting)
            // The screen shows the setting that was sent, not one read back; on failure the
            // previous setting stays.
            if (result.data != null) selectedSetting.value = setting else showError(result.error?.code)
            isLoading.value = false
        }
    }

    private fun showError(code: Int?) {
        error.value = ShowError(true, code)
    }
}
