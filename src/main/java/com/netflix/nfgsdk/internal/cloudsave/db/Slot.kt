/*
 * Models one cloud-save slot row for a profile, with its sync state kept as a SyncState ordinal.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

data class Slot(
    val profileGuid: String,
    val slotId: String,
    val content: String?,
    var state: Int,
    val lastSnapshotId: String?,
    val requestUuid: String?,
    var remoteTimestamp: String?
) {
    val isPendingLocal: Boolean
        get() =
            content == null && (
                state == SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal ||
                    state == SyncState.LOCAL_IN_FLIGHT.ordinal
            )

    /**
     * Keeps the text after the last slash, so "a/b/c" gives "c"; an id without a slash is returned
     * whole.
     */
    val snapshotId: String?
        get() = lastSnapshotId?.substringAfterLast("/")
}
