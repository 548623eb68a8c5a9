/*
 * Sealed UiEvent family with one case carrying only the selected OnlineVisibilitySetting, with no
 * AppView attached.
 */
package com.netflix.games.social.ui.viewmodel.event

import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed interface VisibilityEvent : UiEvent {

    data class SelectVisibility(
        val onlineVisibilitySetting: OnlineVisibilitySetting
    ) : VisibilityEvent
}
