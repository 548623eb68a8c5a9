/*
 * Turns the repo's list of unlocks not yet notified into popup notifications, keyed by a
 * notification key. createView snapshots that list on the IO dispatcher, stores it in pending
 * under the key and builds the view. onShown, onClick and cancel act only on a list that
 * createView stored for the same key, so createView must run first. Only cancel removes an entry
 * from pending.
 */
package com.netflix.nfgsdk.internal.progression.achievements.notification

import android.content.Context
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.progression.achievements.listener.AchievementListener
import com.netflix.nfgsdk.internal.progression.achievements.notification.popup.AchievementNotificationView
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView
import com.netflix.nfgsdk.internal.sdknotification.plugin.NotificationPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Builds notifications for unlocked achievements and opens the achievements screen when one is tapped.
 */
class AchievementNotifier(
    private val repo: AchievementsRepo,
    private val listener: AchievementListener,
) : NotificationPlugin {

    /**
     * Holds the exact list each view was built from, so later callbacks act on that list and not
     * on the repo's current one.
     */
    private val pending = mutableMapOf<String, List<Achievement>>()

    override suspend fun onShown(key: String) {
        pending[key]
            ?.takeIf { it.isNotEmpty() }
            ?.let { achievements ->
                listener.onAchievementsShown(achievements)
                // Reports to the listener before the repo write, and runs that write off the
                // calling dispatcher.
                withContext(Dispatchers.IO) {
                    repo.update(achievements.map { it.achievementId })
                }
            }
    }

    /**
     * Emits Unit each time the repo publishes a non-empty list that differs from the previous one,
     * so callers learn when to ask for a new view.
     */
    override fun updates(): Flow<Unit> {
        return repo.observeAchievements()
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .map {}
    }

    override suspend fun cancel(key: String) {
        pending.remove(key)
            ?.let { removed ->
                withContext(Dispatchers.IO) {
                    // A discarded batch marks the repo's unlocks not yet notified as notified.
                    if (removed.size > 1) {
                        repo
                            .observeAchievements().first()
                            .takeIf { it.isNotEmpty() }
                            ?.map { it.achievementId }
                            ?.let { repo.update(it) }
                    }
                }
            }
    }

    override suspend fun createView(context: Context, key: String): NotificationsView? {
        // The unlocks not yet notified (the repo's observed list), not the game's whole list.
        val achievements: List<Achievement> = withContext(Dispatchers.IO) {
            repo.observeAchievements().first()
        }
        // An empty snapshot returns null, so no view is built and nothing is stored in pending.
        return achievements.takeIf { it.isNotEmpty() }?.let {
            pending[key] = it
            // This return exits createView from inside the inline let.
            return AchievementNotificationView(context).apply {
                if (it.size == 1) {
                    body = it[0].localizedTitle
                    title = context.resources.getString(
                        R.string.achievement_notification_single_title,
                    )
                } else {
                    // A batch sets only the title and keeps the view's default body.
                    title = context.resources.getString(
                        R.string.achievement_notification_batched_title,
                    )
                }
            }
        }
    }

    override fun onClick(context: Context, key: String) {
        // A key with no stored list does nothing, so no screen opens and the listener gets no
        // call.
        pending[key]?.let { achievements ->
            AchievementsActivity.startAchievementsActivity(
                context,
                achievements.map { it.achievementId },
                netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("achievementNotificationTapped"),
            )
            listener.onAchievementsSelected(achievements)
        }
    }
}
