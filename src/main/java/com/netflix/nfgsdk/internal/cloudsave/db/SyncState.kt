/*
 * Slot stores its state as an ordinal of these entries, so reordering them changes what existing
 * state values mean.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

internal enum class SyncState {
    REMOTE,
    LOCAL_OFFLINE_WAITING_UPLOAD,
    CONFLICT,
    LOCAL_IN_FLIGHT;

    companion object {
        /**
         * Returns null for any ordinal outside 0 to 3.
         */
        fun fromOrdinal(ordinal: Int): SyncState? = SyncState.entries.find { it.ordinal == ordinal }

        fun pendingOrdinals(): List<Int> =
            listOf(
                SyncState.LOCAL_IN_FLIGHT.ordinal,
                SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal,
                SyncState.CONFLICT.ordinal,
            )

        /**
         * Unlike pendingOrdinals, this leaves out CONFLICT.
         */
        fun localOrdinals(): List<Int> =
            listOf(
                SyncState.LOCAL_IN_FLIGHT.ordinal,
                SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal,
            )
    }
}
