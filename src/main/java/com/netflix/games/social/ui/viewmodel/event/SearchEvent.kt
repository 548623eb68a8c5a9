/*
 * Sealed UiEvent family whose only case carries the handle to search for.
 */
package com.netflix.games.social.ui.viewmodel.event

import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed interface SearchEvent : UiEvent {
    data class OnSearchByHandleClick(val handle: String) : SearchEvent
}
