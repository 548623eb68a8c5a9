/*
 * Declares the reporting hooks the cloud-save engine calls: paired sent and received events for
 * reads and writes, events for conflicts and their resolution, errors, and a snapshot of slot
 * rows. Sent events carry the raw ByteArray payload. Received and resolution events carry the
 * response as text, together with its status and trace id.
 */
package com.netflix.nfgsdk.internal.cloudsave.logging

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.nfgsdk.internal.cloudsave.ResponseStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

/**
 * Where the cloud-save engine reports what it sends and receives, its errors and the slots it
 * holds.
 */
interface CloudSaveLogger {
    /**
     * slotId may be null: BlobQueue.syncPending reports a failed upload run this way, with
     * ResponseStatus.DISK_ACCESS.
     */
    fun recordError(status: ResponseStatus, error: Throwable?, slotId: String?)

    fun recordSlots(slots: List<Slot>)

    fun recordReadSent(slotId: String?, protocolType: CloudSaveReadType, requestId: String?, snapshotId: String?, data: ByteArray?)

    fun recordReadReceived(slotId: String?, protocolType: CloudSaveReadType, requestId: String?, snapshotId: String?, status: ResponseStatus, data: String?, traceId: String?)

    fun recordWriteSent(slotId: String, protocolType: CloudSaveWriteType, requestId: String?, snapshotId: String?, data: ByteArray?)

    fun recordWriteReceived(slotId: String, protocolType: CloudSaveWriteType, requestId: String?, snapshotId: String?, status: ResponseStatus, data: String?, traceId: String?)

    fun recordWriteResolution(slotId: String, resolution: ConflictResolution, requestId: String?, snapshotId: String?, status: ResponseStatus, data: String?, traceId: String?)

    fun recordConflict(slotId: String, resolution: ConflictResolution, requestId: String?, snapshotId: String?)
}
