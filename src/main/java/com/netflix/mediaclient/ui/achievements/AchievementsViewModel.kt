/*
 * Turns a repository stream of achievements in CategoryA and CategoryB into LiveData for the
 * screen: the full list, an unlocked list, a locked list and an unlocked-of-total count, plus
 * Loading and Loaded events. The stream only starts flowing into that state once fetchAchievements
 * is called. After that, each emission rebuilds all three lists and the count. handleNetworkChange
 * changes only the disconnected flag of each state and keeps its list, because both paths merge
 * their changes through the private update extension.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCategory
import com.netflix.mediaclient.LogTag

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AchievementsViewModel(
    achievementsRepo: AchievementsRepo,
) : ViewModel() {
    /**
     * The repo flow is held as a StateFlow that runs while it has a collector and stops 5 seconds
     * after the last one leaves; its null starting value is filtered out, so collectors only see
     * real lists, and an emission equal to the current value is not repeated.
     */
    private val compositeMetrics = achievementsRepo.observeAchievements(
        AchievementFilter(listOf(
            AchievementCategory.CategoryA,
            AchievementCategory.CategoryB,
        ))
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = null
    ).filterNotNull()

    sealed class Event {
        object Loading : Event()
        object Loaded : Event()
    }

    companion object : LogTag("AchievementsViewModel")

    /**
     * Set to Loading when fetching starts and to Loaded after each emission is applied or when the
     * network drops.
     */
    val navigateTo = MutableLiveData<Event>()

    /**
     * Each state starts as a default AchievementsState, so update always has a base to copy from.
     */
    private val allAchievementsState = MutableLiveData(AchievementsState())
    val allAchievements: LiveData<AchievementsState> = allAchievementsState

    private val unlockedState = MutableLiveData(AchievementsState())
    val unlockedAchievements: LiveData<AchievementsState> = unlockedState

    private val lockedState = MutableLiveData(AchievementsState())
    val lockedAchievements: LiveData<AchievementsState> = lockedState

    private val achievementCountState = MutableLiveData<AchievementCount>()
    val achievementCount: LiveData<AchievementCount> = achievementCountState

    fun fetchAchievements() {
        navigateTo.value = Event.Loading
        // Each call launches another collection in viewModelScope, which ends when the ViewModel
        // is cleared; viewModelScope runs on the main thread, which the value setters require.
        viewModelScope.launch {
            compositeMetrics.collect { achievements ->
                allAchievementsState.value = allAchievementsState.update(
                    achievements = achievements
                )

                // An achievement whose status is neither Unlocked nor Locked goes into neither list
                // but still counts in the total.
                val unlocked = achievements
                    .filter { it.status is AchievementStatus.Unlocked }

                val locked = achievements
                    .filter { it.status is AchievementStatus.Locked }

                unlockedState.value = unlockedState.update(
                    achievements = unlocked
                )

                lockedState.value = lockedState.update(
                    achievements = locked
                )

                // Example: five achievements with two Unlocked, two Locked and one of another
                // status give AchievementCount(2, 5).
                achievementCountState.value = AchievementCount(unlocked.size, achievements.size)
                navigateTo.value = Event.Loaded
            }
        }
    }

    fun handleNetworkChange(disconnected: Boolean) {
        allAchievementsState.value = allAchievementsState.update(disconnected = disconnected)
        unlockedState.value = unlockedState.update(disconnected = disconnected)
        lockedState.value = lockedState.update(disconnected = disconnected)
        // Losing the network posts Loaded even without data, ending any Loading state;
        // reconnecting posts nothing and leaves Loaded to the next emission.
        if (disconnected) navigateTo.value = Event.Loaded
    }

    // Current state (or a default one) with only the non-null values applied.
    private fun MutableLiveData<AchievementsState>.update(
        disconnected: Boolean? = null,
        achievements: List<Achievement>? = null
    ): AchievementsState {
        var state = value ?: AchievementsState()
        // copy(disconnected) passes the flag positionally, so it sets AchievementsState's first
        // constructor property.
        if (disconnected != null) state = state.copy(disconnected)
        // Example: update(disconnected = true) on a state holding three achievements keeps those
        // three.
        return if (achievements != null) state.copy(list = achievements) else state
    }

}
