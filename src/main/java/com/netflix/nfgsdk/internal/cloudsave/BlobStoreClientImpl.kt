/*
 * Takes the SDK's blob requests (read, list, write, delete, resolve conflict), logs a sent metric
 * for each under a fresh trace id, then on a coroutine waits for the platform to be ready and
 * checks for a current profile before handing the request to a BlobQueue. Platform setup starts at
 * construction. Every request also calls initPlatform, under a mutex, so a failed setup is tried
 * again. A successful setup gives the user agent and the local database to the queue. If setup
 * failed or no profile exists, the request logs its received metric with the error code and the
 * callback gets the error without reaching the queue.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.Callback
import com.netflix.games.Error
import com.netflix.games.NetflixResult
import com.netflix.games.network.NetworkStatus as PlatformSource
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager as BlobDb
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManagerImpl as BlobDbImpl
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger as CloudSaveMetrics
import com.netflix.nfgsdk.internal.cloudsave.queue.BlobQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Top level class that handles incoming requests from the SDK
 * and routes them to the appropriate queue for processing.
 * The queue then processes the requests and calls the callback.
 * This implementation requires that the netflix platform is initialized first.
 */
class BlobStoreClientImpl(
    private val metrics: CloudSaveMetrics,
    context: GameAppContext,
    private val platform: NetflixPlatform,
    private val platformSource: PlatformSource,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) : BlobStoreApi {
    /**
     * Serializes initPlatform so that requests arriving together do not each await the platform
     * and initialize the queue more than once.
     */
    private val mutex = Mutex()
    /**
     * Set only after a successful platform status, so it stays null until then; each request reads
     * currentProfileGuid from it.
     */
    private var userAgent: UserAgent? = null
    @JvmField
    var storage: BlobDb = BlobDbImpl(context.context, metrics)
    /**
     * Starts as UNKNOWN. A failure code is stored as well, but only OK short-circuits
     * initPlatform, so the next request waits on the platform again.
     */
    private var statusCode: StatusCode = StatusCode.UNKNOWN
    /**
     * Built on scope.coroutineContext, so the queue shares this client's dispatcher and supervisor
     * job.
     */
    private val blobQueue = BlobQueue(
        metrics,
        context.context,
        platformSource,
        scope.coroutineContext
    )

    init {
        // Starts setup eagerly so the first request often finds it done; a failure is not thrown
        // here but left in statusCode.
        scope.launch {
            initPlatform()
        }
    }

    private suspend fun initPlatform(): StatusCode {

        // short-cut for already initialized
        if (statusCode == StatusCode.OK) return statusCode

        // try to lock the mutex
        mutex.withLock {
            // Rechecked inside the lock: a caller that waited while another finished setup sees OK
            // here and skips a second await and initialize.
            if (statusCode != StatusCode.OK) {
                val platformStatus = platform.awaitStatus()
                if (platformStatus.isSucceeded()) {
                    userAgent = platform.getAgentRepository().getAgent(UserAgent::class.java)
                    // delegate with the userAgent
                    blobQueue.initialize(userAgent!!, storage)
                    Log.i(
                        TAG,
                        "Netflix platform init success"
                    )
                } else {
                    Log.e(
                        TAG,
                        "Netflix platform init failed with ${platformStatus.getStatusCode()}"
                    )
                }
                // Stored in both branches, so a caller whose await failed returns that code and
                // validate turns it into Error(-2).
                statusCode = platformStatus.getStatusCode()
            }
        }
        return statusCode
    }

    /**
     * Closes the database first, then releases the queue.
     */
    fun release() {
        storage.close()
        blobQueue.release()
    }

    /**
     * Drops every slot stored on this device (the debug command that clears the blob-store cache);
     * the backend's copies stay.
     */
    fun clearCache() {
        storage.clearDatabase()
    }

    override fun readPlayerBlob(
        blobName: String,
        callback: Callback<ReadPlayerBlobResult>
    ) {
        // Created before the launch so the sent metric, the error metric and the queue call all
        // carry the same id.
        val traceId = CloudSaveKeys.newTraceId()
        metrics.recordReadSent(blobName, CloudSaveReadType.readId, traceId, null, null)
        scope.launch {
            val status = initPlatform()
            // Read after initPlatform returns; when the status is not OK this is null, but
            // validate reports the status error first.
            val profileGuid = userAgent?.currentProfileGuid
            val error = validate(status, profileGuid)
            if (error != null) {
                metrics.recordReadReceived(blobName, CloudSaveReadType.readId, traceId, null, ResponseStatus.fromCode(error.code), null, null)
                // The error goes through CloudSaveKeys.dispatch and is not passed to the callback
                // directly from this coroutine.
                CloudSaveKeys.dispatch {
                    callback.onResult(NetflixResult.withError(error))
                }
            } else {
                // The !! holds because validate returns null only when profileGuid is non-null.
                blobQueue.readBlob(traceId, profileGuid!!, blobName, callback)
            }
        }
    }

    override fun getPlayerBlobs(callback: Callback<List<String>>) {
        val traceId = CloudSaveKeys.newTraceId()
        // A listing names no blob, so the blob name is null in both the sent metric and the error
        // metric.
        metrics.recordReadSent(null, CloudSaveReadType.getIds, traceId, null, null)
        scope.launch {
            val status = initPlatform()
            val profileGuid = userAgent?.currentProfileGuid
            val error = validate(status, profileGuid)
            if (error != null) {
                metrics.recordReadReceived(null, CloudSaveReadType.getIds, traceId, null, ResponseStatus.fromCode(error.code), null, null)
                CloudSaveKeys.dispatch {
                    callback.onResult(NetflixResult.withError(error))
                }
            } else {
                blobQueue.getBlobs(traceId, profileGuid!!, callback)
            }
        }
    }

    override fun writePlayerBlob(
        blobName: String,
        container: BlobContainer,
        callback: Callback<WritePlayerBlobResult>
    ) {
        val traceId = CloudSaveKeys.newTraceId()
        // The sent metric takes the blob bytes when a blob is present and null otherwise.
        metrics.recordWriteSent(blobName, CloudSaveWriteType.saveSlot, traceId, null, container.blob?.toByteArray())
        scope.launch {
            val status = initPlatform()
            val profileGuid = userAgent?.currentProfileGuid
            var error = validate(status, profileGuid)
            val bytes = container.blob

            // an empty or missing blob is rejected
            if (null == error) {
                // Runs only when platform and profile passed, so those errors take precedence; for
                // example, with status OK, a profile and a null or empty blob, the result is
                // Error(-1005).
                error = if (bytes.isNullOrEmpty()) Error(-1005) else null
            }

            if (error != null) {
                metrics.recordWriteReceived(blobName, CloudSaveWriteType.saveSlot, traceId, null, ResponseStatus.fromCode(error.code), null, null)
                CloudSaveKeys.dispatch {
                    callback.onResult(NetflixResult.withError(error))
                }
            } else {
                // Non-null here, because the check above rejects a null blob.
                val value = bytes!!
                blobQueue.writeBlob(traceId, profileGuid!!, blobName, value, callback)
            }
        }
    }

    override fun deletePlayerBlob(
        blobName: String,
        callback: Callback<DeletePlayerBlobResult>
    ) {
        val traceId = CloudSaveKeys.newTraceId()
        metrics.recordWriteSent(blobName, CloudSaveWriteType.deleteSlot, traceId, null, null)
        scope.launch {
            val status = initPlatform()
            val profileGuid = userAgent?.currentProfileGuid
            val error = validate(status, profileGuid)
            if (error != null) {
                metrics.recordWriteReceived(blobName, CloudSaveWriteType.deleteSlot, traceId, null, ResponseStatus.fromCode(error.code), null, null)
                CloudSaveKeys.dispatch {
                    callback.onResult(NetflixResult.withError(error))
                }
            } else {
                blobQueue.deleteBlob(traceId, profileGuid!!, blobName, callback)
            }
        }
    }

    override fun resolveConflict(
        blobName: String,
        resolution: ConflictResolution,
        callback: Callback<Unit>
    ) {
        val traceId = CloudSaveKeys.newTraceId()
        // The conflict is logged up front; the failure path logs recordWriteResolution with the
        // error code instead.
        metrics.recordConflict(blobName, resolution, traceId, null)
        scope.launch {
            val status = initPlatform()
            val profileGuid = userAgent?.currentProfileGuid
            val error = validate(status, profileGuid)
            if (error != null) {
                metrics.recordWriteResolution(blobName, resolution, traceId, null, ResponseStatus.fromCode(error.code), null, null)
                CloudSaveKeys.dispatch {
                    callback.onResult(NetflixResult.withError(error))
                }
            } else {
                blobQueue.resolveConflict(traceId, profileGuid!!, blobName, resolution, callback)
            }
        }
    }

    companion object {
        private const val TAG = "nf_BlobStoreClientImpl"
        /**
         * The platform status is checked before the profile. For example, status UNKNOWN with no
         * profile returns Error(-2) carrying the status text, not Error(-3); OK with a profile
         * returns null.
         */
        private fun validate(statusCode: StatusCode, profileGuid: String?): Error? {
            return if (statusCode != StatusCode.OK) {
                // platform not initialized
                Error(-2, statusCode.toString())
            } else if (profileGuid == null) {
                // no current profile
                Error(-3)
            } else {
                null
            }
        }
    }
}
