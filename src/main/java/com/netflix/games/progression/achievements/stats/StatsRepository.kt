package com.netflix.games.progression.achievements.stats

import com.netflix.games.progression.achievements.remote.AchievementRepository
import com.netflix.mediaclient.service.user.UserAgent

/** The user whose GraphQL client the achievement requests are sent with. */
interface StatsRepository {
    fun setUserData(userAgent: UserAgent)
}

class StatsRepositoryImpl(private val achievementsRepository: AchievementRepository) : StatsRepository {
    override fun setUserData(userAgent: UserAgent) {
        achievementsRepository.setClient(userAgent.getGraphQLClient())
    }
}
