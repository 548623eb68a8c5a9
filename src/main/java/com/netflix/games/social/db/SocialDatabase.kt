package com.netflix.games.social.db

import androidx.room.RoomDatabase

/**
 * Room generates the concrete subclass, including the socialDao implementation.
 */
abstract class SocialDatabase : RoomDatabase() {
    abstract fun socialDao(): SocialDao
}
