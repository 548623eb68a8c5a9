/*
 * Pairs the local and remote copies of one slot, either of which may be null, and answers the
 * questions sync code asks about the pair: whether content is missing, whether the local copy
 * awaits upload or is in conflict, and which copy should be used.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import com.netflix.mediaclient.Log

internal data class SlotTuple(
    val local: Slot?,
    val remote: Slot?
) {
    /**
     * True when both sides are absent or local exists without content; local absent with remote
     * present gives false, whatever remote holds.
     */
    fun isMissingContent(): Boolean =
        (local == null && remote == null) ||
            (local != null && local.content == null)

    fun isLocalUploadOrConflict(): Boolean =
        local?.state == SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal ||
            local?.state == SyncState.CONFLICT.ordinal

    /**
     * Falls back to remote when local is absent or is a content-less pending write; otherwise
     * local wins, since remoteTimestamp is never compared.
     */
    fun preferredSlot(): Slot? =
        if (local == null || local.isPendingLocal) {
            remote
        } else {
            local
        }

    fun log(tag: String = "nf_cloudsave_SlotTuple") {
        val localDataPreview = local?.content?.take(10)
        val remoteDataPreview = remote?.content?.take(10)

        // Identifiers come from local first, then remote, so both log lines show the same profile
        // and slot.
        val gameProfileId = local?.profileGuid ?: remote?.profileGuid
        val slot = local?.slotId ?: remote?.slotId

        Log.d(
            tag,
            "slotTuple(local)  " +
                "$gameProfileId, " +
                "${slot}, " +
                "${local?.requestUuid}, " +
                "snapshotId: ${local?.snapshotId}, " +
                "data: $localDataPreview"
        )
        Log.d(
            tag,
            "slotTuple(remote) " +
                "$gameProfileId, " +
                "${slot}, " +
                "${remote?.requestUuid}, " +
                "snapshotId: ${remote?.snapshotId}, " +
                "data: $remoteDataPreview"
        )
    }

    val bothPresent: Boolean
        get() =
            local != null && remote != null

    companion object
}
