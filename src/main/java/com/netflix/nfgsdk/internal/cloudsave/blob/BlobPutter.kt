/*
 * Writes one save slot with a GraphQL mutation and converts the response into a BlobResult. put
 * builds a BlobPutMutation from key, eTag, name and CloudSaveKeys.checksum(name). It sends the
 * mutation through the client from userAgent, passing value as profileGuid and path as requestId.
 * It then checks, in order, a permission-denied response, the ngpProgress_saveSlot union by type
 * name, and an absent union. Every result carries key, path and the response trace id.
 */
package com.netflix.nfgsdk.internal.cloudsave.blob

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveKeys
import com.netflix.nfgsdk.internal.cloudsave.ResponseStatus as SaveStatus
import com.netflix.nfgsdk.internal.cloudsave.c.MutateSlotResponse as BlobResult
import com.netflix.nfgsdk.internal.cloudsave.result.ResultFactory
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlotMutation as BlobPutMutation
import com.netflix.nfgsdk.internal.graphql.data.type.LegacyNetflixAccessTokenGetEnd
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixAccessButtonRequest
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixUiEnd
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheck
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheckEnd
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessGuestTransfer
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessGuestTransferEnd
import com.netflix.nfgsdk.internal.graphql.impl.isPermissionDenied
import com.netflix.nfgsdk.internal.graphql.impl.traceId

/**
 * eTag may be null and is handed to the mutation unchanged; nothing in this class compares or
 * updates it.
 */
class BlobPutter constructor(private val key: String,
                             private val eTag: String?,
                             private val name: String,
                             private val path: String,
                             private val userAgent: UserAgent,
                             private val value: String) {
    suspend fun put(): BlobResult {
        // The checksum is computed from name, not from value, and becomes the fourth mutation
        // argument.
        val valueObfuscated = CloudSaveKeys.checksum(name)
        val gqlQuery = BlobPutMutation(key, eTag, name, valueObfuscated)
        val client = userAgent.getGraphQLClient()
        // value and path travel as the client's profileGuid and requestId named arguments rather
        // than inside the mutation itself.
        val response = client.mutate(gqlQuery, profileGuid = value, requestId = path)
        // Permission denial is checked before any data and always yields PLAYER_NOT_SELECTED,
        // whatever the payload holds.
        if (response.isPermissionDenied()) {
            return ResultFactory.error(
                key,
                path,
                SaveStatus.PLAYER_NOT_SELECTED,
                null,
                null,
                response.traceId()
            )
        }
        val data = response.data
        val blobPutErrors = data?.ngpProgress_saveSlot
        val traceInfo = response.traceId()
        if (blobPutErrors != null) {
            // The result is a union; its GraphQL type name decides the outcome.
            return when (blobPutErrors.__typename) {
                NetflixAccessButtonRequest.type.name -> {
                    // On success the id and timestamp come from slotSnapshotFragment; the fourth
                    // field is filled with name, not downloaded data, and path sits in the sixth
                    // position.
                    BlobResult(
                        SaveStatus.OK,
                        key,
                        blobPutErrors.onSaveSlotSuccess?.slot?.currentSnapshot?.slotSnapshotFragment?.id,
                        name,
                        null,
                        path,
                        blobPutErrors.onSaveSlotSuccess?.slot?.currentSnapshot?.slotSnapshotFragment?.createTimestamp?.toString(),
                        traceInfo
                    )
                }
                NetflixUiEnd.type.name -> {
                    // A conflict carries the server's current snapshot id, base64 data and
                    // timestamp, so the caller receives the stored content together with
                    // SLOT_CONFLICT; it is built directly, not through ResultFactory.
                    BlobResult(
                        SaveStatus.SLOT_CONFLICT,
                        key,
                        blobPutErrors.onSlotConflictError?.currentSnapshot?.conflictSnapshotFragment?.id,
                        blobPutErrors.onSlotConflictError?.currentSnapshot?.conflictSnapshotFragment?.directDownload?.base64Data,
                        null,
                        path,
                        blobPutErrors.onSlotConflictError?.currentSnapshot?.conflictSnapshotFragment?.createTimestamp?.toString(),
                        traceInfo
                    )
                }
                PlayerAccessGuestTransfer.type.name -> {
                    // This type name is also SLOT_CONFLICT, but with every snapshot field null, so
                    // the caller gets only the status, key, path and trace id.
                    BlobResult(SaveStatus.SLOT_CONFLICT, key, null, null, null, path, null, traceInfo)
                }
                PlayerAccessGuestTransferEnd.type.name -> {
                    // This and the next two type names map one-to-one to INTERNAL,
                    // BLOB_LIMIT_EXCEEDED and BLOB_SIZE_LIMIT_EXCEEDED, with no detail text.
                    ResultFactory.error(key, path, SaveStatus.INTERNAL, null, null, traceInfo)
                }
                LegacyNetflixAccessTokenGetEnd.type.name -> {
                    ResultFactory.error(key, path, SaveStatus.BLOB_LIMIT_EXCEEDED, null, null, traceInfo)
                }
                PlayerAccessCheck.type.name -> {
                    ResultFactory.error(key, path, SaveStatus.BLOB_SIZE_LIMIT_EXCEEDED, null, null, traceInfo)
                }
                PlayerAccessCheckEnd.type.name -> {
                    // The validation description from onValidationError, possibly null, is the
                    // only detail text any put error carries.
                    ResultFactory.error(
                        key,
                        path,
                        SaveStatus.BLOB_NAME_INVALID,
                        null,
                        blobPutErrors.onValidationError?.description,
                        traceInfo
                    )
                }
                else -> {
                    // Unlisted type names are reported as NETWORK.
                    ResultFactory.error(
                        key,
                        path,
                        SaveStatus.NETWORK,
                        null,
                        null,
                        traceInfo
                    )
                }
            }
        }
        // There is no errorCode check here, so a response that is not permission-denied but has
        // null data or a null ngpProgress_saveSlot ends as NETWORK.
        return ResultFactory.error(
            key,
            path,
            SaveStatus.NETWORK,
            null,
            null,
            traceInfo
        )
    }
}
