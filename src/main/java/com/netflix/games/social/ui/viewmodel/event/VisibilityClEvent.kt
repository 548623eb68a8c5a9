/*
 * Sealed ClEvent family whose only case pairs a chosen OnlineVisibilitySetting with a required
 * parent AppView, unlike the UiEvent form.
 */
package com.netflix.games.social.ui.viewmodel.event

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.mediaclient.ui.common.compose.ClEvent

sealed interface VisibilityClEvent : ClEvent {

    data class SelectVisibility(
        val onlineVisibilitySetting: OnlineVisibilitySetting, val parentView: AppView
    ) : VisibilityClEvent
}
