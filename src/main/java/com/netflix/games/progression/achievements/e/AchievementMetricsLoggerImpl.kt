/*
 * Builds CL achievement events from the outcomes of achievement API calls and hands each one to a
 * ClLogger. Every event is stamped with the game play session id and SDK type read from
 * NetflixPlatformProvider at the moment of the call, and the last constructor argument of each
 * event is always null. Start and end events for one operation are linked only by the correlation
 * id the caller passes to both. The class keeps no state besides its logger, so it imposes no call
 * order.
 */
package com.netflix.games.progression.achievements.e

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.AchievementDelayedDelivery
import com.netflix.cl.model.event.discrete.game.mobile.AchievementError
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventStart
import com.netflix.cl.model.event.discrete.game.mobile.AchievementReadReceipt
import com.netflix.cl.model.event.discrete.game.mobile.AchievementShowNotification
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.AchievementStatus as AchievementApiStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Sends achievement CL events through a [ClLogger].
 */
class AchievementMetricsLoggerImpl private constructor(private val logger: ClLogger) : AchievementMetricsLogger {
    /**
     * Callers outside the class get a DefaultClLogger; the private primary constructor is the only
     * way to supply another ClLogger.
     */
    constructor() : this(DefaultClLogger())

    /**
     * No achievement ids are known before the list call returns, so the start event carries an
     * empty id array.
     */
    override fun logListAchievementsStart(correlationId: String) {
        logger.logEvent(
            AchievementEventStart(
                correlationId,
                arrayOf(),
                AchievementActionType.listAchievements,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    override fun logShowPanelStart(correlationId: String) {
        logger.logEvent(
            AchievementEventStart(
                correlationId,
                arrayOf(),
                AchievementActionType.showAchievementsPanel,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * Panel end events report zero duration, no source event id, no metadata and an empty id
     * array; only the status name, correlation id and success flag vary.
     */
    override fun logShowPanelEnd(correlationId: String, status: AchievementApiStatus, success: Boolean) {
        logger.logEvent(
            AchievementEventEnd(
                null,
                0L,
                AchievementActionType.showAchievementsPanel,
                status.name,
                correlationId,
                success,
                emptyArray(),
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * A null achievements list is logged as a null id array, while an empty list gives an empty
     * array; each entry contributes its name.
     */
    override fun logListAchievementsEnd(
        correlationId: String,
        sourceEventId: String?,
        status: AchievementApiStatus,
        achievements: List<Achievement>?,
        success: Boolean,
        metadata: AchievementMetadata?,
    ) {
        // Duration is fixed at zero here, unlike in the unlock end event.
        logger.logEvent(
            AchievementEventEnd(
                sourceEventId,
                0L,
                AchievementActionType.listAchievements,
                status.name,
                correlationId,
                success,
                achievements?.map { it.name }?.toTypedArray(),
                metadata,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    override fun logUnlockStart(correlationId: String, achievementId: String) {
        logger.logEvent(
            AchievementEventStart(
                correlationId,
                arrayOf(achievementId),
                AchievementActionType.achievementUnlock,
                null,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * durationMs is widened from Int to Long for the event, so a value of 1500 is logged as 1500L.
     */
    override fun logUnlockEnd(
        correlationId: String,
        sourceEventId: String?,
        status: AchievementApiStatus,
        achievementId: String,
        durationMs: Int,
        success: Boolean,
        metadata: AchievementMetadata?,
    ) {
        logger.logEvent(
            AchievementEventEnd(
                sourceEventId,
                durationMs.toLong(),
                AchievementActionType.achievementUnlock,
                status.name,
                correlationId,
                success,
                arrayOf(achievementId),
                metadata,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * The caller's id list is copied into an array in the same order, and source records what
     * triggered the notification.
     */
    override fun logShowNotification(
        correlationId: String,
        source: NotificationSource,
        achievementIds: List<String>,
        metadata: AchievementMetadata?,
    ) {
        logger.logEvent(
            AchievementShowNotification(
                AchievementActionType.showAchievementNotification,
                correlationId,
                achievementIds.toTypedArray(),
                metadata,
                source,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * delayMs fills the same Long slot that unlock end uses for its duration, and correlationId
     * may be null here, unlike in the start and end events.
     */
    override fun logReadReceipt(
        status: AchievementApiStatus,
        achievementId: String,
        delayMs: Int,
        metadata: AchievementMetadata?,
        correlationId: String?,
        sourceEventId: String?,
    ) {
        logger.logEvent(
            AchievementReadReceipt(
                sourceEventId,
                delayMs.toLong(),
                AchievementActionType.achievementReadReceipt,
                status.name,
                correlationId,
                arrayOf(achievementId),
                metadata,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * The error event records the attempted action, uses the status name as both the status and
     * the error name, and uses status.code as a string error code; the Long fields are all zero.
     */
    override fun logError(
        status: AchievementApiStatus,
        actionType: AchievementActionType,
        durationMs: Int,
        achievementId: String?,
        error: Throwable,
        correlationId: String?,
    ) {
        // Wrapping arrayOf(achievementId) and dropping nulls gives an empty array for a null id
        // and a one-element array otherwise. The stack trace comes from a new Exception whose
        // cause is error, so it shows where logError ran, followed by the original trace; its
        // message falls back to status.name when error has no message.
        logger.logEvent(
            AchievementError(
                actionType,
                0L,
                status.name,
                arrayOf(achievementId).filterNotNull().toTypedArray(),
                0L,
                0L,
                null,
                ErrorType.achievementsApi,
                correlationId,
                ErrorDetails(
                    status.name,
                    status.code.toString(),
                    null,
                    Log.getStackTraceString(
                        Exception(
                            error.message ?: status.name,
                            error,
                        ),
                    ),
                    null,
                ),
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * Delayed deliveries are tagged as unlock actions, take status as a raw string instead of a
     * status enum name, and never carry a correlation id.
     */
    override fun logDelayedDelivery(
        delayMs: Int,
        status: String,
        achievementIds: List<String>,
        metadata: AchievementMetadata?,
        sourceEventId: String?,
    ) {
        logger.logEvent(
            AchievementDelayedDelivery(
                sourceEventId,
                delayMs.toLong(),
                AchievementActionType.achievementUnlock,
                status,
                null,
                achievementIds.toTypedArray(),
                metadata,
                NetflixPlatformProvider.gamePlaySessionId,
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }
}
