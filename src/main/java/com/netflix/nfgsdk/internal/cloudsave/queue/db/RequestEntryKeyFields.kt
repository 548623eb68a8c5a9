/*
 * A data class groups four values, so instances with equal fields are equal and hash alike.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

data class RequestEntryKeyFields(
    val profileGuid: String,
    val slotId: String,
    val requestUuid: String,
    val type: Int
)
