/*
 * Builds an SdkNotificationManager from the platform's agent repository, and rebuilds it on each
 * register, refresh or profile change after releasing the old one. register must run before
 * refresh, because it sets the lateinit button provider that setupManager reads. It also hooks a
 * single user-status listener onto the first UserAgent it receives. The notificationsEnabled field
 * is shared state: refresh overwrites it, and the listener reads it later. Achievement
 * notifications are always attached, and social ones only when the flag is true.
 */
package com.netflix.nfgsdk.internal.sdknotification.agent

import android.content.Context
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.progression.achievements.uiInfra.c.AchievementsRepoFactory
import com.netflix.games.social.c.SocialNotificationPlugin
import com.netflix.games.social.notifications.SocialNotificationLogger
import com.netflix.games.social.ui.e.SocialRepoFactory
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.progression.achievements.notification.AchievementLogger
import com.netflix.nfgsdk.internal.progression.achievements.notification.AchievementNotifier
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationManager
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider

/**
 * Creates the SDK notification manager and recreates it when the user profile changes.
 */
class SdkNotificationAgent(private val context: Context) {
    private var userAgent: UserAgent? = null
    private var userStatusListener: UserStatusListener? = null
    private var notificationsEnabled: Boolean = false
    private lateinit var buttonInfoProvider: GameMenuButtonInfoProvider
    private var manager: SdkNotificationManager? = null


    fun register(
        agent: UserAgent,
        provider: GameMenuButtonInfoProvider,
        notificationsEnabled: Boolean
    ) {
        userAgent = agent
        buttonInfoProvider = provider
        this.notificationsEnabled = notificationsEnabled

        manager?.release()
        setupManager(notificationsEnabled)
        // The listener is added only once, so later register calls swap the manager but do not
        // stack listeners on the user agent.
        if (userStatusListener == null) {
            Log.debug(
                "SdkNotificationAgentImpl", "registerForUserStateChanges loggedIn?:${agent.isUserLoggedIn}"
            )
            val listener = object : UserStatusListener {
                override fun onLogout(reason: UserAgent.LogoutReason) {
                    Log.debug("SdkNotificationAgentImpl", "onLogout userStatusListener ")
                }

                override fun onProfileChange(profileChanged: Boolean) {
                    if (profileChanged) {
                        // Reads the field rather than the register argument, so a flag changed
                        // through refresh is kept for profile-change rebuilds.
                        refresh("onProfileChange", this@SdkNotificationAgent.notificationsEnabled)
                    }
                }
            }
            agent.addListener(listener)
            userStatusListener = listener
        } else {
            Log.debug("SdkNotificationAgentImpl", "userAgent state listener already registered, ignore.")
        }
    }

    private fun setupManager(notificationsEnabled: Boolean) {
        val netflixPlatformImpl =
            NetflixPlatformProvider.netflixPlatformProperty
        // If the platform property or its repository is null, no manager is created and the
        // manager field keeps its previous value.
        val services = netflixPlatformImpl?.getAgentRepository()
        services?.let {
            it.getAppLifecycleState().let {
                val newManager = SdkNotificationManager(
                    context, it,
                    buttonInfoProvider
                )
                attach(newManager, notificationsEnabled)
                manager = newManager
            }
        }
    }

    companion object {
        private fun attach(notificationManager: SdkNotificationManager, notificationsEnabled: Boolean) {
            notificationManager.addSource(
                    AchievementNotifier(
                            AchievementsRepoFactory.create(),
                            AchievementLogger(NotificationSource.sdk.name)))

            if(notificationsEnabled) {
                notificationManager.addSource(SocialNotificationPlugin(
                        SocialRepoFactory.create(),
                        SocialNotificationLogger()
                ))
            }
        }
    }

    /**
     * The new flag is stored before rebuilding, so the profile-change listener later rebuilds with
     * the same value.
     */
    fun refresh(reason: String, notificationsEnabled: Boolean) {
        this.notificationsEnabled = notificationsEnabled
        Log.debug("SdkNotificationAgentImpl", "Setting up sdkNotificationManager. Reason: $reason")
        manager?.release()
        setupManager(this.notificationsEnabled)
    }
}
