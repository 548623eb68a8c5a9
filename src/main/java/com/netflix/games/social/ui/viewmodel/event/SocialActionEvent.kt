/*
 * Sealed ClEvent family of social interaction cases, each carrying an AppView; five of the six
 * also name the SocialPlayer concerned.
 */
package com.netflix.games.social.ui.viewmodel.event

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.components.section.SectionType
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.mediaclient.ui.common.compose.ClEvent

sealed interface SocialActionEvent : ClEvent {

    /**
     * Only case without a SocialPlayer; parentView is nullable here and in SocialActionSelected,
     * but required in the closed, cancelled and card cases.
     */
    data class SocialSelected(
        val parentView: AppView?,
        val appView: AppView
    ) : SocialActionEvent

    data class SocialActionSelected(
        val socialPlayer: SocialPlayer,
        val socialAction: SocialAction,
        val parentView: AppView?,
        val appView: AppView
    ) : SocialActionEvent

    data class SocialActionSelectedClosed(
        val socialPlayer: SocialPlayer,
        val parentView: AppView,
        val appView: AppView
    ) : SocialActionEvent

    data class SocialActionSelectedCancelled(
        val socialPlayer: SocialPlayer,
        val parentView: AppView,
        val appView: AppView
    ) : SocialActionEvent

    data class SocialPlayerCardPresented(
        val socialPlayer: SocialPlayer,
        val parentView: AppView,
        val appView: AppView
    ) : SocialActionEvent

    data class SocialPlayerRowPresented(
        val socialPlayer: SocialPlayer,
        @JvmField val appView: AppView,
        val sectionType: SectionType,
        val row: Int
    ) : SocialActionEvent
}
