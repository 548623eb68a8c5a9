/*
 * Accepts blob reads, writes, deletes and conflict resolutions, stores each as a RequestEntry, and
 * drains them through BlobSync under one Mutex. A callback is kept only in memory, keyed by trace
 * id, which is also stored as the entry's requestUuid. processQueue pulls the callback out by that
 * id and hands the result to CloudSaveKeys.dispatch. A connectivity callback starts syncPending,
 * which takes the same Mutex, so an upload of waiting saves never interleaves with a queued
 * request.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.internal.Clock
import com.netflix.games.network.NetworkStatus
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveKeys
import com.netflix.nfgsdk.internal.cloudsave.ResponseStatus
import com.netflix.nfgsdk.internal.cloudsave.db.DatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.queue.db.MutexMap
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestDatabaseManager
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntry
import com.netflix.nfgsdk.internal.cloudsave.sync.BlobSync
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The cloud-save operations queue. Each request is stored in the request database before it runs,
 * and requests run one at a time in the order they came; a request left from an earlier run (its
 * callback gone with that process) still runs when the queue starts. Saves made offline wait in the
 * slot database and are uploaded when the network returns.
 */
internal class BlobQueue(
    private val metrics: CloudSaveLogger,
    private val context: Context,
    private val network: NetworkStatus,
    override val coroutineContext: CoroutineContext,
) : CoroutineScope {
    /**
     * Stored requests outlive the process; a row is removed only after its request has run.
     */
    private val requests = RequestDatabaseManager(context)
    /**
     * Callbacks are keyed by trace id; a stored request with no entry here still runs but reports
     * to no one.
     */
    private val callbacks = MutexMap()
    /**
     * Shared by processQueue and syncPending, so the two never run BlobSync work at the same time;
     * getBlobs does not take it.
     */
    private val mutex = Mutex()
    private lateinit var userAgent: UserAgent
    private lateinit var sync: BlobSync
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** Must run before any request: the queue works through the user agent and slot storage. */
    fun initialize(userAgent: UserAgent, storage: DatabaseManager) {
        this.userAgent = userAgent
        sync = BlobSync(userAgent, storage, metrics, network)
        // Registered only after userAgent and sync are set, because onAvailable and processQueue
        // read those lateinit fields and would throw if they ran first.
        registerNetworkCallback()
        // Drains requests left stored by an earlier run.
        launch { processQueue() }
    }

    fun readBlob(traceId: String, profileGuid: String, blobName: String, callback: Callback<ReadPlayerBlobResult>) =
        enqueue(traceId, profileGuid, blobName, set.READ, null, callback)

    fun writeBlob(traceId: String, profileGuid: String, blobName: String, value: String, callback: Callback<WritePlayerBlobResult>) =
        enqueue(traceId, profileGuid, blobName, set.SAVE, value, callback)

    fun deleteBlob(traceId: String, profileGuid: String, blobName: String, callback: Callback<DeletePlayerBlobResult>) =
        enqueue(traceId, profileGuid, blobName, set.DELETE, null, callback)

    /**
     * Any resolution other than KEEP_REMOTE is queued as a local resolution.
     */
    fun resolveConflict(traceId: String, profileGuid: String, blobName: String, resolution: ConflictResolution, callback: Callback<Unit>) =
        enqueue(
            traceId, profileGuid, blobName,
            if (resolution == ConflictResolution.KEEP_REMOTE) set.RESOLVE_CONFLICT_REMOTE else set.RESOLVE_CONFLICT_LOCAL,
            null, callback,
        )

    /** The slot ids are read straight away; GET_IDS never goes into the queue. */
    fun getBlobs(traceId: String, profileGuid: String, callback: Callback<List<String>>) {
        launch {
            // Runs without the mutex, so a listing can happen while a queued request is in
            // progress.
            val result = sync.list(profileGuid, traceId)
            CloudSaveKeys.dispatch { callback.onResult(result) }
        }
    }

    /** Stops watching the network; requests already queued stay stored for the next start. */
    fun release() {
        networkCallback?.let { context.getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it) }
        networkCallback = null
        // A request that finishes after this finds no callback and reports nothing.
        callbacks.clear()
    }

    private fun enqueue(traceId: String, profileGuid: String, slotId: String, type: set, content: String?, callback: Any) {
        launch {
            // The callback goes in before the row is inserted, because a drain already running in
            // another coroutine may pick the row up at once and must find its callback.
            callbacks.put(traceId, callback)
            // sequentialId 0 lets the database assign the next id. The trace id doubles as
            // requestUuid, and the type is stored as the ordinal of set.
            requests.insert(RequestEntry(0, profileGuid, slotId, content, Clock.now(), traceId, type.ordinal))
            processQueue()
        }
    }

    /** Runs every stored request, oldest first, each to its end before the next. */
    private suspend fun processQueue() {
        mutex.withLock {
            while (true) {
                // The head is re-read on each pass, so requests queued while one runs are picked
                // up in the same drain; the loop ends when the table is empty.
                val entry = requests.all().firstOrNull() ?: break
                // Removed before running; the value is null for requests stored by an earlier
                // process.
                val callback = callbacks.remove(entry.requestUuid)
                // getOrNull keeps an unknown stored type from throwing in the log line.
                Log.d(TAG, "processing ${set.entries.getOrNull(entry.type)} ${entry.slotId}, queued: ${requests.count()}")
                val result = run(entry)
                // Deleted only after run returns, so a process that dies mid-request leaves the
                // row to run again at the next start.
                requests.delete(entry.requestUuid)
                if (callback != null) {
                    @Suppress("UNCHECKED_CAST")
                    CloudSaveKeys.dispatch { (callback as Callback<Any?>).onResult(result) }
                }
            }
        }
    }

    /**
     * Stored types are matched by ordinal, so reordering the entries of set would change what
     * existing rows mean. An unknown value yields an INTERNAL error result, and the row is still
     * deleted.
     */
    private suspend fun run(entry: RequestEntry): NetflixResult<Any?> = when (entry.type) {
        // A SAVE with null content is written as an empty string.
        set.SAVE.ordinal -> sync.write(entry.profileGuid, entry.slotId, entry.base64Content.orEmpty(), entry.requestUuid)
        set.READ.ordinal -> sync.read(entry.profileGuid, entry.slotId, entry.requestUuid)
        set.DELETE.ordinal -> sync.delete(entry.profileGuid, entry.slotId, entry.requestUuid)
        set.RESOLVE_CONFLICT_LOCAL.ordinal -> sync.resolve(entry.profileGuid, entry.slotId, ConflictResolution.KEEP_LOCAL, entry.requestUuid)
        set.RESOLVE_CONFLICT_REMOTE.ordinal -> sync.resolve(entry.profileGuid, entry.slotId, ConflictResolution.KEEP_REMOTE, entry.requestUuid)
        else -> NetflixResult.withError(ResponseStatus.INTERNAL.code, "not a queued request: ${entry.type}")
    }

    /** When a network with internet comes up, the current profile's waiting saves are uploaded. */
    private fun registerNetworkCallback() {
        if (networkCallback != null) return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // With no current profile, the event is ignored.
                val profileGuid = userAgent.currentProfileGuid ?: return
                launch { syncPending(profileGuid) }
            }
        }
        networkCallback = callback
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        context.getSystemService(ConnectivityManager::class.java)?.registerNetworkCallback(request, callback)
    }

    /**
     * Returns the Int from uploadPending, or 0 when it throws; the failure is logged and reported
     * with no slot id.
     */
    suspend fun syncPending(profileGuid: String): Int = mutex.withLock {
        try {
            sync.uploadPending(profileGuid)
        } catch (e: Exception) {
            Log.e(TAG, "syncPending failed: $e")
            metrics.recordError(ResponseStatus.DISK_ACCESS, e, null)
            0
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_BlobQueue"
    }
}
