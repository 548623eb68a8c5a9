/*
 * Uploads a locally held save slot to the cloud and reconciles the local slot database with the
 * server's answer. upload reads the latest snapshot id through SlotResolver, sends an
 * UploadRequest and passes the response to handleResponse. handleResponse branches on the status
 * to delete, reset or reinsert SlotDao rows, then asks the subclass's buildResult to wrap the
 * outcome as NetflixResult<T>. The name and key properties select the rows that the database calls
 * touch, and saveLocal is also the fallback for statuses with no branch of their own.
 */
package com.netflix.nfgsdk.internal.cloudsave.sync

import com.netflix.games.NetflixResult
import com.netflix.games.internal.SdkSession
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.api.UploadRequest
import com.netflix.nfgsdk.internal.cloudsave.api.UploadResponse
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotRecord
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.report.ErrorReporter
import kotlin.math.min

abstract class SlotSyncOperation<T>(
    protected val tag: String,
    protected val name: String,
    protected val key: String,
    protected val reporter: ErrorReporter,
    protected val userAgent: UserAgent,
    protected val database: SlotDao
) {
    /**
     * When abort is true, the slot is stamped with the current SDK session id before it is stored.
     * REMOTE rows for this name and key are deleted before the insert, and SlotResolver is
     * refreshed afterwards.
     */
    open suspend fun saveLocal(slot: Slot, abort: Boolean) {
        if (abort) {
            slot.sessionId = SdkSession.current.id()
        }
        database.deleteByState(name, key, SlotState.REMOTE.ordinal)
        database.insertSlot(slot)
        SlotResolver.refresh(name, database)
    }

    /**
     * The key parameter shadows the property and is used only as the log tag; the request itself
     * uses this.key.
     */
    suspend fun upload(key: String, slot: Slot): NetflixResult<T> {
        val latestSnapshot = SlotResolver.latestSnapshotId(
            name, this.key, database
        )

        // Log only the first 10 characters of the content
        val firstBytes = slot.data?.let {
            // This keeps at most 10 characters: a 4-character payload logs all 4, and a null
            // payload logs null.
            it.substring(0, min(slot.data!!.length, 10))
        }

        Log.debug(key, "${slot.description}, ${slot.sessionId}, ${slot.hash}" +
                " LatestSnapshotId:$latestSnapshot, content: ${firstBytes}")

        // The slot's data and hash must be non-null, or the !! assertions throw before any request
        // is sent.
        val response = UploadRequest(
            this.key,
            latestSnapshot,
            slot.data!!,
            slot.hash!!,
            userAgent,
            slot.description
        ).execute()

        return handleResponse(slot, response)
    }

    private suspend fun handleResponse(
        slot: Slot,
        response: UploadResponse
    ): NetflixResult<T> {
        // Fall back to a lookup by state when the snapshot id is not known locally
        var validated = database.findSnapshot(name, response.slotKey, response.baseSnapshotId) != null
        // If the base snapshot id is not found, any row in one of the remote states counts as
        // validation.
        if (!validated) {
            validated = database.findSnapshotInStates(name, response.slotKey, SlotState.remoteStates()) != null
        }

        when (response.status) {
            CloudSaveStatus.OK -> {
                if (validated) {
                    database.deleteByState(name, key, SlotState.REMOTE.ordinal)
                }
                database.saveSlot(SlotResolver.slotFromResponse(name, response))
                return buildResult(
                    CloudSaveStatus.OK,
                    response.slotKey, response.snapshotId, null, null, response.requestId
                )
            }
            // The server's slot is stored first; without validation the call reports NETWORK
            // instead of a conflict.
            CloudSaveStatus.SLOT_CONFLICT -> {
                database.saveSlot(
                    SlotResolver.slotFromResponse(name, response)
                )
                if (!validated) {
                    return buildResult(
                        CloudSaveStatus.NETWORK,
                        response.slotKey, response.snapshotId, null, null, response.requestId
                    )
                }
                // The base snapshot is dropped, and the local slot is stored as the remote copy.
                // The resulting local record is returned so the caller can resolve the conflict.
                database.deleteSnapshot(name, key, response.baseSnapshotId)
                database.saveSlot(SlotResolver.toRemoteSlot(name, slot))
                val record = SlotResolver.findLocalRecord(name, key, database)
                return buildResult(
                    response.status,
                    key, record.slot?.snapshotId, record, null, response.requestId
                )
            }
            // For these rejections, in-flight rows are reset and the slot is re-queued as waiting
            // for upload. The server's error message is passed back to the caller.
            CloudSaveStatus.BLOB_SIZE_LIMIT_EXCEEDED,
            CloudSaveStatus.BLOB_LIMIT_EXCEEDED,
            CloudSaveStatus.PLAYER_NOT_SELECTED,
            CloudSaveStatus.BLOB_NAME_INVALID -> {
                database.resetState(name, key, SlotState.LOCAL_IN_FLIGHT.ordinal)
                slot.state = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
                database.insertSlot(slot)
                return buildResult(
                    response.status,
                    response.slotKey, response.snapshotId, null, response.errorMessage, response.requestId
                )
            }
            // The base snapshot is deleted only when it was validated, and REMOTE rows are reset
            // either way.
            CloudSaveStatus.BLOB_NAME_NOT_FOUND -> {
                if (validated) {
                    database.deleteSnapshot(
                        name, key, response.baseSnapshotId
                    )
                }
                database.resetState(name, key, SlotState.REMOTE.ordinal)
                return buildResult(
                    response.status,
                    response.slotKey, response.snapshotId, null, response.errorMessage, response.requestId
                )
            }
            else -> {
                // Any other status is reported, and the slot is kept locally under the current
                // session. Control then reaches the final OK result, which carries no snapshot id.
                reporter.report(
                    response.status, null, tag)

                saveLocal(slot, true)
            }
        }

        return buildResult(
            CloudSaveStatus.OK,
            key, null, null, null, response.requestId
        )
    }

    /**
     * Subclasses choose T and how these fields map into the result.
     */
    abstract fun buildResult(
        status: CloudSaveStatus,
        slotKey: String?,
        snapshotId: String?,
        record: SlotRecord?,
        errorMessage: String?,
        requestId: String?
    ): NetflixResult<T>

    companion object {
        @JvmStatic
        fun logResponse(tag: String,
                        metric: CloudSaveStatus, slotKey: String, slotName: String?, requestId: String?) {
            Log.debug(tag, "sendResponse: $slotKey, $slotName, $requestId, ${metric.name}, ")
        }
    }
}
