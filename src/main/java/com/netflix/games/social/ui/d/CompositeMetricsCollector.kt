/*
 * Holds the online visibility setting as observable state, fills it from SocialRepo when loadData
 * runs, and changes it when the UI sends a visibility-change event. UI events go through
 * uiEventHandler, which handles visibility changes itself and passes every other event to the base
 * handler. Log events go through clEventHandler to the EventReporter. Both repo calls run on
 * Dispatchers.IO, and an update sets the base class's loading flag around the write.
 */
package com.netflix.games.social.ui.d

import androidx.lifecycle.viewModelScope
import com.netflix.cl.model.AppView
import com.netflix.games.social.logging.DefaultEventReporter
import com.netflix.games.social.logging.EventReporter
import com.netflix.games.social.logging.toLogDetails
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.viewmodel.events.ClLogEvent
import com.netflix.games.social.ui.viewmodel.events.VisibilityUiEvent
import com.netflix.mediaclient.ui.common.compose.ClEventHandler
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads and updates the online visibility setting through [SocialRepo].
 */
open class CompositeMetricsCollector(
    private val repo: SocialRepo,
    view: AppView,
    private val reporter: EventReporter = DefaultEventReporter(),
) : BaseMetricsCollector(view) {

    /**
     * Stays null until loadData finds data or a visibility update succeeds.
     */
    private val visibility = MutableStateFlow<OnlineVisibilitySetting?>(null)

    val onlineVisibilitySetting: StateFlow<OnlineVisibilitySetting?>
        get() = visibility.asStateFlow()

    /**
     * super.uiEventHandler is the base class's handler, so events other than VisibilityUiEvent
     * keep the base behavior.
     */
    final override val uiEventHandler: UiEventHandler =
        UiEventHandler {
            when (it) {
                is VisibilityUiEvent ->
                    when (it) {
                        is VisibilityUiEvent.ChangeVisibility -> updateVisibility(it.setting)
                    }
                else -> super.uiEventHandler.onUiEvent(it)
            }
        }

    /**
     * Events that are not ClLogEvent are ignored; a Report sends its action, and its details
     * converted by toLogDetails, to the reporter.
     */
    val clEventHandler =
        ClEventHandler {
            when (it) {
                is ClLogEvent ->
                    when (it) {
                        is ClLogEvent.Report -> reporter.report(
                            it.action(),
                            toLogDetails(it.details()),
                        )
                    }
            }
        }

    /**
     * Fetches the current setting from the repo and stores it when present.
     */
    final override suspend fun loadData() =
        withContext(Dispatchers.IO) {
            val metrics = repo.getOnlineVisibility()
            // When the repo returns no data, the earlier value is kept, so a failed reload does
            // not clear the stored setting.
            metrics.data?.let {
                visibility.value = it
            }
            // we return success if there was no error
            metrics.error == null
        }

    private fun updateVisibility(setting: OnlineVisibilitySetting) {
        // Loading is set before the coroutine starts, and the finally block clears it even if
        // setOnlineVisibility throws.
        setLoading(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = repo.setOnlineVisibility(setting)
                // On success the stored value becomes the requested setting, not the returned
                // data; with null data the value stays as it was and ShowError(true) is set.
                data.data?.let {
                    visibility.update { setting }
                } ?: setError(ShowError(true))
            } finally {
                setLoading(false)
            }
        }
    }

    companion object
}
