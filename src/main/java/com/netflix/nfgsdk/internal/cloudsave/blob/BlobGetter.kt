/*
 * Fetches one save slot with a GraphQL query and turns the response into a BlobResult. get builds
 * a BlobGetQuery from key and sends it through the client that userAgent returns. It then checks
 * three cases in order: an error code on the response, then the ngpProgress_slot union by its type
 * name, and last a missing slot. Every path carries the response trace id, and error results are
 * built through ResultFactory.error with key and name.
 */
package com.netflix.nfgsdk.internal.cloudsave.blob

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.ResponseStatus as SaveStatus
import com.netflix.nfgsdk.internal.cloudsave.c.MutateSlotResponse as BlobResult
import com.netflix.nfgsdk.internal.cloudsave.result.ResultFactory
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery as BlobGetQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixUi
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheckEnd
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessGuestTransfer
import com.netflix.nfgsdk.internal.graphql.impl.errorCode
import com.netflix.nfgsdk.internal.graphql.impl.traceId

/**
 * Holds only read-only constructor values, so each call to get sends a fresh query and repeated
 * calls share no state.
 */
class BlobGetter constructor(private val key: String,
                             private val userAgent: UserAgent,
                             private val name: String
) {
    suspend fun get(): BlobResult {
        val gqlQuery = BlobGetQuery(key)
        val client = userAgent.getGraphQLClient()
        val response = client.query(gqlQuery)

        // An error code wins over any data: a response that has both gives an error whose status
        // comes from SaveStatus.fromCode, and the slot data is never read.
        val status = response.errorCode()
        if (status != null) {
            return ResultFactory.error(
                key,
                name,
                SaveStatus.fromCode(status),
                null,
                null,
                response.traceId()
            )
        }
        val data = response.data
        val blobGet = data?.ngpProgress_slot
        // The trace id is read once here, so every remaining branch reports the same value.
        val traceInfo = response.traceId()
        if (blobGet != null) {
            // The result is a union; its GraphQL type name decides the outcome.
            return when (blobGet.__typename) {
                NetflixUi.type.name -> {
                    // Snapshot id, base64 download data and creation timestamp are each read
                    // through safe calls, so a missing field becomes null rather than failing; the
                    // fifth argument is always null on success.
                    BlobResult(
                        SaveStatus.OK,
                        key,
                        blobGet.onNGPProgress_Slot?.currentSnapshot?.snapshot?.id,
                        blobGet.onNGPProgress_Slot?.currentSnapshot?.snapshot?.directDownload?.base64Data,
                        null,
                        name,
                        blobGet.onNGPProgress_Slot?.currentSnapshot?.snapshot?.createTimestamp?.toString(),
                        traceInfo
                    )
                }
                // This type name maps to BLOB_NAME_NOT_FOUND with no detail text.
                PlayerAccessGuestTransfer.type.name -> {
                    ResultFactory.error(
                        key,
                        name,
                        SaveStatus.BLOB_NAME_NOT_FOUND,
                        null,
                        null,
                        traceInfo
                    )
                }
                PlayerAccessCheckEnd.type.name -> {
                    // Only this branch passes detail text, taken from the description in
                    // onNGPProgress_ValidationError, which may itself be null.
                    ResultFactory.error(
                        key,
                        name,
                        SaveStatus.BLOB_NAME_INVALID,
                        null,
                        blobGet.onNGPProgress_ValidationError?.description,
                        traceInfo
                    )
                }
                else -> {
                    // Any type name not listed above falls back to NETWORK.
                    ResultFactory.error(
                        key,
                        name,
                        SaveStatus.NETWORK,
                        null,
                        null,
                        traceInfo
                    )
                }
            }
        }
        // Reached when there is no error code but data or its slot is null, which is also reported
        // as NETWORK.
        return ResultFactory.error(
            key,
            name,
            SaveStatus.NETWORK,
            null,
            null,
            traceInfo
        )
    }
}
