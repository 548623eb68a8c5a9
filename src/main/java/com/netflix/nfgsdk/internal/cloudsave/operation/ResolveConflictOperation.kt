/*
 * Settles a cloud-save slot conflict either by adopting the remote copy or by storing the local
 * copy again for upload. execute chooses keepRemote or keepLocal from the resolution. Every path
 * ends in buildResult, which logs the outcome and maps the status to data or an error. If anything
 * throws, handleError logs it and falls back to the same choice, but without uploading.
 * CloudSaveUtils.onOperationFinished runs once the work ends.
 */
package com.netflix.nfgsdk.internal.cloudsave.operation

import com.netflix.games.NetflixResult
import com.netflix.games.config.CloudSaveConfig
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotMetadata
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger

class ResolveConflictOperation(
  private val sessionId: String,
  androidGuid: String,
  gameId: String,
  userAgent: UserAgent,
  slotDao: SlotDao,
  private val resolution: ConflictResolution,
  logger: CloudSaveLogger,
  private val config: CloudSaveConfig
) : CloudSaveOperation<Unit>(
  sessionId,
  androidGuid,
  gameId,
  logger,
  userAgent,
  slotDao
) {
  suspend fun execute(): NetflixResult<Unit> {
    Log.d(TAG, "${profileGuid()}, ${slotId()}, ${requestId()}, data: ${resolution.name}")
    return try {
      // Only KEEP_REMOTE takes the remote path; any other resolution value keeps the local copy.
      val result = if (ConflictResolution.KEEP_REMOTE == resolution) {
        keepRemote()
      } else {
        keepLocal()
      }
      CloudSaveUtils.onOperationFinished(profileGuid(), slotDao())
      result
    } catch (ex: Exception) {
      handleError(ex)
    }
  }

  private suspend fun handleError(ex: Exception): NetflixResult<Unit> {
    logger().logError(CloudSaveUtils.errorReason(ex), ex, sessionId)
    // The fallback for the local choice passes false, so the slot keeps its version, and it is
    // stored locked instead of uploaded.
    if (resolution == ConflictResolution.KEEP_REMOTE) {
      return keepRemote()
    }
    val slot = loadConflictSlot(false)
    if (slot != null) {
      return storeAndFinish(slot)
    }
    return finishWithOk(null)
  }

  private suspend fun keepRemote(): NetflixResult<Unit> {
    // The state is updated before the read, because the read selects by REMOTE state; with no such
    // row, the reported version is null.
    slotDao().updateSlotState(profileGuid(), slotId(), SlotState.REMOTE.ordinal)
    val slot = slotDao().getSlot(profileGuid(), slotId(), SlotState.REMOTE.ordinal)
    return finishWithOk(slot?.version)
  }

  private suspend fun keepLocal(): NetflixResult<Unit> {
    // Passing true drops the version from the copy. With no conflicting or local slot, the call
    // still reports OK with no version.
    val slot = loadConflictSlot(true) ?: return finishWithOk(null)
    // When immediate upload is off, the slot is stored locked and the call reports OK, leaving the
    // upload for later.
    if (!config.isImmediateUploadEnabled()) {
      return storeAndFinish(slot)
    }
    // This store passes false for the lock before the upload runs.
    storeSlot(slot, false)
    if (!slot.isPendingDelete) {
      return uploadSlot(TAG, slot)
    }
    Log.d(TAG, "doing pending delete for local resolve case ${profileGuid()}, ${slotId()}, ${requestId()}")
    // A pending delete goes through its own UploadOperation, which reuses the slot's transaction
    // id or generates a new one.
    val operation = UploadOperation(
      profileGuid(),
      slotId(),
      userAgent(),
      slotDao(),
      logger(),
      slot.transactionId ?: CloudSaveUtils.generateId(),
      true,
      config
    )
    val outcome = operation.perform(TAG, slot)
    Log.d(TAG, "previousUpload result ${profileGuid()}, ${slotId()}, ${requestId()}, ${outcome.result.error?.code}")
    // With no error code, the status comes from code 0.
    val status = CloudSaveStatus.fromCode(outcome.result.error?.code ?: 0)
    return buildResult(status, slotId(), null, null, outcome.result.error?.message, outcome.api)
  }

  private suspend fun storeAndFinish(slot: Slot): NetflixResult<Unit> {
    storeSlot(slot, true)
    return finishWithOk(slot.version)
  }

  /**
   * Loads the conflicting slot (or, failing that, a locally pending one) and
   * returns a copy of it marked as in flight.
   */
  private suspend fun loadConflictSlot(dropVersion: Boolean): Slot? {
    // The CONFLICT row is tried first, then a row in any local state; null only when neither
    // exists.
    val slot = slotDao().getSlot(profileGuid(), slotId(), SlotState.CONFLICT.ordinal)
      ?: slotDao().getSlotInStates(profileGuid(), slotId(), SlotState.localStates())
      ?: return null
    val version = slot.version
    // For example, a conflict row with a version keeps it when dropVersion is false and gets null
    // when it is true; the request id is always attached.
    return Slot(
      profileGuid(),
      slotId(),
      slot.data,
      SlotState.LOCAL_IN_FLIGHT.ordinal,
      if (dropVersion) null else version,
      requestId(),
      null
    )
  }

  private suspend fun finishWithOk(version: String?): NetflixResult<Unit> {
    val result = buildResult(CloudSaveStatus.OK, slotId(), version, null, null, null)
    CloudSaveUtils.onOperationFinished(profileGuid(), slotDao())
    return result
  }

  override suspend fun storeSlot(slot: Slot, shouldLockSlot: Boolean) {
    // This override always replaces the incoming state, so the in-flight state set by
    // loadConflictSlot is saved as waiting for upload.
    slot.state = SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
    super.storeSlot(slot, shouldLockSlot)
  }

  override fun buildResult(
    status: CloudSaveStatus,
    slotId: String?,
    version: String?,
    metadata: SlotMetadata?,
    errorMessage: String?,
    api: String?
  ): NetflixResult<Unit> {
    // The status is resolved against both this operation's profile and the user agent's current
    // profile.
    val finalStatus = CloudSaveUtils.resolveStatus(status, slotId, profileGuid(), userAgent().getCurrentProfileGuid())
    logger().logResult(requestId(), resolution, slotId, version, finalStatus, null, api)
    return when (finalStatus) {
      // SLOT_CONFLICT counts as success here, just like OK.
      CloudSaveStatus.OK, CloudSaveStatus.SLOT_CONFLICT -> NetflixResult.withData(Unit)
      else -> NetflixResult.withError(finalStatus.errorCode(), errorMessage)
    }
  }

  companion object {
    private const val TAG = "nf_cloudsave_OperationResolveConflict"
  }
}
