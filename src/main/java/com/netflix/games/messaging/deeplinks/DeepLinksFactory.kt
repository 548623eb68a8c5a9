/*
 * Builds the deep-links API by wrapping a new DeepLinksServiceImpl, which uses its default metrics
 * store and tag, and passes the same settings as the logger.
 */
package com.netflix.games.messaging.deeplinks

import com.netflix.games.logging.LogSettings
import com.netflix.games.messaging.impl.DeepLinksClientImpl as DeepLinksApiImpl
import com.netflix.mediaclient.service.user.UserAgent

object DeepLinksFactory {
    @JvmStatic
    fun create(settings: LogSettings, userAgent: UserAgent): DeepLinksApi {
        return DeepLinksApiImpl(
            client = DeepLinksServiceImpl( settings = settings, userAgent = userAgent),
            logger = settings)
    }
}
