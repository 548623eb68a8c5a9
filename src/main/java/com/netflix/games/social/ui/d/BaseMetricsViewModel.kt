package com.netflix.games.social.ui.d

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * An abstract [ViewModel] holding the loading, error and navigation state of a screen.
 * Also handles the base UI events and starts the first load of the screen.
 */
@Suppress("TooManyFunctions")
abstract class BaseMetricsViewModel(
    val appView: AppView,
) : ViewModel() {

    protected val _screenEvents = SingleLiveEvent<ScreenEvent>()
    val screenEvents: SingleLiveEvent<ScreenEvent>
        get() = _screenEvents

    private val _errors = MutableStateFlow(ShowError(false))

    /**
     * The error dialog state of the screen.
     */
    val errors: StateFlow<ShowError>
        get() = _errors.asStateFlow()

    private val _navigation = MutableStateFlow(true)

    /**
     * The last value passed to [setNavigation].
     */
    val navigation: StateFlow<Boolean>
        get() = _navigation.asStateFlow()

    /**
     * Only setNavigation writes this, and once false it stays false, so load() is launched at most
     * once per view model.
     */
    private val _enabled = MutableStateFlow(true)

    /**
     * True until the first load has been started.
     */
    val enabled: StateFlow<Boolean>
        get() = _enabled.asStateFlow()

    private val _loading = MutableStateFlow(true)

    /**
     * If true, show a loading indicator.
     */
    val loading: StateFlow<Boolean>
        get() = _loading.asStateFlow()

    // True until a load has finished without reporting a failure.
    private var active = true

    /**
     * Handles a base [BaseUiEvent] from the UI; other events are ignored.
     */
    open val uiEventHandler: UiEventHandler = UiEventHandler {
        // Events that are not a BaseUiEvent are ignored here; subclasses can override this
        // handler.
        if (it is BaseUiEvent) {
            when (it) {
                BaseUiEvent.BackToGame -> _screenEvents.postValue(ScreenEvent.BackToGame)
                BaseUiEvent.NavigationBack -> _screenEvents.postValue(ScreenEvent.NavigationBack)
                BaseUiEvent.RetryConnectivity -> _screenEvents.postValue(ScreenEvent.RetryConnectivity)
                is BaseUiEvent.CloseErrorDialog -> closeErrorDialog(it)
            }
        }
    }

    open fun closeErrorDialog(dialog: BaseUiEvent.CloseErrorDialog) {
        setError(ShowError(false))

        // For example, the NavigationBack set after a failed load is handled here and posts
        // ScreenEvent.NavigationBack once the dialog is hidden.
        when (val emit = dialog.uiEventOnClose) {
            is BaseUiEvent -> uiEventHandler.onUiEvent(emit)
            else -> Unit
        }
    }

    /**
     * Stores [enabled]; the first time it is true, the screen's [load] is started.
     */
    fun setNavigation(enabled: Boolean) {
        _enabled.update { current ->
            if (current && enabled) {
                viewModelScope.launch {
                    if (active) {
                        setLoading(true)
                    }
                    // If load() throws, success stays true, so the finally block still hides the
                    // loader and clears active before the exception propagates.
                    var success = true
                    try {
                        success = load()
                        if (!success) {
                            setError(
                                ShowError(
                                    show = true,
                                    error = if (active) BaseUiEvent.NavigationBack else null,
                                )
                            )
                        }
                    } finally {
                        // After a failed load, the loader stays on behind the error dialog and
                        // active stays true.
                        if (success) {
                            active = false
                            setLoading(false)
                        }
                    }
                }
                false
            } else {
                current
            }
        }
        // Set on every call, whether or not a load was launched.
        _navigation.value = enabled
    }

    fun setError(error: ShowError) {
        _errors.update { error }
    }

    fun setLoading(loading: Boolean) {
        _loading.update { loading }
    }

    /**
     * Return true on success. False shows the error dialog and leaves the loader visible.
     */
    abstract suspend fun load(): Boolean
}
