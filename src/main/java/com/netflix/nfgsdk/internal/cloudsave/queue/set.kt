package com.netflix.nfgsdk.internal.cloudsave.queue

/**
 * handleRequest matches queued codes against ordinals, so reordering constants changes dispatch.
 */
internal enum class set {
    SAVE,
    DELETE,
    READ,
    RESOLVE_CONFLICT_LOCAL,
    RESOLVE_CONFLICT_REMOTE,

    // GET_IDS on its own is not used to put to the queue.
    GET_IDS;

    companion object
}
