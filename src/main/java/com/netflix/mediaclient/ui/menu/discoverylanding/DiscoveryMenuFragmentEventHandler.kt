/*
 * Defines the single entry point through which the menu's Compose screens report taps, impressions
 * and paging requests to their host. The events form a closed sealed set, so a when over them can
 * be exhaustive without an else branch.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.content.Context
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

/** What the discovery menu's Compose screens hand to DiscoveryMenuFragment. */
interface DiscoveryMenuFragmentEventHandler {
    fun handleEvent(event: Event)

    sealed class Event {
        object OpenGameHandle : Event()
        object OpenAccountSetting : Event()
        object OpenProfileSelector : Event()
        object OpenCommunityGuidelines : Event()
        object OpenHelp : Event()
        object OpenSignOut : Event()
        object OpenAchievements : Event()
        object OpenFriends : Event()
        object OpenOnlineVisibility : Event()
        object OpenBlockedPlayers : Event()
        object OpenLicense : Event()
        object UpsellRegister : Event()
        object UpsellSignIn : Event()
        object UpsellSignUp : Event()
        object OpenContinueToPlayImpression : Event()
        data class OpenContinueToPlay(val expanded: Boolean) : Event()
        // This is the only event that carries a Context. Data-class equality compares the Context
        // too, so the same game clicked from two contexts gives unequal events.
        data class EntityClicked(val game: ServerElementEntityData, val context: Context) : Event()
        data class EntityImpression(val game: ServerElementEntityData) : Event()
        // Paging requests: one asks for more games within a section, the next for more sections of
        // the page. Each carries the section or page data the request is for.
        data class FetchMoreGamesForSection(val data: ServerElementSectionData) : Event()
        data class FetchMoreSection(val data: ServerElementPageData.PageData) : Event()
    }
}
