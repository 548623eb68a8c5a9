/*
 * Carries out each cloud-save request against the local slot rows held by DatabaseManager and the
 * backend, recording a metric before and after every backend call. write and resolve put the local
 * copy in flight and hand it to upload. When the network is missing or the exchange fails, upload
 * parks the row as waiting and still reports OK. uploadPending later resends those rows.
 * storeRemote writes the backend's copy as the REMOTE row, remote turns Apollo exceptions into a
 * failed MutateSlotResponse, and conflictOf pairs the pending local row with the remote row. Any
 * DatabaseException is routed through fail, which logs it, records it, and answers DISK_ACCESS.
 */
package com.netflix.nfgsdk.internal.cloudsave.sync

import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkStatus
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveKeys
import com.netflix.nfgsdk.internal.cloudsave.ResponseStatus
import com.netflix.nfgsdk.internal.cloudsave.blob.BlobGetter
import com.netflix.nfgsdk.internal.cloudsave.blob.BlobPutter
import com.netflix.nfgsdk.internal.cloudsave.c.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.c.ProcFileNamesFetcher
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.db.SyncState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.remote.CloudSaveRequest

/**
 * Runs the cloud-save operations of one request against the slot database and the backend.
 *
 * A slot keeps the last copy known from the backend as its REMOTE row. A write first lands in a
 * local row whose lastSnapshotId is the remote snapshot it replaces: in flight while it uploads,
 * waiting for upload while the device is offline (uploadPending sends it later), and in conflict
 * when the backend holds a newer snapshot, until the game resolves it.
 */
internal class BlobSync(
    private val userAgent: UserAgent,
    private val storage: DatabaseManager,
    private val metrics: CloudSaveLogger,
    private val network: NetworkStatus,
) {

    /**
     * Either parks new content in an existing conflict or replaces the slot's local copy with an
     * in-flight row and uploads it. An offline or failed upload still yields OK, a SLOT_CONFLICT
     * returns both copies from storage, and any other status is returned as an error code.
     */
    suspend fun write(profileGuid: String, slotId: String, content: String, requestUuid: String): NetflixResult<WritePlayerBlobResult> {
        val status = try {
            // The remote row is read first so a conflict answer can show the backend copy next to
            // the new content.
            val remote = storage.getSlot(profileGuid, slotId, SyncState.REMOTE.ordinal)
            val conflict = storage.getSlot(profileGuid, slotId, SyncState.CONFLICT.ordinal)
            if (conflict != null) {
                // A slot in conflict keeps the new content in conflict until the game resolves it.
                val local = conflict.copy(content = content, requestUuid = requestUuid)
                storage.saveSlot(local)
                return NetflixResult.withData(WritePlayerBlobResult(conflictOf(local, remote)))
            }
            storage.deleteOtherStateSlot(profileGuid, slotId, SyncState.REMOTE.ordinal)
            // The new row is based on the remote snapshot id; that id is null when the slot has no
            // REMOTE row yet.
            val local = Slot(profileGuid, slotId, content, SyncState.LOCAL_IN_FLIGHT.ordinal, remote?.lastSnapshotId, requestUuid, null)
            storage.saveSlot(local)
            upload(local, CloudSaveWriteType.saveSlot)
        } catch (e: DatabaseException) {
            // The status comes back as DISK_ACCESS and falls to the error branch below.
            fail(ResponseStatus.DISK_ACCESS, e, slotId)
        }
        return when (status) {
            ResponseStatus.OK -> NetflixResult.withData(WritePlayerBlobResult(null))
            // Re-read from storage because upload has just stored the backend's copy and marked
            // the local row CONFLICT.
            ResponseStatus.SLOT_CONFLICT -> NetflixResult.withData(WritePlayerBlobResult(conflictOf(profileGuid, slotId)))
            else -> NetflixResult.withError(status.code)
        }
    }

    /**
     * remoteStatus starts as NETWORK, so an offline read that finds nothing stored answers with
     * the network error rather than not-found.
     */
    suspend fun read(profileGuid: String, slotId: String, requestUuid: String): NetflixResult<ReadPlayerBlobResult> {
        try {
            var remoteStatus = ResponseStatus.NETWORK
            if (network.isConnected()) {
                metrics.recordReadSent(slotId, CloudSaveReadType.readId, requestUuid, null, null)
                val response = remote(slotId, requestUuid) { BlobGetter(slotId, userAgent, requestUuid).get() }
                metrics.recordReadReceived(slotId, CloudSaveReadType.readId, requestUuid, response.currentSnapshotId, response.responseStatus, response.base64String, response.traceId)
                remoteStatus = response.responseStatus
                if (remoteStatus == ResponseStatus.OK) {
                    // Read before storeRemote, which on OK retires the local row, so the pending
                    // save can be written back afterwards.
                    val local = storage.getSlotByIds(profileGuid, slotId, SyncState.pendingOrdinals())
                    storeRemote(profileGuid, response)
                    // A local save based on an older snapshot than the one just read conflicts.
                    if (local != null) {
                        // Example: the local save was based on snapshot A and the backend now
                        // holds B, so the row becomes CONFLICT; if the backend still holds A, the
                        // row is saved back unchanged.
                        val stale = local.lastSnapshotId != response.currentSnapshotId
                        storage.saveSlot(if (stale) local.copy(state = SyncState.CONFLICT.ordinal) else local)
                    }
                }
            }
            // Re-read after any refresh; offline these are simply the rows already cached.
            val tuple = SlotTuple(
                storage.getSlotByIds(profileGuid, slotId, SyncState.pendingOrdinals()),
                storage.getSlot(profileGuid, slotId, SyncState.REMOTE.ordinal),
            )
            tuple.log()
            // A conflict is reported only when both copies exist; the blob itself is then empty
            // and the caller gets both versions in the conflict.
            if (tuple.local?.state == SyncState.CONFLICT.ordinal && tuple.remote != null) {
                return NetflixResult.withData(ReadPlayerBlobResult(Base64BlobContainer(null, null), conflictOf(tuple.local, tuple.remote)))
            }
            val slot = tuple.preferredSlot()
            if (slot == null || tuple.isMissingContent()) {
                // Nothing stored here: the backend's answer decides, and a missing slot is -1001.
                val status = if (remoteStatus == ResponseStatus.OK) ResponseStatus.BLOB_NAME_NOT_FOUND else remoteStatus
                return NetflixResult.withError(status.code)
            }
            return NetflixResult.withData(ReadPlayerBlobResult(Base64BlobContainer(slot.content, slot.remoteTimestamp), null))
        } catch (e: DatabaseException) {
            return NetflixResult.withError(fail(ResponseStatus.DISK_ACCESS, e, slotId).code)
        }
    }

    suspend fun delete(profileGuid: String, slotId: String, requestUuid: String): NetflixResult<DeletePlayerBlobResult> {
        // Deletes are never queued: offline they fail at once and nothing is changed locally.
        if (!network.isConnected()) {
            return NetflixResult.withError(ResponseStatus.NETWORK.code)
        }
        try {
            // The snapshot id of the REMOTE row, possibly null, goes with the delete, and the same
            // value is recorded in the metric.
            val snapshotId = storage.getSnapshotId(profileGuid, slotId, SyncState.REMOTE.ordinal)
            metrics.recordWriteSent(slotId, CloudSaveWriteType.deleteSlot, requestUuid, snapshotId, null)
            val response = remote(slotId, requestUuid) { CloudSaveRequest(profileGuid, slotId, requestUuid, userAgent, snapshotId).fetch() }
            metrics.recordWriteReceived(slotId, CloudSaveWriteType.deleteSlot, requestUuid, response.currentSnapshotId, response.responseStatus, null, response.traceId)
            return when (response.responseStatus) {
                // A slot the backend no longer has counts as deleted too, so every local row of
                // the slot is removed either way.
                ResponseStatus.OK, ResponseStatus.BLOB_NAME_NOT_FOUND -> {
                    storage.deleteSlots(profileGuid, slotId)
                    NetflixResult.withData(DeletePlayerBlobResult(null))
                }
                ResponseStatus.SLOT_CONFLICT -> {
                    // The response is not OK, so storeRemote keeps the local rows and adds the
                    // backend's copy for the conflict answer.
                    storeRemote(profileGuid, response)
                    NetflixResult.withData(DeletePlayerBlobResult(conflictOf(profileGuid, slotId)))
                }
                else -> NetflixResult.withError(response.responseStatus.code, response.errorDescription)
            }
        } catch (e: DatabaseException) {
            return NetflixResult.withError(fail(ResponseStatus.DISK_ACCESS, e, slotId).code)
        }
    }

    suspend fun resolve(profileGuid: String, slotId: String, resolution: ConflictResolution, requestUuid: String): NetflixResult<Unit> {
        try {
            val conflict = storage.getSlot(profileGuid, slotId, SyncState.CONFLICT.ordinal)
                ?: return NetflixResult.withData(Unit)
            val remoteSnapshotId = storage.getSnapshotId(profileGuid, slotId, SyncState.REMOTE.ordinal)
            metrics.recordConflict(slotId, resolution, requestUuid, remoteSnapshotId)
            // Keeping the remote copy only drops the local rows; nothing is uploaded and the
            // recorded status is OK.
            if (resolution == ConflictResolution.KEEP_REMOTE) {
                storage.deleteOtherStateSlot(profileGuid, slotId, SyncState.REMOTE.ordinal)
                metrics.recordWriteResolution(slotId, resolution, requestUuid, remoteSnapshotId, ResponseStatus.OK, null, null)
                return NetflixResult.withData(Unit)
            }
            // The local copy now replaces the remote snapshot it conflicted with.
            storage.deleteOtherStateSlot(profileGuid, slotId, SyncState.REMOTE.ordinal)
            // Rebasing on the current remote snapshot lets the upload replace exactly the snapshot
            // the game chose to overwrite; the resolve request's uuid becomes the upload's trace.
            val local = conflict.copy(state = SyncState.LOCAL_IN_FLIGHT.ordinal, lastSnapshotId = remoteSnapshotId, requestUuid = requestUuid)
            storage.saveSlot(local)
            // As in write, an offline or failed upload comes back as OK and the row waits for
            // uploadPending.
            val status = upload(local, CloudSaveWriteType.resolveSlotLocal)
            metrics.recordWriteResolution(slotId, resolution, requestUuid, remoteSnapshotId, status, null, null)
            return if (status == ResponseStatus.OK) NetflixResult.withData(Unit) else NetflixResult.withError(status.code)
        } catch (e: DatabaseException) {
            return NetflixResult.withError(fail(ResponseStatus.DISK_ACCESS, e, slotId).code)
        }
    }

    /**
     * The slot ids of the profile: the backend's and those saved here and not yet uploaded. Offline,
     * or when the backend fails, the ids stored here.
     */
    suspend fun list(profileGuid: String, requestUuid: String): NetflixResult<List<String>> {
        try {
            if (network.isConnected()) {
                metrics.recordReadSent(null, CloudSaveReadType.getIds, requestUuid, null, null)
                // Any Apollo failure leaves response null, which is treated below as a network
                // failure.
                val response = try {
                    ProcFileNamesFetcher(userAgent, profileGuid).fetch()
                } catch (e: ApolloException) {
                    null
                }
                val remoteIds = response?.result?.data
                // Data means OK. Without data, the status is the result's error code, or NETWORK
                // when there was no response or no error code.
                val status = if (remoteIds != null) ResponseStatus.OK else ResponseStatus.fromCode(response?.result?.error?.code ?: ResponseStatus.NETWORK.code)
                metrics.recordReadReceived(null, CloudSaveReadType.getIds, requestUuid, null, status, null, response?.traceId)
                if (remoteIds != null) {
                    // Adds the local and conflict ids not yet on the backend; distinct drops
                    // duplicates, so remote [a, b] plus local [b, c] gives [a, b, c].
                    return NetflixResult.withData((remoteIds + storage.getLocalAndConflictIds(profileGuid)).distinct())
                }
            }
            // Offline, or when the backend gave no data, the answer comes only from the ids stored
            // here.
            return NetflixResult.withData(storage.getSlotIds(profileGuid))
        } catch (e: DatabaseException) {
            return NetflixResult.withError(fail(ResponseStatus.DISK_ACCESS, e, null).code)
        }
    }

    /**
     * Uploads every save of the profile that waits for the network. Returns how many were sent.
     */
    suspend fun uploadPending(profileGuid: String): Int {
        // The id list is taken once; rows that change during the loop are checked again one by
        // one.
        val ids = storage.getSlotIds(profileGuid, SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
        Log.d(TAG, "uploadPending ${ids.size} slot(s)")
        var sent = 0
        for (slotId in ids) {
            // The row may have left the waiting state since the list was read; it is then skipped.
            val local = storage.getSlot(profileGuid, slotId, SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal) ?: continue
            // Marked in flight in storage before sending; upload moves it back to waiting if the
            // send fails.
            storage.updateSlotState(profileGuid, slotId, SyncState.LOCAL_IN_FLIGHT.ordinal)
            upload(local.copy(state = SyncState.LOCAL_IN_FLIGHT.ordinal), CloudSaveWriteType.saveSlot)
            // A save that could not be sent waits again; only a lost network stops the others.
            if (storage.getSlot(profileGuid, slotId, SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal) != null) {
                if (!network.isConnected()) break
                continue
            }
            // Counts every row that left the waiting state, whether it was accepted, put in
            // conflict or dropped, not just successful uploads.
            sent++
        }
        return sent
    }

    /**
     * Sends the in-flight local row. OK makes the sent content the remote copy; a conflict keeps
     * both copies; a network or internal failure keeps the row for a later upload; any other
     * failure drops it.
     */
    private suspend fun upload(local: Slot, writeType: CloudSaveWriteType): ResponseStatus {
        val profileGuid = local.profileGuid
        val slotId = local.slotId
        // A row with no request uuid gets a fresh trace id for this send.
        val requestUuid = local.requestUuid ?: CloudSaveKeys.newTraceId()
        // Null content is sent as an empty string.
        val content = local.content.orEmpty()
        // Offline, no request is made; the NETWORK status is handled in the same way as a failed
        // exchange.
        val status = if (!network.isConnected()) {
            ResponseStatus.NETWORK
        } else {
            metrics.recordWriteSent(slotId, writeType, requestUuid, local.lastSnapshotId, CloudSaveKeys.decode(content))
            val response = remote(slotId, requestUuid) { BlobPutter(slotId, local.lastSnapshotId, content, requestUuid, userAgent, profileGuid).put() }
            metrics.recordWriteReceived(slotId, writeType, requestUuid, response.currentSnapshotId, response.responseStatus, response.base64String, response.traceId)
            when (response.responseStatus) {
                // The REMOTE row stores the content just sent in place of the response's
                // base64String.
                ResponseStatus.OK -> storeRemote(profileGuid, response.copy(base64String = content))
                ResponseStatus.SLOT_CONFLICT -> {
                    // The backend's copy is stored only when the answer names its snapshot; the
                    // local row becomes CONFLICT in either case.
                    if (response.currentSnapshotId != null) storeRemote(profileGuid, response)
                    storage.updateSlotState(profileGuid, slotId, SyncState.CONFLICT.ordinal)
                }
                ResponseStatus.NETWORK, ResponseStatus.INTERNAL -> Unit
                else -> storage.deleteSlot(profileGuid, slotId, requestUuid)
            }
            response.responseStatus
        }
        // Offline and failed exchanges both end here, leaving the row waiting for uploadPending.
        if (status == ResponseStatus.NETWORK || status == ResponseStatus.INTERNAL) {
            storage.updateSlotState(profileGuid, slotId, SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
            // The save is kept and sent when the network returns, so the game sees it succeed.
            return ResponseStatus.OK
        }
        return status
    }

    /** The backend's copy becomes the REMOTE row; an OK also retires the uploaded local row. */
    private suspend fun storeRemote(profileGuid: String, response: MutateSlotResponse) {
        // The backend answer becomes the REMOTE row, carrying its snapshot id as lastSnapshotId
        // and its remote timestamp.
        val remote = Slot(profileGuid, response.slotId, response.base64String, SyncState.REMOTE.ordinal, response.currentSnapshotId, response.requestUuid, response.remoteTimestamp)
        // Local rows are retired only on OK; after a conflict or read they stay beside the new
        // remote copy.
        if (response.responseStatus == ResponseStatus.OK) {
            storage.deleteOtherStateSlot(profileGuid, response.slotId, SyncState.REMOTE.ordinal)
        }
        storage.saveSlot(remote)
    }

    /**
     * A request whose exchange fails is answered as NETWORK when the network failed and INTERNAL
     * otherwise, with nothing from the backend.
     */
    private suspend fun remote(slotId: String, requestUuid: String, request: suspend () -> MutateSlotResponse): MutateSlotResponse = try {
        request()
    } catch (e: ApolloException) {
        Log.w(TAG, "request failed: $e")
        // A network exception maps to NETWORK; any other Apollo failure maps to INTERNAL. upload
        // keeps and retries the row in both cases.
        val status = if (e is ApolloNetworkException) ResponseStatus.NETWORK else ResponseStatus.INTERNAL
        MutateSlotResponse(status, slotId, null, null, e.message, requestUuid, null, null)
    }

    /**
     * Reads the current pending local row and remote row from storage, so the answer reflects
     * changes made earlier in the request.
     */
    private suspend fun conflictOf(profileGuid: String, slotId: String): Conflict? = conflictOf(
        storage.getSlotByIds(profileGuid, slotId, SyncState.pendingOrdinals()),
        storage.getSlot(profileGuid, slotId, SyncState.REMOTE.ordinal),
    )

    /**
     * A missing row gives a container with null content and timestamp, not a null side.
     */
    private fun conflictOf(local: Slot?, remote: Slot?): Conflict =
        Conflict(Base64BlobContainer(local?.content, local?.remoteTimestamp), Base64BlobContainer(remote?.content, remote?.remoteTimestamp))

    /**
     * Returns the given status so callers can log, record and answer in one expression.
     */
    private fun fail(status: ResponseStatus, e: Throwable, slotId: String?): ResponseStatus {
        Log.e(TAG, "$status: $e")
        metrics.recordError(status, e, slotId)
        return status
    }

    companion object {
        private const val TAG = "nf_cloudsave_BlobSync"
    }
}
