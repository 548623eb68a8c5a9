/*
 * Deletes a player's cloud-save slot for one game. deleteSlot looks up a file name, preferring a
 * conflict slot and otherwise a remote slot, and builds a slot from it. handleSlot records that
 * slot in the SlotDatabase and, only when the device is connected, sends a DeleteOperation.
 * handleDeleteResponse then updates the database to match the returned status. Every path ends in
 * respond, which turns a CloudSaveStatus into a CloudSaveResult. The database calls may throw
 * DatabaseException.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.CloudSaveResult
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkStatus
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDatabase
import com.netflix.nfgsdk.internal.cloudsave.db.SlotSnapshot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.request.DeleteOperation
import com.netflix.nfgsdk.internal.cloudsave.request.DeleteResponse

/**
 * Holds one delete request; requestId is attached to every debug log and written log entry, and
 * connectivity decides whether the server is contacted at all.
 */
class OperationDeleteSlot constructor(
    private val userId: String,
    private val gameId: String,
    private val userAgent: UserAgent,
    private val database: SlotDatabase,
    private val responder: CloudSaveLogger,
    private val requestId: String,
    private val reportEnabled: Boolean = false,
    private val connectivity: NetworkStatus
) {
    companion object

    @Throws(DatabaseException::class)
    suspend fun deleteSlot(): CloudSaveResult<DeletePlayerBlobResult> {
        Log.d(
            "nf_cloudsave_OperationDeleteSlot",
            "$userId, $gameId, $requestId"
        )
        // This call and findFileName sit outside the try below, so a DatabaseException raised here
        // leaves deleteSlot instead of becoming a result.
        SlotHelper.refreshSlots(userId, database)
        // May be null when the database holds neither a conflict slot nor a remote file name; the
        // null is passed on into the new slot.
        val filename = findFileName()
        val slot = SlotHelper.createSlot(
            userId,
            gameId,
            requestId,
            null,
            null,
            filename
        )

        return try {
            handleSlot(slot)
        } catch (exception: Exception) {
            // Failures from handleSlot are logged and mapped to a status. Only DISK_ACCESS reaches
            // the caller as an error; any other failure is answered as OK with no transaction id
            // or data.
            val error = SlotHelper.statusFromException(exception)
            responder.logError(error, exception, requestId)
            if (error == CloudSaveStatus.DISK_ACCESS) {
                respond(error, null, null, null)
            } else {
                respond(CloudSaveStatus.OK, null, null, null)
            }
        }
    }

    /**
     * Marks the slot locally, then deletes it online when connected.
     */
    @Throws(DatabaseException::class)
    private suspend fun handleSlot(slot: Slot): CloudSaveResult<DeletePlayerBlobResult> {
        // The slot is written locally before the connectivity check, so an offline call still
        // leaves it recorded and returns OK without a transaction id.
        markSlotOffline(slot)
        val result = if (!connectivity.isConnected()) {
            respond(CloudSaveStatus.OK, null, null, null)
        } else {
            handleOnlineDeleteRequest("nf_cloudsave_OperationDeleteSlot", slot)
        }
        // Runs after both branches, but is skipped if the online request throws.
        SlotHelper.refreshSlots(userId, database)
        return result
    }

    /**
     * Sends the delete request to the cloud.
     */
    @Throws(DatabaseException::class)
    suspend fun handleOnlineDeleteRequest(
        tag: String,
        slot: Slot
    ): CloudSaveResult<DeletePlayerBlobResult> {
        // The name is read again here, after markSlotOffline has changed the database, rather than
        // taken from the slot.
        val filename = findFileName()
        Log.d(
            tag,
            "handleOnlineDeleteRequest $userId, ${slot.getSlotId()}, $requestId, $filename"
        )

        val workRequest = DeleteOperation(
            gameId,
            filename,
            slot.getInternalId()!!,
            userAgent,
            slot.getVersion()
        )
        val response = workRequest.execute()
        return handleDeleteResponse(slot, response)
    }

    /**
     * Gets the file name of the conflict slot if there is one, otherwise of the remote slot.
     */
    @Throws(DatabaseException::class)
    private suspend fun findFileName(): String? {
        // A conflict slot takes priority over the remote slot's file name; states are stored as
        // enum ordinals.
        val conflict = database.getSlotWithState(
            userId,
            gameId,
            SlotState.CONFLICT.ordinal
        )
        conflict?.let {
            return it.getFileName()
        }
        return database.getFileNameWithState(
            userId,
            gameId,
            SlotState.REMOTE.ordinal
        )
    }

    /**
     * Updates the local slots according to the status of the delete response.
     *
     * @param response Response of the delete request.
     */
    @Throws(DatabaseException::class)
    private suspend fun handleDeleteResponse(
        slot: Slot,
        response: DeleteResponse
    ): CloudSaveResult<DeletePlayerBlobResult> {
        // Checked before any change below: true when a local row matches the response's slot key
        // and blob name.
        val isOnline = database.findSlot(userId, response.getSlotKey(), response.getBlobName()) != null
        // Terminal statuses return at once and leave the database untouched.
        if (SlotHelper.isTerminal(response.getStatus())) {
            return respond(response.getStatus(), response.getTransactionId(), null, null)
        }
        when (response.getStatus()) {
            // Both statuses mean the blob no longer exists remotely, so every slot of this user
            // and game is removed and OK is returned.
            CloudSaveStatus.OK,
            CloudSaveStatus.BLOB_NAME_NOT_FOUND -> {
                database.deleteSlots(userId, gameId)
                return respond(CloudSaveStatus.OK, response.getTransactionId(), null, null)
            }
            CloudSaveStatus.SLOT_CONFLICT -> {
                // The conflict slot built from the response is stored first. Without a matching
                // local row, the caller gets NETWORK. Otherwise that row is replaced by a copy of
                // the slot, and the loaded snapshot is returned with SLOT_CONFLICT.
                val conflict = SlotHelper.createConflictSlot(
                    userId,
                    response
                )
                database.insertSlot(conflict)
                if (!isOnline) {
                    return respond(CloudSaveStatus.NETWORK, response.getTransactionId(), null, null)
                }
                database.deleteSlot(userId, gameId, response.getBlobName())
                database.insertSlot(SlotHelper.copySlot(userId, slot))
                val snapshot = SlotHelper.loadSnapshot(userId, gameId, database)
                return respond(response.getStatus(), response.getTransactionId(), snapshot, null)
            }
            CloudSaveStatus.BLOB_NAME_INVALID -> {
                // Remote-state slots are removed whether or not a row matched. This is the only
                // branch that passes the server's error message on.
                if (isOnline) {
                    database.deleteSlot(userId, gameId, response.getBlobName())
                }
                database.deleteSlotsWithState(userId, gameId, SlotState.REMOTE.ordinal)
                return respond(
                    response.getStatus(),
                    response.getTransactionId(),
                    null,
                    response.getErrorMessage()
                )
            }
            CloudSaveStatus.INTERNAL -> {
                if (isOnline) {
                    database.deleteSlot(userId, gameId, response.getBlobName())
                }
                return respond(response.getStatus(), response.getTransactionId(), null, null)
            }
            else -> Unit
        }
        // Any other non-terminal status falls through to here: a matching row is removed and the
        // status is returned, which becomes an error in respond.
        if (isOnline) {
            database.deleteSlot(userId, gameId, response.getBlobName())
        }
        return respond(response.getStatus(), response.getTransactionId(), null, null)
    }

    /**
     * Marks the slot as conflicting or as waiting for upload.
     */
    @Throws(DatabaseException::class)
    private suspend fun markSlotOffline(slot: Slot) {
        // Read before the reset below, so the choice of state reflects the database as it was.
        val conflict = database.getSlotWithState(
            userId,
            gameId,
            SlotState.CONFLICT.ordinal
        )
        database.resetSlotsWithState(
            userId,
            gameId,
            SlotState.REMOTE.ordinal
        )
        // For example, if a conflict slot exists, the slot is stored as CONFLICT; otherwise it is
        // stored as LOCAL_OFFLINE_WAITING_UPLOAD.
        slot.setState(
            if (conflict != null) SlotState.CONFLICT.ordinal
            else SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
        )
        database.updateSlot(slot)
        SlotHelper.refreshSlots(userId, database)
    }

    /**
     * Responds with the correct request status.
     */
    private fun respond(
        status: CloudSaveStatus,
        transactionId: String?,
        snapshot: SlotSnapshot?,
        errorMessage: String?
    ): CloudSaveResult<DeletePlayerBlobResult> {
        // The write is logged only when reportEnabled is false. The file name comes only from a
        // snapshot, so it is null everywhere except the SLOT_CONFLICT path with a matching row.
        if (!reportEnabled) {
            val filename = snapshot?.getSlot()?.getFileName()
            responder.logWrite(
                requestId,
                CloudSaveWriteType.deleteSlot,
                gameId,
                filename,
                status,
                transactionId = transactionId
            )
        }
        Log.d(
            "nf_cloudsave_OperationDeleteSlot",
            "sendResponse: $userId, $gameId, $requestId, ${status.name}"
        )
        // OK and SLOT_CONFLICT both produce data, carrying blob info only when a snapshot exists.
        // Any other status, such as NETWORK from the conflict path, becomes an error built from
        // status.toNetflixError().
        val result = when (status) {
            CloudSaveStatus.OK,
            CloudSaveStatus.SLOT_CONFLICT -> if (snapshot != null) {
                NetflixResult.withData(DeletePlayerBlobResult(SlotHelper.toBlobInfo(snapshot)))
            } else {
                NetflixResult.withData(DeletePlayerBlobResult(null))
            }
            else -> NetflixResult.withError(status.toNetflixError(), errorMessage)
        }
        return CloudSaveResult(result, transactionId)
    }
}
