/*
 * Uploads or deletes a user's cloud-save slots that were changed offline, once the device is
 * online. syncPending lists the ids of slots in the LOCAL_OFFLINE_WAITING_UPLOAD state, reloads
 * each one and passes it to syncSlot. syncSlot sends pending deletes to SlotDeleter and all other
 * slots to SlotUploader with KEEP_LOCAL. It reuses the slot's operation id or makes a new one, and
 * reports any exception through the error reporter instead of throwing it.
 */
package com.netflix.nfgsdk.internal.cloudsave.sync

import com.netflix.games.network.NetworkStatus
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotDao
import com.netflix.nfgsdk.internal.cloudsave.db.SlotState
import com.netflix.nfgsdk.internal.cloudsave.errors.CloudSaveErrorReporter

class PendingSyncer(
    private val userId: String,
    private val userAgent: UserAgent,
    private val slotStore: SlotDao,
    private val errorReporter: CloudSaveErrorReporter,
    private val connectivity: NetworkStatus
) {
    suspend fun syncPending() {
        if (!connectivity.isConnected()) {
            Log.d("nf_cloudsave_syncPending", "can't sync while offline, skipping")
            return
        }
        // Slot states are matched by enum ordinal, so reordering SlotState would change which rows
        // are selected.
        val unsyncedSlots = slotStore.getSlotIds(
            userId,
            SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
        )

        if (unsyncedSlots.isEmpty()) return

        // Each slot is reloaded with the same state filter, so a slot whose state changed after
        // the id query returns null and is skipped.
        unsyncedSlots.forEach { cloudSlotId ->
            slotStore.getSlot(
                userId,
                cloudSlotId,
                SlotState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal
            )?.let { slot ->
                Log.d("nf_cloudsave_syncPending", "Syncing slot ${slot.slotId}")
                syncSlot(slot)
            }
        }
    }

    /**
     * Because exceptions are caught here, one failing slot does not stop syncPending from going on
     * to the remaining slots.
     */
    suspend fun syncSlot(slot: Slot) {
        try {
            if (slot.isPendingDelete) {
                Log.d("nf_cloudsave_syncPending", "handling pending delete case, ${slot.status}, ${slot.slotId}, ${slot.operationId}")
                SlotDeleter(
                    userId,
                    slot.slotId,
                    userAgent,
                    slotStore,
                    errorReporter,
                    slot.operationId ?: CloudSaveUtils.newOperationId(),
                    connectivity = connectivity
                ).delete("nf_cloudsave_syncPending", slot)
            } else {
                val slotProvider = SlotUploader(
                    slot.operationId ?: CloudSaveUtils.newOperationId(),
                    userId,
                    slot.slotId,
                    userAgent,
                    slotStore,
                    ConflictResolution.KEEP_LOCAL,
                    errorReporter,
                    connectivity
                )
                slotProvider.upload()
            }
        } catch (e: Exception) {
            errorReporter.report(
                CloudSaveUtils.errorTypeFor(e),
                e, slot.operationId
            )
        }
    }

    companion object
}
