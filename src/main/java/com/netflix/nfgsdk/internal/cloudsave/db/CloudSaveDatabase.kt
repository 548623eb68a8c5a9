package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The encrypted database of cloud-save slots: one row per slot and sync state, so a slot can hold
 * its last known remote copy next to a local one.
 */
@Database(entities = [Slot::class], version = 1)
abstract class CloudSaveDatabase : RoomDatabase() {
    abstract fun slotDao(): SlotDao
}
