/*
 * Queues cloud-save requests per user profile and game package and runs them one at a time against
 * BlobSync. Save, read, delete and conflict-resolution calls become RequestEntry records in
 * EntryStore, with their callbacks held in CallbackStore under the entry key. A coroutine then
 * asks processNext to handle the next entry for that profile and game. processNext holds a mutex
 * per profile-and-game pair, removes one entry and its callback, and hands them to the matching
 * BlobSync method. initialize must run before any request, because it sets the lateinit userAgent
 * and database that BlobSync and the worker use.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue

import android.content.Context
import com.netflix.games.Callback
import com.netflix.games.client.GamesClient
import com.netflix.games.internal.Clock
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.blob.BlobStore
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveDatabase
import com.netflix.nfgsdk.internal.cloudsave.queue.db.CallbackStore
import com.netflix.nfgsdk.internal.cloudsave.queue.db.EntryStore
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntry
import com.netflix.nfgsdk.internal.cloudsave.sync.BlobSync
import com.netflix.nfgsdk.internal.cloudsave.sync.Slots
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

internal class OperationQueueManager(blobStore: BlobStore, context: Context, gamesClient: GamesClient, override val coroutineContext: CoroutineContext) : OperationProcessor, CoroutineScope {
    private val blobSync = BlobSync(blobStore, context, coroutineContext, gamesClient)
    private val entryStore = EntryStore(context)
    private val callbackStore = CallbackStore()
    lateinit var userAgent: UserAgent
    lateinit var database: CloudSaveDatabase
    /**
     * Guards only the add-and-count step in enqueueOperation; processing is serialized by the
     * per-pair locks below instead.
     */
    private  val mutex = Mutex()

    /**
     * One mutex per (userProfileId, gamePackage), created on first use and never removed, so
     * different games can be processed concurrently while requests for the same pair run one at a
     * time.
     */
    private val locks = mutableMapOf<Pair<String, String>,Mutex>()
    /**
     * The worker receives this manager as its OperationProcessor, so it can call processNext
     * itself; it is started only in initialize.
     */
    private val worker = QueueWorker(this, coroutineContext)

    /**
     * Until this runs, listKeys and every processed operation would read the uninitialized
     * database property and throw.
     */
    fun initialize(userAgent: UserAgent, database: CloudSaveDatabase){
        this.userAgent = userAgent
        this.database = database
        blobSync.setup(userAgent, database)
        worker.start(userAgent, entryStore, callbackStore)
    }

    fun saveBlob(key: String, userProfileId: String, gamePackage: String, data: String, callback: Callback<WritePlayerBlobResult>) {
        enqueue(userProfileId, gamePackage, OperationType.SAVE, data, callback, key)
    }

    /**
     * Any resolution other than KEEP_REMOTE is queued as a local resolution.
     */
    fun resolveConflict(key: String, userProfileId: String, gamePackage: String, resolution: ConflictResolution, callback: Callback<Unit>) {
        enqueue(userProfileId, gamePackage, if (resolution== ConflictResolution.KEEP_REMOTE) OperationType.RESOLVE_CONFLICT_REMOTE else OperationType.RESOLVE_CONFLICT_LOCAL, null, callback, key)
    }

    fun deleteBlob(key: String, userProfileId: String, gamePackage: String, callback: Callback<DeletePlayerBlobResult>) {
        enqueue(userProfileId, gamePackage, OperationType.DELETE, null, callback, key)
    }

    fun readBlob(key: String, userProfileId: String, gamePackage: String, callback: Callback<ReadPlayerBlobResult>) {
        enqueue(userProfileId, gamePackage, OperationType.READ, null, callback, key)
    }

    /**
     * Bypasses the queue, so keys are listed even while earlier saves or deletes for the same game
     * are still waiting.
     */
    fun listKeys(userProfileId: String, gamePackage: String, callback: Callback<List<String>>) {
        blobSync.list(gamePackage, userProfileId, database, callback)
    }


    /**
     * Returns at once, and the work happens in a coroutine on this scope. Each call adds one entry
     * and then makes one processNext attempt for its pair. Because that attempt takes whatever
     * dequeue returns, it may handle an older entry first.
     */
    private fun enqueue(userProfileId: String, gamePackage: String, operation: OperationType, data: String?, callback: Any?, key: String) {
        this.launch {
            Log.d("nf_cloudsave_operationQueueManager", "enqueueAndProceed $gamePackage $operation, $key")
            enqueueOperation(userProfileId, gamePackage, operation, data, callback, key)
            processNext(userProfileId, gamePackage)
        }
    }

    private suspend fun enqueueOperation(userProfileId: String, gamePackage: String, operation: OperationType, data: String?, callback: Any?, key: String) {
        mutex.withLock {
            val time = Clock.now()
            // The operation is stored as its enum ordinal and matched against OperationType
            // ordinals in processNext, so the enum order and those branches must agree.
            val entry = RequestEntry(key = key, userProfileId = userProfileId, gamePackage = gamePackage, value = data, time = time, operation = operation.ordinal)
            entryStore.add(entry)
            callbackStore.add(entry.key, callback)
            val reqDbSize = entryStore.count()
            val callbackSize = callbackStore.count()
            Log.d("nf_cloudsave_operationQueueManager", "queuing operation $userProfileId, $gamePackage, $operation, ${entry.key}," +
                "${entry.time}, reqDb.size: $reqDbSize callback.size: $callbackSize}")
            }
    }

    /**
     * Handles at most one entry per call. With nothing queued for the pair, it only logs and
     * returns. Otherwise the entry and its callback are removed from both stores before the
     * BlobSync call starts, so a later call moves on to the next entry.
     */
    override suspend fun processNext(userProfileId: String, gamePackage: String) {
        val lock = locks.getOrPut(userProfileId to gamePackage) { Mutex() }
        lock.withLock {
            val requestToProcess = entryStore.dequeue(userProfileId, gamePackage)
            if (requestToProcess == null) {
                Log.d("nf_cloudsave_operationQueueManager", "no entry to dequeue. $userProfileId $gamePackage")
                return
            }
            val key = requestToProcess.key
            val operation = requestToProcess.operation
            Log.d("nf_cloudsave_operationQueueManager", "got lock $userProfileId $gamePackage, $key, $operation, reqDb.size: " +
                "${entryStore.count()}, callback.size: ${callbackStore.count()}")
            val callback = callbackStore.take(key)
            // A missing callback throws only when Log.isLoggable() is true; otherwise processing
            // continues.
            if (callback == null && Log.isLoggable()) {
                throw IllegalStateException("entry present but callback is null $key, $requestToProcess, ${entryStore.count()}keys: ${callbackStore.keys()}")
            }
            // The value is the saved data for SAVE entries and null for every other operation, as
            // the public methods pass it.
            val slot = Slots.create(userProfileId, gamePackage, key, requestToProcess.time, requestToProcess.value)
            Log.d("nf_cloudsave_operationQueueManager", "processing $userProfileId, $gamePackage, $key, callback.size: ${callbackStore.count()}")
            entryStore.remove(userProfileId, gamePackage, key)
            callbackStore.remove(key)
            when (operation) {
                OperationType.SAVE.ordinal -> {
                    // the writer is told whether another save for the same game is already waiting
                    val nextRequest = entryStore.dequeue(userProfileId, gamePackage)
                    val hasPendingSave = nextRequest != null && nextRequest.operation == OperationType.SAVE.ordinal
                    blobSync.write(slot, hasPendingSave, database, callback as Callback<WritePlayerBlobResult>)
                }
                // Reads and resolutions fall back to Slots.defaultName() when the slot has no
                // name.
                OperationType.READ.ordinal -> blobSync.read(userProfileId, gamePackage, slot.name ?: Slots.defaultName(), database, callback as Callback<ReadPlayerBlobResult>)
                OperationType.DELETE.ordinal -> blobSync.delete(slot, database, callback as Callback<DeletePlayerBlobResult>)
                OperationType.RESOLVE_CONFLICT_LOCAL.ordinal -> blobSync.resolve(slot.name ?: Slots.defaultName(), userProfileId, gamePackage, ConflictResolution.KEEP_LOCAL, database, callback as Callback<Unit>)
                OperationType.RESOLVE_CONFLICT_REMOTE.ordinal -> blobSync.resolve(slot.name ?: Slots.defaultName(), userProfileId, gamePackage, ConflictResolution.KEEP_REMOTE, database, callback as Callback<Unit>)
                // No method of this class enqueues GET_IDS, since listKeys calls BlobSync
                // directly, so finding one here is treated as an error.
                OperationType.GET_IDS.ordinal -> throw IllegalStateException("GetIds should not be in the queue $userProfileId, $gamePackage")
            }
        }
    }


    /**
     * Drops all pending entries and callbacks; the per-pair locks are left as they are.
     */
    fun clear() {
        entryStore.clear()
        callbackStore.clear()
    }
}
