/*
 * Turns achievement notification callbacks into analytics events. Each callback maps the
 * achievement list to IDs, builds metadata that splits the achievements by status, and logs a
 * shown or selected event. Every event carries the constructor's source and the platform's game
 * SDK type.
 */
package com.netflix.nfgsdk.internal.progression.achievements.notification

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.mobile.AchievementNotificationSelected
import com.netflix.cl.model.event.discrete.game.mobile.AchievementNotificationShown
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.progression.achievements.listener.AchievementListener

/**
 * A class for logging events for Achievements.
 */
class AchievementLogger(
    private val source: String?,
) : AchievementListener {

    /**
     * Builds three arrays: IDs of unlocked achievements, titles of all achievements whatever their
     * status, and IDs of locked achievements. An achievement that is neither Unlocked nor Locked
     * adds a title but no ID. For example, [A unlocked, B locked] gives [A], [titleA, titleB],
     * [B].
     */
    private fun buildMetadata(achievements: List<Achievement>) =
        if (achievements.isNotEmpty()) {
            AchievementMetadata(
                achievements
                    .filter { it.status is AchievementStatus.Unlocked }
                    .map { it.achievementId }
                    .toTypedArray(),
                achievements
                    .map { it.localizedTitle }
                    .toTypedArray(),
                achievements
                    .filter { it.status is AchievementStatus.Locked }
                    .map { it.achievementId }
                    .toTypedArray(),
            )
        } else {
            // An empty list yields null metadata instead of three empty arrays.
            null
        }

    /**
     * The event's ID array holds every achievement in list order, whatever its status, unlike the
     * status-split metadata.
     */
    override fun onAchievementsShown(achievements: List<Achievement>) {
        Logger.logEvent(
            AchievementNotificationShown(
                AppView.achievementUnlockedNotification,
                achievements
                    .map { it.achievementId }
                    .toTypedArray(),
                buildMetadata(achievements),
                source,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    override fun onAchievementsSelected(achievements: List<Achievement>) {
        // Same payload as the shown event, plus SelectCommand as the command value.
        Logger.logEvent(
            AchievementNotificationSelected(
                AppView.achievementUnlockedNotification,
                achievements
                    .map { it.achievementId }
                    .toTypedArray(),
                buildMetadata(achievements),
                CommandValue.SelectCommand,
                source,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }
}
