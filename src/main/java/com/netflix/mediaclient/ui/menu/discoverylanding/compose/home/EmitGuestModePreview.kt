/*
 * Emits one fixed achievement count, 2 unlocked out of 10, into the receiving LiveData scope.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.lifecycle.LiveDataScope
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount

private suspend fun LiveDataScope<AchievementCount>.emitGuestModePreview() {
    emit(AchievementCount(unlocked = 2, total = 10))
}
