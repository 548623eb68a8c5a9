/*
 * Emits a single fixed achievement count of 2 unlocked out of 10 total.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.lifecycle.LiveDataScope
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount

private suspend fun LiveDataScope<AchievementCount>.emitPreview() {
    emit(AchievementCount(unlocked = 2, total = 10))
}
