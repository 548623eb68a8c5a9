/*
 * Passes social changes (block, unblock, friend added or removed, presence) to every handler the
 * game has registered, after first checking the social settings and then recording the change with
 * the event logger. The dispatcher is itself a SocialEventHandler, so its source calls it just
 * like any handler, and it then repeats the same call on each registered handler. The handler set
 * is the only mutable state, and it may change while events are being sent. A disabled setting
 * turns the event into a no-op: nothing is logged and no handler is called.
 */
package com.netflix.games.social.ui.e

import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.SocialSettings
import com.netflix.games.social.metrics.SocialLogger as GameEventSink
import com.netflix.games.social.metrics.SocialEventLogger
import com.netflix.games.settings.SettingsStore
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap

internal class EventDispatcher(
    private val gameEvents: GameEventSink,
    private val settings: SocialSettings
) : SocialEventHandler {
    private val tag = "nf_social_event_handler_manager"
    /**
     * A concurrent key set lets register and unregister run during a dispatch; its iteration is
     * weakly consistent, so a handler added or removed mid-dispatch may or may not get that event.
     * Adding the same handler twice keeps one entry.
     */
    private val handlers: MutableSet<SocialEventHandler> = ConcurrentHashMap.newKeySet()

    companion object {
        // Returns null when the platform or its agent repository is not set up yet; the callers
        // then fall back to tracking off and default social settings.
        private fun config(): SdkConfigAgent? =
            NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgent(SdkConfigAgent::class.java)

        /**
         * The process's one dispatcher, made at its first use (when the social data source is
         * made for the signed-in user) with the SDK config's social settings of that moment: the
         * social data source tells it the changes, and the game's handlers register on it.
         */
        val instance: EventDispatcher by lazy {
            EventDispatcher(
                SocialEventLogger(SettingsStore { config()?.isEventTrackingEnabled ?: false }),
                config()?.socialSettings ?: SocialSettings(),
            )
        }
    }

    fun unregister(handler: SocialEventHandler) {
        handlers.remove(handler)
    }

    fun register(handler: SocialEventHandler) {
        Log.d(tag, "registerSocialEventHandler")
        handlers.add(handler)
    }

    override fun onBlockAdded(profile: Profile) {
        // Block and unblock events share the block setting; it is checked on every call, so a
        // settings object that changes takes effect on the next event.
        if (!settings.isBlockEventsEnabled()) {
            return
        }
        Log.d(tag, "sending onBlockAdded event to game (${handlers.size})")
        gameEvents.logPlayerBlocked(profile.playerId)
        handlers.forEach { it.onBlockAdded(profile) }
    }

    override fun onBlockRemoved(profile: Profile) {
        if (!settings.isBlockEventsEnabled()) {
            return
        }
        Log.d(tag, "sending onBlockRemoved event to game (${handlers.size})")
        gameEvents.logPlayerUnblocked(profile.playerId)
        handlers.forEach { it.onBlockRemoved(profile) }
    }

    override fun onFriendAdded(profile: Profile) {
        if (!settings.isFriendEventsEnabled()) {
            return
        }
        Log.d(tag, "sending onFriendAdded (${profile.handle}) event to game (${handlers.size})")
        gameEvents.logFriendAdded(profile.playerId)
        handlers.forEach { it.onFriendAdded(profile) }
    }

    override fun onFriendRemoved(profile: Profile) {
        if (!settings.isFriendEventsEnabled()) {
            return
        }
        Log.d(tag, "sending onFriendRemoved (${profile.handle}) event to game (${handlers.size})")
        gameEvents.logFriendRemoved(profile.playerId)
        handlers.forEach { it.onFriendRemoved(profile) }
    }

    override fun onPresenceUpdated(presence: PresenceInfo) {
        // Presence is gated by the friend-events setting, not a separate presence flag, so turning
        // off friend events also stops presence updates.
        if (!settings.isFriendEventsEnabled()) {
            return
        }
        Log.d(tag, "sending onPresenceUpdated event to game (${handlers.size})")
        gameEvents.logPresenceUpdated(presence.playerId, presence.status)
        handlers.forEach { it.onPresenceUpdated(presence) }
    }
}
