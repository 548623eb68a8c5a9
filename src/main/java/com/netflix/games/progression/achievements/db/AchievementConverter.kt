/*
 * Lets Room store AchievementType by its ordinal and AchievementState by its code, and read both
 * back.
 */
package com.netflix.games.progression.achievements.db

import androidx.room.TypeConverter

class AchievementConverter {
    @TypeConverter
    fun toAchievementType(value: Int): AchievementType = AchievementType.values()[value]

    @TypeConverter
    fun toOrdinal(value: AchievementType): Int = value.ordinal

    // Unknown codes yield null
    @TypeConverter
    fun toState(value: Int): AchievementState? = AchievementState.byCode[value]

    @TypeConverter
    fun toStateCode(value: AchievementState): Int = value.code
}
