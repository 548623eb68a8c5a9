/*
 * Maps an achievement status to the locked or unlocked sublist type, which keys the title views in
 * SublistTitlesController.
 */
@file:JvmName("SublistTitlesControllerKt")

package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus

/**
 * The when has no else branch, so it compiles only while Locked and Unlocked cover every
 * AchievementStatus.
 */
val AchievementStatus.sublistType
    get() =
        when (this) {
            is AchievementStatus.Locked -> SublistTitlesController.SublistType.LOCKED
            is AchievementStatus.Unlocked -> SublistTitlesController.SublistType.UNLOCKED
        }
