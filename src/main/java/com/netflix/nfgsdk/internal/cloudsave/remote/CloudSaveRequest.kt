/*
 * Sends a delete-slot GraphQL mutation for one profile and turns the response into a result
 * object. fetch builds the mutation from the slot id and last snapshot id, then sends it with the
 * profile guid and request uuid. It checks for permission denial first, and only then reads the
 * returned payload, choosing a branch by comparing its __typename against the names of imported
 * types. Each branch yields a success, a conflict carrying the server's current snapshot, or an
 * error status, and every outcome carries the response trace id.
 */
package com.netflix.nfgsdk.internal.cloudsave.remote

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.ResponseStatus as CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.c.MutateSlotResponse as CloudSaveResult
import com.netflix.nfgsdk.internal.cloudsave.result.ResultFactory
import com.netflix.nfgsdk.internal.graphql.data.DeleteSlotMutation as CloudSaveSlotMutation
import com.netflix.nfgsdk.internal.graphql.data.type.GetDeepLinkContextEnd
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixUiEnd
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessCheckEnd
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerAccessGuestTransfer
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import com.netflix.nfgsdk.internal.graphql.impl.isPermissionDenied

internal class CloudSaveRequest(
    private val profileGuid: String,
    private val slotId: String?,
    private val requestUuid: String,
    private val userAgent: UserAgent,
    private val lastSnapshotId: String?,
) {
    suspend fun fetch(): CloudSaveResult {
        // A null slotId is sent as an empty name; the same orEmpty fallback fills the slot field
        // of every result below.
        val mutation = CloudSaveSlotMutation(
            slotName = slotId.orEmpty(),
            snapShotId = lastSnapshotId,
        )
        val graphClient = userAgent.getGraphQLClient()

        // The fourth argument is left at its default value.
        val response = graphClient.mutate(mutation, profileGuid = profileGuid, requestId = requestUuid)
        // Checked before the payload is read, so a denied call returns PLAYER_NOT_SELECTED
        // whatever data it carries.
        if (response.isPermissionDenied()) {
            val status = CloudSaveStatus.PLAYER_NOT_SELECTED
            val traceId = response.traceId()
            return ResultFactory.error(
                slotId.orEmpty(),
                requestUuid,
                status,
                null,
                null,
                traceId,
            )
        }

        // Casting to the nullable Data type means a null payload yields null here rather than a
        // cast exception.
        val result = (response.data as CloudSaveSlotMutation.Data?)?.ngpProgress_deleteSlot
        val traceId = response.traceId()

        val outcome = if (result != null) {
            when (result.__typename) {
                GetDeepLinkContextEnd.type.name -> {
                    val status = CloudSaveStatus.OK
                    val region = profileGuid
                    // When the server returns a slot client id, it becomes the result's slot name
                    // in place of slotId.
                    val description = result.onNGPProgress_DeleteSlotSuccess?.slotClientId ?: null
                    val id = requestUuid
                    val snapshot = null
                    val lastSnapshot = null

                    CloudSaveResult(status, description ?: slotId.orEmpty(), snapshot, lastSnapshot, null, id, null, traceId)
                }

                // A conflict carries the server's current snapshot as its id, its base64 content
                // and its creation timestamp as a string; each is null if any link in its chain is
                // missing.
                NetflixUiEnd.type.name -> CloudSaveResult(
                    CloudSaveStatus.SLOT_CONFLICT,
                    slotId.orEmpty(),
                    result.onNGPProgress_SlotConflictError?.currentSnapshot?.snapshot?.id,
                    result.onNGPProgress_SlotConflictError?.currentSnapshot?.snapshot?.directDownload?.base64Data,
                    null,
                    requestUuid,
                    result.onNGPProgress_SlotConflictError?.currentSnapshot?.snapshot?.createTimestamp?.toString(),
                    traceId,
                )

                PlayerAccessGuestTransfer.type.name -> ResultFactory.error(
                    slotId.orEmpty(),
                    requestUuid,
                    CloudSaveStatus.BLOB_NAME_NOT_FOUND,
                    null,
                    null,
                    traceId,
                )

                // Of the error branches, only this one passes a server-supplied description
                // through.
                PlayerAccessCheckEnd.type.name -> ResultFactory.error(
                    slotId.orEmpty(),
                    requestUuid,
                    CloudSaveStatus.BLOB_NAME_INVALID,
                    null,
                    result.onNGPProgress_ValidationError?.description,
                    traceId,
                )

                else -> ResultFactory.error(
                    slotId.orEmpty(),
                    requestUuid,
                    CloudSaveStatus.NETWORK,
                    null,
                    null,
                    traceId,
                )
            }
        } else {
            // Returns the same NETWORK error as an unrecognised type name, used when no result
            // object came back.
            ResultFactory.error(
                slotId.orEmpty(),
                requestUuid,
                CloudSaveStatus.NETWORK,
                null,
                null,
                traceId,
            )
        }
        return outcome
    }
}
