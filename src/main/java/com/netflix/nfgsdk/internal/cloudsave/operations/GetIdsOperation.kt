/*
 * Builds the list of cloud save slot IDs for one profile by asking the backend and merging its
 * answer with REMOTE entries still in the slot store. Before merging, it deletes stored REMOTE IDs
 * that the backend no longer lists. When the gate is off, a call throws, or the backend reports an
 * error other than -3, the IDs come from the store instead, minus those waiting for upload.
 * CloudSaveSync.sync runs at the start and again after each successful build. Every outcome goes
 * through toResult, which logs the read and turns OK into data and any other status into an error.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.games.NetflixResult
import com.netflix.games.config.FeatureGate
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus.OK
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState.LOCAL_OFFLINE_WAITING_UPLOAD
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState.REMOTE
import com.netflix.nfgsdk.internal.cloudsave.db.SlotStore
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.remote.CloudSavesRequest

internal class GetIdsOperation(
    private val profileId: String,
    private val userAgent: UserAgent,
    private val slotStore: SlotStore,
    private val cloudSaveLogger: CloudSaveLogger,
    private val requestId: String,
    private val featureGate: FeatureGate,
) {

    /**
     * Fetches slot IDs from the backend and merges them with the IDs from the slot store,
     * minus those waiting for upload. Falls back to locally stored IDs on errors or when
     * the feature is off.
     */
    suspend fun getIds(): NetflixResult<List<String>> {
        Log.debug(TAG, "$profileId, $requestId")
        CloudSaveSync.sync(profileId, slotStore)

        return try {
            // With the gate off no request is made, because fetchRemoteIds reads only the slot
            // store.
            if (!featureGate.isEnabled()) return fetchRemoteIds()

            val cloudSavesResult = CloudSavesRequest(userAgent, requestId).execute()
            val error = cloudSavesResult.result.error

            if (error != null) {
                cloudSaveLogger.logStatus(CloudSaveStatus.fromCode(error.code), null, requestId)
                // Code -3 is reported as is, without falling back to local IDs
                return if (error.code == -3) {
                    toResult(emptyList(), CloudSaveStatus.fromCode(error.code), cloudSavesResult.requestId)
                } else {
                    toResult(localOnlyIds(), OK, cloudSavesResult.requestId)
                }
            }

            // Pruning must come before the store is read on the next line, so REMOTE IDs that the
            // backend dropped do not come back into the merged list.
            pruneStaleRemoteEntries(cloudSavesResult.result)

            // List minus keeps the store's order; for example, remote IDs [a, b] with pending [b]
            // give [a].
            val staleRemoteIds = slotStore.remoteIds(profileId) - pendingUploadIds().toSet()
            // For example, backend [x, a] plus stored [a] gives [x, a] after distinct; with no
            // backend data only the stored IDs are returned.
            val combinedIds = cloudSavesResult.result.data?.plus(staleRemoteIds)?.distinct() ?: staleRemoteIds

            val result = toResult(combinedIds, OK, cloudSavesResult.requestId)
            CloudSaveSync.sync(profileId, slotStore)
            result
        } catch (e: Exception) {
            cloudSaveLogger.logStatus(CloudSaveSync.statusFor(e), e, requestId)
            fetchRemoteIds()
        }
    }

    /**
     * Despite its name, this returns stored IDs minus pending uploads, and no backend call is
     * made.
     */
    private suspend fun fetchRemoteIds(): NetflixResult<List<String>> {
        return try {
            val localOnlyIds = localOnlyIds()
            val result = toResult(localOnlyIds, OK, null)
            CloudSaveSync.sync(profileId, slotStore)
            result
        } catch (e: Exception) {
            cloudSaveLogger.logStatus(CloudSaveStatus.DISK_ACCESS, e, requestId)
            NetflixResult.withError(CloudSaveStatus.DISK_ACCESS.message())
        }
    }

    /** Returns:
     * All stored IDs,
     * (excluding any waiting for upload). */
    private suspend fun localOnlyIds(): List<String> {
        val localIds = allLocalIds()
        // An empty store skips the per-slot lookups in pendingUploadIds.
        if (localIds.isEmpty()) return localIds
        val waitingIds = pendingUploadIds().toSet()
        return localIds - waitingIds
    }

    /**
     * Returns the distinct slot IDs from the slot store.
     */
    private suspend fun allLocalIds(): List<String> =
        slotStore.allIds(profileId).distinct()


    /**
     * Returns IDs of slots in the LOCAL_OFFLINE_WAITING_UPLOAD state whose slot is flagged as pending upload.
     */
    private suspend fun pendingUploadIds(): List<String> {
        val ids = slotStore.idsByState(profileId, LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
        val pendingIds = mutableListOf<String>()
        for (id in ids) {
            // A slot that is missing (null) or not flagged as pending is left out.
            val slot = slotStore.slotFor(profileId, id, LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)
            if (slot?.isPendingUpload == true) pendingIds.add(id)
        }
        return pendingIds
    }

    private suspend fun pruneStaleRemoteEntries(metric: NetflixResult<List<String>>) {
        if (metric.error != null) return
        // Start from the stored REMOTE IDs and remove each one the backend returned; for example,
        // stored [a, b, c] and backend [a, c] leave b, which is then deleted.
        val dbSlots = slotStore.idsByState(profileId, REMOTE.ordinal).toMutableList()
        metric.data?.forEach {
            dbSlots.remove(it)
        }
        Log.debug(TAG, "pruneStaleRemoteEntries " + requestId + " pruned remote dbSlots: " + dbSlots)
        dbSlots.forEach { slotStore.removeSlot(profileId, it, REMOTE.ordinal) }
    }

    /**
     * requestId identifies this operation, while cloudSavesRequestId comes from the backend call
     * and is null on local fallbacks.
     */
    private fun toResult(data: List<String>, status: CloudSaveStatus, cloudSavesRequestId: String?): NetflixResult<List<String>> {
        cloudSaveLogger.logRead(requestId, CloudSaveReadType.getIds, null, null, status, cloudSavesRequestId = cloudSavesRequestId)
        Log.debug(TAG, "response: $requestId errorCode: ${status.name}, data: $data")
        return when (status) {
            OK -> NetflixResult.withData(data)
            else -> NetflixResult.withError(status.message())
        }
    }

    companion object {
        const val TAG = "nf_cloudsave_OperationGetIds"
    }
}
