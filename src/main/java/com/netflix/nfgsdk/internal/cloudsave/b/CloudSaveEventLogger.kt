/*
 * Turns cloud-save activity into analytics events and hands each one to the ClLogger as soon as it
 * is built. Every method builds one event (an error, a database summary, a read request or a write
 * request) and stamps it with the current session from the optional MetricsProvider and the
 * platform's game SDK type. Sent-side events record payload sizes before transmission.
 * Received-side events add the server status code, status name and trace id. The conflict and
 * resolution methods keep no state of their own: they map a ConflictResolution to a write type and
 * delegate to recordWriteSent or recordWriteReceived.
 */
package com.netflix.nfgsdk.internal.cloudsave.b

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SummarizeCloudSaveDB
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveWriteRequest
import com.netflix.cl.model.game.CloudSaveDbRecord
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveRequestStatus
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.SlotStatus
import com.netflix.games.cl.ClLogger
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.cloudsave.ResponseStatus
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveKeys as DataCodec
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SyncState as SlotSyncState
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.session.SessionProvider as MetricsProvider

/**
 * Holds no mutable state, so its methods can be called in any order; when metrics is null, every
 * event's session field is null.
 */
internal class CloudSaveEventLogger(
    private val logger: ClLogger,
    private val metrics: MetricsProvider?
) : CloudSaveLogger {

    override fun recordError(status: ResponseStatus, error: Throwable?, slotId: String?) {
        // The status code is stored as text, so code 404 becomes "404"; the stack trace is filled
        // in only when error is non-null.
        val errorDetails = ErrorDetails(
            status.name,
            "${status.code}",
            null,
            error?.let { Log.getStackTraceString(it) },
            null
        )
        // Logged under the cloudSave error type; slotId may be null when the failure is not tied
        // to a slot.
        val event = ErrorOccurred(
            null,
            ErrorType.cloudSave,
            slotId,
            errorDetails,
            metrics?.currentSession(),
            NetflixPlatformProvider.gameSdkType,
            null
        )
        logger.logEvent(event)
    }

    override fun recordSlots(slots: List<Slot>) {
        // Builds one record per slot, in input order, with the content size in characters or null
        // when there is no content; an empty list still logs a summary holding an empty array.
        val listToSend = slots.mapTo(ArrayList()) { slot ->
            CloudSaveDbRecord(
                slot.slotId,
                slot.content?.length?.toDouble(),
                when (slot.state) {
                    // state is compared with SyncState ordinals, so it holds the enum position as
                    // an Int; both pending-local states are reported as local.
                    SlotSyncState.LOCAL_IN_FLIGHT.ordinal, SlotSyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal -> {
                        SlotStatus.local
                    }
                    SlotSyncState.REMOTE.ordinal -> {
                        SlotStatus.remote
                    }
                    SlotSyncState.CONFLICT.ordinal -> {
                        SlotStatus.conflict
                    }
                    else -> {
                        // Any state number not matched above is reported as local rather than
                        // rejected.
                        SlotStatus.local
                    }
                },
                slot.snapshotId,
                slot.remoteTimestamp,
                slot.requestUuid
            )
        }
        val event = SummarizeCloudSaveDB(
            listToSend.toTypedArray(),
            metrics?.currentSession(),
            NetflixPlatformProvider.gameSdkType,
            null
        )
        logger.logEvent(event)
    }

    override fun recordReadSent(
        slotId: String?,
        protocolType: CloudSaveReadType,
        requestId: String?,
        snapshotId: String?,
        data: ByteArray?,
    ) {
        // Reads carry no payload, so only the encoding of null is measured.
        val payload = DataCodec.encode(null)
        // Only the encoded size, the sent status and the request identifiers are set; trace id,
        // snapshot id, status code and decoded size stay null, and the received event fills them
        // in.
        val event = CloudSaveReadRequest(
            null,
            null,
            payload.length.toDouble(),
            null,
            slotId,
            null,
            null,
            CloudSaveRequestStatus.sent,
            protocolType,
            requestId,
            metrics?.currentSession(),
            NetflixPlatformProvider.gameSdkType,
            null
        )
        logger.logEvent(event)
    }

    override fun recordReadReceived(
        slotId: String?,
        protocolType: CloudSaveReadType,
        requestId: String?,
        snapshotId: String?,
        status: ResponseStatus,
        data: String?,
        traceId: String?,
    ) {
        // Decoding the response lets the event carry both the length of the encoded string and the
        // size of the decoded bytes.
        val byteArray = DataCodec.decode(data)
        // The response fields go into the positions left null on the sent event: trace id,
        // snapshot id, status code text and status name.
        val event = CloudSaveReadRequest(
            traceId,
            snapshotId,
            data?.length?.toDouble(),
            "${status.code}",
            slotId,
            byteArray?.size?.toDouble(),
            status.name,
            CloudSaveRequestStatus.received,
            protocolType,
            requestId,
            metrics?.currentSession(),
            NetflixPlatformProvider.gameSdkType,
            null
        )
        logger.logEvent(event)
    }

    override fun recordWriteSent(
        slotId: String,
        protocolType: CloudSaveWriteType,
        requestId: String?,
        snapshotId: String?,
        data: ByteArray?,
    ) {
        // Unlike reads, the real payload is encoded, so the event reports both the encoded length
        // and the raw byte count data.size.
        val payload = DataCodec.encode(data)
        val event = CloudSaveWriteRequest(
            null,
            snapshotId,
            payload?.length?.toDouble(),
            null,
            slotId,
            data?.size?.toDouble(),
            null,
            CloudSaveRequestStatus.sent,
            protocolType,
            requestId,
            metrics?.currentSession(),
            NetflixPlatformProvider.gameSdkType,
            null
        )
        logger.logEvent(event)
    }

    override fun recordWriteReceived(
        slotId: String,
        protocolType: CloudSaveWriteType,
        requestId: String?,
        snapshotId: String?,
        status: ResponseStatus,
        data: String?,
        traceId: String?
    ) {
        val byteArray = DataCodec.decode(data)
        // Same field layout as recordReadReceived, but logged as a write request.
        val event = CloudSaveWriteRequest(
            traceId,
            snapshotId,
            data?.length?.toDouble(),
            "${status.code}",
            slotId,
            byteArray?.size?.toDouble(),
            status.name,
            CloudSaveRequestStatus.received,
            protocolType,
            requestId,
            metrics?.currentSession(),
            NetflixPlatformProvider.gameSdkType,
            null
        )
        logger.logEvent(event)
    }

    override fun recordWriteResolution(
        slotId: String,
        resolution: ConflictResolution,
        requestId: String?,
        snapshotId: String?,
        status: ResponseStatus,
        data: String?,
        traceId: String?
    ) {
        // KEEP_REMOTE maps to resolveSlotRemote; every other ConflictResolution value maps to
        // resolveSlotLocal.
        val protocolType = if (resolution == ConflictResolution.KEEP_REMOTE) {
            CloudSaveWriteType.resolveSlotRemote
        } else {
            CloudSaveWriteType.resolveSlotLocal
        }
        // data is passed as null, so the encoded-length field is null whatever the caller
        // supplied; status, trace id and identifiers still come through.
        recordWriteReceived(
            slotId = slotId,
            protocolType = protocolType,
            requestId = requestId,
            snapshotId = snapshotId,
            status = status,
            data = null,
            traceId = traceId
        )
    }

    override fun recordConflict(
        slotId: String,
        resolution: ConflictResolution,
        requestId: String?,
        snapshotId: String?
    ) {
        // Same resolution-to-write-type mapping as recordWriteResolution.
        val protocolType = if (resolution == ConflictResolution.KEEP_REMOTE) {
            CloudSaveWriteType.resolveSlotRemote
        } else {
            CloudSaveWriteType.resolveSlotLocal
        }
        // A conflict is logged as a sent write with no snapshot id and no data, so data.size is
        // null and the encoded size comes from encoding null.
        recordWriteSent(
            slotId,
            protocolType,
            requestId,
            null,
            null
        )
    }

}
