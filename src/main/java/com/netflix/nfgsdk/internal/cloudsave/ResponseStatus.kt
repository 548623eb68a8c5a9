package com.netflix.nfgsdk.internal.cloudsave

/**
 * Outcome of a cloud-save request. code is the error code the game receives (0 for OK), in the
 * games error-code space: the shared codes below -10 and the blob codes from -1001.
 */
enum class ResponseStatus(val code: Int) {
    OK(0),
    INTERNAL(-1),
    PLATFORM_NOT_INITIALIZED(-2),
    PLAYER_NOT_SELECTED(-3),
    INTERRUPTED_BY_PLAYER_SWITCH(-4),
    DISK_ACCESS(-5),
    NETWORK(-7),
    BLOB_NAME_NOT_FOUND(-1001),
    BLOB_NAME_INVALID(-1002),
    BLOB_LIMIT_EXCEEDED(-1003),
    BLOB_SIZE_LIMIT_EXCEEDED(-1004),
    BLOB_EMPTY(-1005),
    SLOT_CONFLICT(-1006);

    companion object {
        /** An unknown code reads as INTERNAL. */
        @JvmStatic
        fun fromCode(code: Int): ResponseStatus = entries.firstOrNull { it.code == code } ?: INTERNAL
    }
}
