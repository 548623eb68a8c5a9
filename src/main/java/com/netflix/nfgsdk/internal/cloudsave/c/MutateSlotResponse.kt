/*
 * Carries the outcome of one slot mutation: status, slot and request ids, optional snapshot,
 * base64String payload, error text, timestamp and trace id.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.nfgsdk.internal.cloudsave.ResponseStatus

data class MutateSlotResponse(
    val responseStatus: ResponseStatus,
    val slotId: String,
    val currentSnapshotId: String?,
    val base64String: String?,
    val errorDescription: String?,
    val requestUuid: String,
    val remoteTimestamp: String?,
    val traceId: String?,
)
