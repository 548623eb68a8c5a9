/*
 * Builds AchievementsViewModel around the given repository for ViewModelProvider and throws
 * IllegalArgumentException for any other class.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo

class AchievementsViewModelFactory(
    private val achievementsRepo: AchievementsRepo
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for AchievementsViewModel itself or a supertype such as ViewModel, so the unchecked
        // cast holds.
        if (modelClass.isAssignableFrom(AchievementsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AchievementsViewModel(achievementsRepo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
