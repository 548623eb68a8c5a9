package com.netflix.nfgsdk.internal.cloudsave.result

import com.netflix.nfgsdk.internal.cloudsave.ResponseStatus
import com.netflix.nfgsdk.internal.cloudsave.c.MutateSlotResponse

/**
 * Builds the response of a failed slot request: no snapshot, content or timestamp from the
 * server.
 */
internal object ResultFactory {
    fun error(
        slotId: String,
        requestUuid: String,
        status: ResponseStatus,
        snapshotId: String?,
        errorDescription: String?,
        traceId: String?,
    ): MutateSlotResponse = MutateSlotResponse(status, slotId, snapshotId, null, errorDescription, requestUuid, null, traceId)
}
