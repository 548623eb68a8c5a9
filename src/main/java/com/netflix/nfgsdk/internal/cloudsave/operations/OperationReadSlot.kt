/*
 * Reads one cloud-save slot for a profile, taking the remote copy when the network is connected
 * and the locally stored slot otherwise. read() cleans up slots, then takes the offline or the
 * online path; an exception on either path is reported and falls back to the offline path with a
 * status derived from it. The online path notes the local snapshot id, fetches the remote slot and
 * stores it, and when a local slot exists it lets handleReadConflict choose between a conflict
 * result and uploading the local slot. The results are built in finishRead, which also reports the
 * read and cleans up slots again.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkStatus
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.db.SlotSyncState
import com.netflix.nfgsdk.internal.cloudsave.remote.RemoteReadRequest
import com.netflix.nfgsdk.internal.cloudsave.remote.RemoteReadResponse
import com.netflix.nfgsdk.internal.cloudsave.reporting.CloudSaveReporter

class OperationReadSlot(
    private val profileId: String,
    private val slotId: String,
    private val userAgent: UserAgent,
    private val slotStore: SlotDao,
    private val reporter: CloudSaveReporter,
    private val sessionId: String,
    private val networkState: NetworkStatus
) {

    companion object {
        private const val TAG = "nf_cloudsave_OperationReadSlot"
    }

    @Throws(DatabaseException::class)
    private suspend fun getOfflineResult(status: CloudSaveStatus): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "getOfflineResult $status")
        var resultStatus = status
        // A failed status skips the database and uses an empty SlotState, so finishRead builds its
        // result from the status alone.
        val slotState = if (!status.isSuccess) {
            SlotState(null, null)
        } else {
            try {
                SlotOperations.loadSlotState(profileId, slotId, slotStore)
            } catch (e: Exception) {
                // A load failure replaces the incoming status with one derived from the exception,
                // so the caller sees the database error rather than the original status.
                resultStatus = SlotOperations.statusFor(e)
                reporter.reportError(resultStatus, e, sessionId)
                SlotState(null, null)
            }
        }
        return finishRead(resultStatus, slotState, null, null)
    }

    @Throws(DatabaseException::class)
    private suspend fun readOnline(): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "doOnlineRead")
        // This id is taken before the remote request and compared in handleReadConflict with the
        // snapshot id the server returns; a mismatch is treated as a conflict.
        val snapshotIdBeforeRead = SlotOperations.getSnapshotId(profileId, slotId, slotStore)
        val onlineReadResponse = RemoteReadRequest(slotId, userAgent, sessionId).execute()
        val readStatus = onlineReadResponse.status
        // Only OK and BLOB_NAME_NOT_FOUND change the store; a response without data only marks the
        // existing row REMOTE instead of replacing it.
        if (readStatus == CloudSaveStatus.OK || readStatus == CloudSaveStatus.BLOB_NAME_NOT_FOUND) {
            // Store the remote result locally
            if (!SlotOperations.shouldSkipStore(onlineReadResponse.status)) {
                if (onlineReadResponse.data != null) {
                    slotStore.upsert(SlotOperations.toSlot(profileId, onlineReadResponse))
                } else {
                    slotStore.updateState(profileId, slotId, SlotSyncState.REMOTE.ordinal)
                }
            }
        }
        Log.d(
            TAG,
            "onlineReadResponse slot: " + onlineReadResponse.slotId + "  status: " + onlineReadResponse.status
        )
        // The state is loaded after the store step so it includes the upserted remote slot.
        val slotState = SlotOperations.loadSlotState(profileId, slotId, slotStore)
        val status = onlineReadResponse.status
        // Any other status, or no local slot, skips conflict handling and returns the remote
        // status directly.
        if ((status == CloudSaveStatus.OK || status == CloudSaveStatus.BLOB_NAME_NOT_FOUND) && slotState.hasLocalSlot) {
            return handleReadConflict(onlineReadResponse, slotState, snapshotIdBeforeRead)
        }
        return finishRead(
            onlineReadResponse.status,
            slotState,
            onlineReadResponse.errorMessage,
            onlineReadResponse.responseId
        )
    }

    @Throws(DatabaseException::class)
    private suspend fun handleReadConflict(
        onlineReadResponse: RemoteReadResponse,
        slotState: SlotState,
        snapshotIdBeforeRead: String?
    ): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "handleReadConflict status: " + onlineReadResponse.status)
        Log.d(
            TAG,
            "snapshotIdBeforeRead: " + snapshotIdBeforeRead + ", snapshotIdAfterRead " + onlineReadResponse.snapshotId
        )
        if (snapshotIdBeforeRead != onlineReadResponse.snapshotId) {
            // The remote slot changed while reading
            Log.d(TAG, "Return conflict")
            val localSlot = slotState.localSlot
            // Only a slot still waiting for upload is moved to CONFLICT; slots in other states
            // keep their state.
            if (localSlot != null && localSlot.state == SlotSyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal) {
                slotStore.update(localSlot.copy(state = SlotSyncState.CONFLICT.ordinal))
                slotStore.updateState(localSlot.profileId, localSlot.slotId, SlotSyncState.CONFLICT.ordinal)
            }
            // The conflict pairs the stored local slot with a remote slot built from the response,
            // not from the database.
            val conflictState = SlotState(slotState.localSlot, SlotOperations.toSlot(profileId, onlineReadResponse))
            return finishRead(CloudSaveStatus.SLOT_CONFLICT, conflictState, null, onlineReadResponse.responseId)
        }
        Log.d(TAG, "Return local slot")
        if (!networkState.isConnected()) {
            Log.d(TAG, "can't sync while offline, skipping")
        } else {
            // This branch is reached only when readOnline saw slotState.hasLocalSlot, which the
            // non-null assertion relies on.
            val uploadSlot = slotState.localSlot!!.copy(sessionId = sessionId)
            OperationUploadSlot(profileId, userAgent, slotStore, reporter, networkState).upload(uploadSlot)
        }
        val status = CloudSaveStatus.OK
        // The state is loaded again because the upload may have changed the stored slot.
        val updatedState = SlotOperations.loadSlotState(profileId, slotId, slotStore)
        return finishRead(status, updatedState, null, onlineReadResponse.responseId)
    }

    @Throws(DatabaseException::class)
    private suspend fun finishRead(
        status: CloudSaveStatus,
        slotState: SlotState,
        errorMessage: String?,
        responseId: String?
    ): NetflixResult<ReadPlayerBlobResult> {
        slotState.log(TAG)
        // The reported slot defaults to the remote one and becomes resolvedSlot only when a
        // success result is built.
        var slot = slotState.remoteSlot
        // Cases are checked in order: a conflict wins only when connected and the status is not a
        // network error, then success, then an error carrying the status code.
        val result: NetflixResult<ReadPlayerBlobResult> =
            if (!status.isNetworkError && networkState.isConnected() && slotState.hasConflict) {
                // Return the conflict details instead of blob data
                NetflixResult.withData(
                    ReadPlayerBlobResult(Base64BlobContainer(null, null), SlotOperations.conflictFrom(slotState))
                )
            } else if (status.isSuccess) {
                if (slotState.isUnavailable) {
                    // A success status can still produce error -1001 when the state marks the slot
                    // unavailable.
                    NetflixResult.withError(-1001, errorMessage)
                } else {
                    slot = slotState.resolvedSlot
                    toResult(slot)
                }
            } else {
                NetflixResult.withError(status.errorCode, errorMessage)
            }
        reporter.reportRead(
            sessionId,
            CloudSaveReadType.readId,
            slotId,
            slot?.snapshotId,
            CloudSaveStatus.toReportStatus(result),
            slot?.description,
            responseId
        )
        // Cleanup runs after every completed read, matching the cleanup at the start of read().
        SlotOperations.cleanUpSlots(profileId, slotStore)
        return result
    }

    /**
     * A null slot still gives a data result, with null data and null description in the container.
     */
    private fun toResult(slot: Slot?): NetflixResult<ReadPlayerBlobResult> {
        return NetflixResult.withData(
            ReadPlayerBlobResult(Base64BlobContainer(slot?.data, slot?.description), null)
        )
    }

    @Throws(DatabaseException::class)
    suspend fun read(): NetflixResult<ReadPlayerBlobResult> {
        Log.d(TAG, "$profileId, $slotId, $sessionId")
        SlotOperations.cleanUpSlots(profileId, slotStore)
        // Exceptions from either branch lead to getOfflineResult, but a DatabaseException thrown
        // there propagates to the caller.
        return try {
            if (!networkState.isConnected()) {
                getOfflineResult(CloudSaveStatus.NETWORK)
            } else readOnline()
        } catch (e: Exception) {
            Log.e(TAG, "OperationReadSlot exception $e")
            val status = SlotOperations.statusFor(e)
            reporter.reportError(status, e, sessionId)
            getOfflineResult(status)
        }
    }
}
