/*
 * Extends BaseUiMetricsCollector so that each social event, UI event or UI-event callback reported
 * as changed also marks latestDiff. Observers read that mark through getLatestDiff. loadData does
 * no work and always reports success.
 */
package com.netflix.games.social.ui.d

import com.netflix.cl.model.AppView
import com.netflix.games.social.logging.DefaultEventReporter
import com.netflix.games.social.logging.EventReporter
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.viewmodel.events.SocialEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MetricsViewModel(
    repo: SocialRepo,
    view: AppView,
    reporter: EventReporter = DefaultEventReporter(),
) : BaseUiMetricsCollector(repo, view, reporter) {

    /**
     * A StateFlow does not emit when it is set to a value equal to its current one. Since every
     * Unit equals every other, only the first change after null is seen; later changes leave the
     * flow as it is.
     */
    private val latestDiff = MutableStateFlow<Unit?>(null)

    override fun onEvent(
        changed: Boolean,
        event: SocialEvent,
    ) {
        // The base handling runs first, so the flag is set only after super.onEvent returns.
        super.onEvent(changed, event)
        if (changed) {
            latestDiff.value = Unit
        }
    }

    override fun onEvent(
        changed: Boolean,
        event: UiEvent,
    ) {
        super.onEvent(changed, event)
        if (changed) {
            latestDiff.value = Unit
        }
    }

    override fun onUiEvent(
        changed: Boolean,
        event: UiEvent,
    ) {
        super.onUiEvent(changed, event)
        if (changed) {
            latestDiff.value = Unit
        }
    }

    override suspend fun loadData() = true

    fun getLatestDiff() = latestDiff.asStateFlow()

    companion object
}
