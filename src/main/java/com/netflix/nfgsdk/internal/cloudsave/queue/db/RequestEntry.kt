package com.netflix.nfgsdk.internal.cloudsave.queue.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class RequestEntry(
    @PrimaryKey(autoGenerate = true) var sequentialId: Long = 0,
    val profileGuid: String,
    val slotId: String,
    val base64Content: String?,
    val localSystemTimeMs: Long,
    val requestUuid: String,
    val type: Int,
)
