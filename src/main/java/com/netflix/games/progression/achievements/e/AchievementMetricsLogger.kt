/*
 * Achievement CL events, mostly paired as a start and an end sharing one correlation id per
 * request (list, panel, unlock). Notifications, read receipts, delayed deliveries and errors are
 * logged as single events. The inherited logAction is routed into logError.
 */
package com.netflix.games.progression.achievements.e

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.logging.AchievementLogger

/**
 * The achievement CL events ([AchievementMetricsLoggerImpl]); the achievement requests report their
 * failures through [logError], which is also their [AchievementLogger] for timestamp conversions.
 */
interface AchievementMetricsLogger : AchievementLogger {
    fun logListAchievementsStart(correlationId: String)
    fun logShowPanelStart(correlationId: String)
    fun logShowPanelEnd(correlationId: String, status: AchievementStatus, success: Boolean)
    /**
     * The success flag is passed apart from the status, and metadata may be null.
     */
    fun logListAchievementsEnd(correlationId: String, sourceEventId: String?, status: AchievementStatus, achievements: List<Achievement>?, success: Boolean, metadata: AchievementMetadata?)
    fun logUnlockStart(correlationId: String, achievementId: String)
    fun logUnlockEnd(correlationId: String, sourceEventId: String?, status: AchievementStatus, achievementId: String, durationMs: Int, success: Boolean, metadata: AchievementMetadata?)
    fun logShowNotification(correlationId: String, source: NotificationSource, achievementIds: List<String>, metadata: AchievementMetadata?)
    fun logReadReceipt(status: AchievementStatus, achievementId: String, delayMs: Int, metadata: AchievementMetadata?, correlationId: String?, sourceEventId: String?)
    fun logError(status: AchievementStatus, actionType: AchievementActionType, durationMs: Int, achievementId: String?, error: Throwable, correlationId: String?)
    fun logDelayedDelivery(delayMs: Int, status: String, achievementIds: List<String>, metadata: AchievementMetadata?, sourceEventId: String?)

    /**
     * Maps an action onto logError: progress becomes the duration, requestId becomes the
     * correlation id, and no achievement id is given. A missing exception becomes a new Exception
     * carrying outcomeMessage.
     */
    override fun logAction(status: AchievementStatus, actionType: AchievementActionType, progress: Int, requestId: String, exception: Exception?, outcomeMessage: String?) =
        logError(status, actionType, progress, null, exception ?: Exception(outcomeMessage), requestId)
}
