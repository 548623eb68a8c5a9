/*
 * Builds the achievements API by putting a NetflixAchievementsBackend, made from the platform,
 * config and logger, behind an AchievementsClient that shares the same logger.
 */
package com.netflix.games.progression.achievements

import com.netflix.games.logging.Logger
import com.netflix.mediaclient.service.deviceauth.ClientConfig
import com.netflix.mediaclient.service.NetflixPlatform

object AchievementsFactory {

    @JvmStatic
    fun create(platform: NetflixPlatform, config: ClientConfig, logger: Logger): AchievementsApi =
        AchievementsClient(NetflixAchievementsBackend(platform, config, logger), logger)

}
