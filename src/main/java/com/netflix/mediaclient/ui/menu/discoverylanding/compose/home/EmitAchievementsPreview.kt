/*
 * Emits a fixed achievement count of 2 unlocked out of 10 into a LiveData builder scope.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.lifecycle.LiveDataScope
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount

private suspend fun LiveDataScope<AchievementCount>.emitAchievementsPreview() {
    // 2/10 achievements; 20% progress
    emit(AchievementCount(unlocked = 2, total = 10))
}
