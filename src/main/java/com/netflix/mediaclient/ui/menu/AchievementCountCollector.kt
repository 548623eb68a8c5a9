/*
 * Collects achievement counts from a flow and posts each emitted count straight to the view
 * model's _achievementCount.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount

import kotlinx.coroutines.flow.FlowCollector

internal class AchievementCountCollector(private val model: MenuSettingsViewModel) : FlowCollector<AchievementCount> {

    override suspend fun emit(value: AchievementCount) {
        model._achievementCount.postValue(value)
    }
}
