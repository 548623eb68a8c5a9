/*
 * Writes one cloud-save slot for a player, either uploading it or keeping it only in the local
 * slot table. execute builds the slot from the given data and the stored version, writes it
 * locally, then uploads it when networking is enabled and not skipped; otherwise it stays local.
 * Any exception goes to saveFailed, which logs it and, for network or internal errors, keeps the
 * slot locally and still reports OK. Results built in this class go through buildResult, which
 * logs the write and maps the status to a NetflixResult.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.NetflixResult
import com.netflix.games.config.CloudSaveConfig
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseException
import com.netflix.nfgsdk.internal.cloudsave.db.LocalState
import com.netflix.nfgsdk.internal.cloudsave.db.ServerSlot
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.network.CloudSaveClient

/**
 * skipNetwork forces the local-only path even when the config enables networking.
 */
internal class OperationSaveSlot(
    appId: String,
    playerId: String,
    slotId: String,
    userAgent: UserAgent,
    db: SlotDao,
    private val data: String,
    context: CloudSaveClient,
    private val skipNetwork: Boolean,
    private val cloudSaveConfig: CloudSaveConfig,
) : CloudSaveOperation<WritePlayerBlobResult>(appId, playerId, slotId, context, userAgent, db) {

    @Throws(DatabaseException::class)
    override suspend fun saveSlot(
        result: Slot,
        finalPush: Boolean,
    ) {
        // The lookup filters by the conflict state's ordinal, so a non-null row means this player
        // and slot already has a conflicting copy stored.
        val localSlot = slotDao()
            .findSlot(playerId(), slotId(), LocalState.CONFLICT.ordinal)
        // A slot already stored in conflict keeps the new one in conflict too;
        // otherwise it waits for upload.
        result.setLocalState(
            if (localSlot != null) {
                LocalState.CONFLICT.ordinal
            } else {
                LocalState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
            }
        )
        // The base implementation performs the write with the state chosen above.
        super.saveSlot(result, finalPush)
    }

    @Throws(DatabaseException::class)
    suspend fun execute(): NetflixResult<WritePlayerBlobResult> {
        // The new slot takes its version from what is stored for this player and slot.
        val slot = CloudSaveUtils
            .createSlot(
                playerId(),
                slotId(),
                appId(),
                null,
                data,
                CloudSaveUtils.loadSlotVersion(playerId(), slotId(), slotDao())
            )
        try {
            if (cloudSaveConfig.isNetworkEnabled() && !skipNetwork) {
                // The slot is written locally before the upload, so a copy already exists if
                // uploadSlot throws and the catch below runs.
                saveSlot(slot, false)
                val result = uploadSlot("nf_cloudsave_OperationSaveSlot", slot)
                CloudSaveUtils.refreshSlots(playerId(), slotDao())
                Log.d("nf_cloudsave_OperationSaveSlot", "Online save response")
                return result
            }
            if (skipNetwork) {
                Log.d(
                    "nf_cloudsave_OperationSaveSlot",
                    "skipping network!! request ${playerId()}, ${slotId()}, ${appId()}"
                )
            }
            // Persist locally only.
            saveSlot(slot, true)
            // No server slot is passed, so buildResult returns OK with an empty
            // WritePlayerBlobResult.
            val result = buildResult(
                CloudSaveStatus.OK,
                slotId(),
                null,
                null,
                null,
                null
            )
            CloudSaveUtils.refreshSlots(playerId(), slotDao())
            Log.d("nf_cloudsave_OperationSaveSlot", "Offline save response")
            return result
        } catch (ex: Exception) {
            Log.d("nf_cloudsave_OperationSaveSlot", "Exception save response")
            return saveFailed(slot, ex)
        }
    }

    private suspend fun saveFailed(slot: Slot, ex: Exception): NetflixResult<WritePlayerBlobResult> {
        val errorCode = CloudSaveUtils
            .statusFromThrowable(ex)
        metricsLogger().logError(
            errorCode,
            ex,
            appId()
        )

        try {
            // The slot is marked in flight first; for errors other than NETWORK and INTERNAL, it
            // is left in that state.
            slotDao()
                .updateState(
                    playerId(),
                    slotId(),
                    LocalState.LOCAL_IN_FLIGHT.ordinal
                )
            // Only network and internal failures keep the slot locally for a later upload.
            if (errorCode != CloudSaveStatus.NETWORK
                && errorCode != CloudSaveStatus.INTERNAL
            ) {
                return buildResult(errorCode,
                    slotId(),
                    null,
                    null,
                    null,
                    null)
            }
            // For example, when errorCode is NETWORK, the slot is written again with finalPush
            // true; the saveSlot override sets it to waiting-upload, or to conflict if a
            // conflicting copy exists, and the caller gets OK.
            saveSlot(slot, true)
            CloudSaveUtils.refreshSlots(playerId(), slotDao())
            return buildResult(
                CloudSaveStatus.OK,
                slotId(),
                null,
                null,
                null,
                null
            )
        } catch (exception: Exception) {
            // Any failure while recovering is reported as DISK_ACCESS, whatever its cause.
            metricsLogger()
                .logError(
                    CloudSaveStatus.DISK_ACCESS,
                    exception,
                    appId()
                )
            return buildResult(
                CloudSaveStatus.DISK_ACCESS,
                slotId(),
                null,
                null,
                null,
                null
            )
        }
    }

    override fun buildResult(
        result: CloudSaveStatus,
        success: String?,
        error: String?,
        returnedSlot: ServerSlot?,
        errorMetric: String?,
        errorMessage: String?,
    ): NetflixResult<WritePlayerBlobResult> {
        // Each call logs a saveSlot write with the given status, before the status is mapped to a
        // result.
        metricsLogger()
            .logWrite(
                appId(),
                CloudSaveWriteType.saveSlot,
                slotId(),
                error,
                result,
                null,
                errorMessage
            )
        when (result) {
            // SLOT_CONFLICT is treated like OK here: both return data, not an error.
            CloudSaveStatus.OK, CloudSaveStatus.SLOT_CONFLICT -> {
                val db = returnedSlot
                // With no server slot, only the outcome is logged and the result carries null slot
                // info.
                return if (db == null) {
                    logResult(
                        "nf_cloudsave_OperationSaveSlot",
                        result,
                        playerId(),
                        success,
                        appId()
                    )
                    NetflixResult.withData(WritePlayerBlobResult(null))
                } else {
                    // The server slot is validated before it is turned into slot info.
                    ServerSlot.validate(db)
                    NetflixResult.withData(WritePlayerBlobResult(
                        CloudSaveUtils
                            .toSlotInfo(db)
                    ))
                }
            }
            else -> return NetflixResult.withError(result.errorCode(), errorMetric)
        }
    }

    companion object {
    }
}
