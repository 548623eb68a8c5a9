package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Follows the repository's count while a profile is selected, otherwise emits a single zero.
internal suspend fun FlowCollector<Int>.emitAvailableFriendsCount(
    model: MenuSettingsViewModel,
    profile: UserProfile?,
) {
    val metricsFlow = if (profile != null) {
        model.socialRepo.availableFriendsCount(profile)
    } else {
        flowOf(0)
    }
    // emitAll suspends until the chosen flow completes, so an endless repository flow keeps this
    // collector suspended.
    emitAll(metricsFlow)
}
