/*
 * Turns notification presentation and selection callbacks into CL events and hands each one to a
 * ClLogger, which is DefaultClLogger when none is passed in.
 */
package com.netflix.games.social.notifications

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.SocialNotificationPresented
import com.netflix.cl.model.event.discrete.game.SocialNotificationSelected
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger

/**
 * [NotificationEventLogger] implementation that logs through a [ClLogger].
 */
internal class SocialNotificationLogger(
    private val logger: ClLogger = DefaultClLogger()
) : NotificationEventLogger {
    override fun logNotificationSelected(
        appView: AppView,
        handle: String?,
        description: String?
    ) {
        // Selection events carry CommandValue.SelectCommand as their command; the other arguments
        // pass through unchanged, nulls included.
        logger.logEvent(
            SocialNotificationSelected(
                CommandValue.SelectCommand,
                appView,
                handle,
                description
            )
        )
    }

    override fun logNotificationPresented(
        appView: AppView,
        handle: String?,
        description: String?
    ) {
        // Unlike selection, the presented event takes no command value, only the view, handle and
        // description.
        logger.logEvent(
            SocialNotificationPresented(
                appView,
                handle,
                description
            )
        )
    }
}
