/*
 * Room database whose only declared DAO is SocialDao, obtained through socialPlayerDao.
 */
package com.netflix.games.social.db

import androidx.room.RoomDatabase

internal abstract class SocialDatabase : RoomDatabase() {
    abstract fun socialPlayerDao(): SocialDao
}
