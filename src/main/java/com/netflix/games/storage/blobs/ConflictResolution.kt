/*
 * Ways to settle a blob conflict, each carrying an integer code.
 */
package com.netflix.games.storage.blobs

enum class ConflictResolution(val value: Int) {
    KEEP_LOCAL(0),
    KEEP_REMOTE(1);

    companion object {
        /**
         * Unknown codes, such as 2, throw.
         */
        @JvmStatic
        fun fromValue(value: Int): ConflictResolution =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("unsupported resolution=$value")
    }
}
