/*
 * Runs cloud-save slot reads, writes, deletes, conflict resolutions and slot-id listings, and
 * replays pending events when a network becomes available. Each operation method builds an
 * operation object from its arguments plus the shared userAgent, events and gamesConfig, then
 * calls execute(). Any Exception is turned into an OperationError result that is logged and
 * reported, and the result goes to the callback through CloudSaveOperation.runOnMain.
 * onUserSignedIn must run first, because userAgent and slotStore are lateinit and that call also
 * registers the connectivity listener. Read, save and delete suspend in the caller's coroutine,
 * while resolveConflict and getSlotIds launch in this scope's coroutineContext.
 */
package com.netflix.nfgsdk.internal.cloudsave.operations

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.cl.model.game.CloudSaveReadType
import com.netflix.cl.model.game.CloudSaveWriteType
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.config.GamesConfig
import com.netflix.games.internal.Clock
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.internal.cloudsave.OperationError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotStore
import com.netflix.nfgsdk.internal.cloudsave.events.CloudSaveEvents
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manages operations on CloudSave
 *
 * This manages the connectivity callbacks to kick off pending save events that accumulate over the course of
 * no connectivity.
 *
 * All read/write operations on cloudsave are executed from this class.
 */
internal class CloudSaveOperationManager(
    private val events: CloudSaveEvents,
    private val context: Context,
    override val coroutineContext: CoroutineContext,
    private val gamesConfig: GamesConfig
) : CoroutineScope {

    /**
     * Non-null once a listener has been registered, which makes setupNetworkListener do nothing on
     * later sign-ins. Nothing in this class clears it.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Set by onUserSignedIn. errorFor and every operation read it, so reading it before sign-in
     * throws on the uninitialized property.
     */
    lateinit var userAgent: UserAgent
        private set
    /**
     * The network-triggered sync uses this store. The operation methods take their own slotStore
     * parameter, which shadows this property inside them.
     */
    lateinit var slotStore: SlotStore
        private set

    /**
     * Throttles the sync of pending events when connectivity comes back in quick succession.
     */
    private var lastSyncTime = Clock.now()
    /**
     * Minimum gap between two syncs triggered by onAvailable, compared against differences of
     * Clock.now().
     */
    private val syncThresholdMs = 20000

    /**
     * Message of a [CancellationException] that marks a sign-out; such failures are not reported.
     */
    private val signedOutMessage = "user signed out"

    /**
     * Picks INTERNAL when the failing operation's guid equals the current profile guid, and
     * INTERRUPTED_BY_PLAYER_SWITCH otherwise. For example, owner A with current profile B gives
     * the switch error. Two nulls compare equal, so a null guid with no current profile gives
     * INTERNAL.
     */
    private fun errorFor(guid: String?) = when (guid) {
        userAgent.currentProfileGuid -> OperationError.INTERNAL
        else -> OperationError.INTERRUPTED_BY_PLAYER_SWITCH
    }

    private fun reportFailure(
        message: String,
        error: OperationError,
        e: Throwable
    ) {
        // Suppressed only for a CancellationException whose message is exactly signedOutMessage.
        // Any other cancellation or message is still logged and reported, and callers log the read
        // or write either way.
        if (e as? CancellationException == null || e.message != signedOutMessage) {
            Log.e("nf_cloudsave_operationmanager", "$message: $e")
            if (DebugUtils.isDebug()) {
                e.printStackTrace()
            }
            events.reportError(error, e, null)
        }
    }

    /**
     * Reads a [Slot].
     *
     * @param slotId Slot ID
     * @param callback A callback to be called with a [NetflixResult] of [ReadPlayerBlobResult] when read is complete.
     */
    internal suspend fun readSlot(
        ownerGuid: String,
        slotId: String,
        profileGuid: String,
        slotStore: SlotStore,
        callback: Callback<ReadPlayerBlobResult>
    ) {
        // Catching Exception also catches CancellationException, so a cancelled read becomes an
        // error result for the callback instead of propagating.
        val result: NetflixResult<ReadPlayerBlobResult> = try {
            ReadSlotOperation(
                ownerGuid,
                slotId,
                userAgent,
                slotStore,
                events,
                profileGuid,
                gamesConfig
            ).execute()
        } catch (t: Exception) {
            // ownerGuid, not profileGuid, decides which error kind is returned.
            errorFor(ownerGuid).let { error ->
                reportFailure("readSlot(\"$slotId\") threw an exception", error, t)
                events.logRead(profileGuid, CloudSaveReadType.readId, slotId, null, error, null, null)
                NetflixResult.withError(error.errorCode)
            }
        }

        // Both the success path and the error path reach this single hand-off of the result.
        CloudSaveOperation.runOnMain { callback.onResult(result) }
    }

    /**
     * Saves a [Slot].
     *
     * @param slot [Slot] to be saved. slot.blobKey should be present when calling this
     * @param forceOverwrite True to overwrite without considering content version
     * @param callback A callback to be called with a [NetflixResult] of [WritePlayerBlobResult] when save is complete.
     *
     * A missing slot.blobKey is reported to the callback as an error.
     */
    internal suspend fun saveSlot(
        slot: Slot,
        forceOverwrite: Boolean,
        slotStore: SlotStore,
        callback: Callback<WritePlayerBlobResult>
    ) {
        // A slot without its own profile guid is attributed to the default profile, both for the
        // operation and for the failure log.
        val profileGuid = slot.profileGuid ?: CloudSaveOperation.defaultProfileGuid()

        val result: NetflixResult<WritePlayerBlobResult> = try {
            // blobKey!! is evaluated inside the try, so a missing key surfaces as a
            // NullPointerException that errorFor maps to an error.
            SaveSlotOperation(
                profileGuid,
                slot.ownerGuid,
                slot.slotId,
                userAgent,
                slotStore,
                slot.blobKey!!,
                events,
                forceOverwrite,
                gamesConfig
            ).execute()
        } catch (t: Exception) {
            errorFor(slot.ownerGuid).let { error ->
                events.logWrite(profileGuid, CloudSaveWriteType.saveSlot, slot.slotId, null, error, null, null)
                reportFailure("saveSlot(\"${slot.slotId}\") threw an exception", error, t)
                NetflixResult.withError(error.errorCode)
            }
        }

        CloudSaveOperation.runOnMain { callback.onResult(result) }
    }

    /**
     * Deletes a [Slot].
     *
     * @param slot [Slot] to be deleted.
     * @param callback A callback to be called with a [NetflixResult] of [DeletePlayerBlobResult] when delete is complete.
     */
    internal suspend fun deleteSlot(
        slot: Slot,
        slotStore: SlotStore,
        callback: Callback<DeletePlayerBlobResult>
    ) {
        val profileGuid = slot.profileGuid ?: CloudSaveOperation.defaultProfileGuid()
        val result: NetflixResult<DeletePlayerBlobResult> = try {
            // execute() returns a wrapper here, and only its result field goes to the callback.
            DeleteSlotOperation(
                slot.ownerGuid,
                slot.slotId,
                userAgent,
                slotStore,
                events,
                profileGuid,
                false,
                gamesConfig
            ).execute().result
        } catch (t: Exception) {
            errorFor(slot.ownerGuid).let { error ->
                reportFailure("deleteSlot(\"${slot.slotId}\") threw an exception", error, t)
                events.logWrite(profileGuid, CloudSaveWriteType.deleteSlot, slot.slotId, null, error, null, null)
                NetflixResult.withError(error.errorCode)
            }
        }

        CloudSaveOperation.runOnMain { callback.onResult(result) }
    }

    /**
     * Resolve a slot conflict.
     */
    fun resolveConflict(
        profileGuid: String,
        ownerGuid: String,
        slotId: String,
        resolution: ConflictResolution,
        slotStore: SlotStore,
        callback: Callback<Unit>
    ) {
        // Not a suspend function: it launches in this manager's coroutineContext and returns at
        // once, so cancelling that context can stop the work before the callback runs.
        launch {
            val result: NetflixResult<Unit> = try {
                ResolveConflictOperation(
                    profileGuid,
                    ownerGuid,
                    slotId,
                    userAgent,
                    slotStore,
                    resolution,
                    events,
                    gamesConfig
                ).execute()
            } catch (t: Exception) {
                errorFor(ownerGuid).let { error ->
                    reportFailure("resolveConflict(\"$slotId\") threw an exception", error, t)
                    events.logResolve(profileGuid, resolution, slotId, null, error, null, null)
                    NetflixResult.withError(error.errorCode)
                }
            }
            CloudSaveOperation.runOnMain {
                callback.onResult(result)
            }
        }
    }

    /**
     * Can run again on a later sign-in. The properties are replaced, but an already registered
     * listener keeps the agent from the first call while reading slotStore fresh each time.
     */
    internal fun onUserSignedIn(agent: UserAgent, slotStore: SlotStore) {
        userAgent = agent
        this.slotStore = slotStore
        setupNetworkListener(userAgent)
    }

    private fun setupNetworkListener(
        agent: UserAgent
    ) {
        // The network callback is registered only once
        if (networkCallback != null) return
        Log.d(
            "nf_cloudsave_operationmanager",
            "setupNetworkListener loggedIn: " + (agent.currentProfileGuid != null)
        )
        // Reset at registration so that an onAvailable arriving within the threshold right after
        // registering, as happens for an already connected network, does not start a sync.
        lastSyncTime = Clock.now()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                if (!gamesConfig.isSyncEnabled) return

                val currentTime = Clock.now()
                val elapsedTime = currentTime - lastSyncTime
                val profileGuid = agent.currentProfileGuid
                // Example: registration at 0, then onAvailable at 15000 is skipped and leaves
                // lastSyncTime at 0. A later onAvailable at 25000 syncs and moves lastSyncTime to
                // 25000. Skips never update the time.
                if (profileGuid == null || elapsedTime <= syncThresholdMs) {
                    return
                }

                // Uses a new scope on Dispatchers.IO rather than this manager's context, so
                // cancelling coroutineContext does not cancel the sync.
                CoroutineScope(Dispatchers.IO).launch {
                    Log.d(
                        "nf_cloudsave_operationmanager",
                        "network onAvailable: " +
                            " sync pending events elapsedTime: $elapsedTime ($syncThresholdMs)"
                    )

                    SyncEventsOperation(
                        profileGuid,
                        agent,
                        slotStore,
                        events,
                        gamesConfig
                    ).sync()
                }
                // Updated when the sync is launched rather than when it finishes, so the throttle
                // counts from the launch.
                lastSyncTime = currentTime
            }
        }
        networkCallback = callback
        // Matches networks that have internet capability on either Wi-Fi or cellular transport.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        // The !! throws if the system returns no ConnectivityManager.
        context.getSystemService(ConnectivityManager::class.java)!!.registerNetworkCallback(
            request,
            callback
        )
    }

    fun getSlotIds(
        guid: String,
        profileGuid: String,
        slotStore: SlotStore,
        callback: Callback<List<String>>
    ) {
        launch {
            val result: NetflixResult<List<String>> = try {
                GetSlotIdsOperation(
                    guid,
                    userAgent,
                    slotStore,
                    events,
                    profileGuid,
                    gamesConfig
                ).execute()
            } catch (e: Exception) {
                errorFor(guid).let { error ->
                    reportFailure("getSlotIds() threw an exception", error, e)

                    // A listing failure is logged as a getIds read with a null slot id.
                    events.logRead(profileGuid, CloudSaveReadType.getIds, null, null, error, null, null)
                    NetflixResult.withError(error.errorCode)
                }
            }

            CloudSaveOperation.runOnMain {
                callback.onResult(result)
            }
        }
    }

    companion object
}
