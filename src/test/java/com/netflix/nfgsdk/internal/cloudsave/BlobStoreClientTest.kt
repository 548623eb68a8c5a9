package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.nfgsdk.internal.serve
import com.netflix.nfgsdk.internal.stopServing
import android.net.ConnectivityManager
import com.netflix.games.player.access.online
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.nfgsdk.internal.cloud.encryption.SqlCipherLoader
import com.netflix.nfgsdk.internal.startGames
import gamesbackend.CloudSave
import gamesbackend.GamesBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.netflix.mediaclient.service.runUntil

/**
 * Cloud save: the blob store that the program's start joins keeps a signed-in player's save while the device is
 * offline and uploads it when the network returns; the save reads back, and a write over a snapshot that the
 * backend has moved past comes back as a conflict holding both copies. A save kept offline that the next read finds
 * overtaken by another device's save is kept too: the read, and every read after it, is that conflict.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherFactory::class])
class BlobStoreClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = GamesBackend()

    @After
    fun stopBackend() {
        backend.stopServing()
    }

    private fun <T> await(call: ((NetflixResult<T>) -> Unit) -> Unit): NetflixResult<T> {
        val results = mutableListOf<NetflixResult<T>>()
        call { results += it }
        runUntil { results.isNotEmpty() }
        return results.single()
    }

    /** The program's start with the backend stand-in serving, and the player signed in: the blob store it joins. */
    private fun startSignedIn(): BlobStoreApi {
        backend.serve()
        SqlCipherLoader.loaded = true
        val blobs = startGames(app).getBlobStoreApi()
        val platform = NetflixPlatformProvider.netflixPlatformProperty!!
        runUntil { platform.isReady() }
        val users = platform.getAgentRepository().getAgent(GameUserManager::class.java)!!
        runBlocking { users.login(LoginParams.NativeLoginParams("player@example.com", "secret")) }
        return blobs
    }

    private fun blob(text: String) = object : BlobContainer { override val blob = text }

    @Test
    fun anOfflineSaveIsUploadedWhenTheNetworkReturnsAndAStaleWriteIsAConflict() {
        val blobs = startSignedIn()
        val slots = backend.cloudSave.slots

        // The test device's network is not validated: the save waits on the device, and the game is told it is kept.
        assertNull(await<WritePlayerBlobResult> { blobs.writePlayerBlob("slot-1", blob("c2F2ZS0x"), it) }.error)
        assertNull(slots[backend.players.signedIn]?.get("slot-1"))

        online()
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(connectivityManager.activeNetwork!!) }
        runUntil { slots[backend.players.signedIn]?.get("slot-1") != null }
        assertEquals("c2F2ZS0x", slots[backend.players.signedIn]!!["slot-1"]!!.base64Data)
        assertEquals("c2F2ZS0x", await<ReadPlayerBlobResult> { blobs.readPlayerBlob("slot-1", it) }.data!!.blob.blob)

        // Another device saves over it: this device's next write names a snapshot the backend moved past.
        slots[backend.players.signedIn]!!["slot-1"] = CloudSave.Snapshot("other", "2026-01-01T00:00:00Z", "b3RoZXI=")
        val conflict = await<WritePlayerBlobResult> { blobs.writePlayerBlob("slot-1", blob("c2F2ZS0y"), it) }.data!!.conflict!!
        assertEquals("c2F2ZS0y", conflict.local.blob)
        assertEquals("b3RoZXI=", conflict.remote.blob)
    }

    @Test
    fun anOfflineSaveThatAnotherDeviceOvertookIsAConflictOnEveryLaterRead() {
        val blobs = startSignedIn()

        // Played offline on this device (the test device's network is not validated): the save waits here.
        assertNull(await<WritePlayerBlobResult> { blobs.writePlayerBlob("slot-1", blob("c2F2ZS0x"), it) }.error)
        // Meanwhile the player saved the same slot on another device.
        backend.cloudSave.slots.getOrPut(backend.players.signedIn) { LinkedHashMap() }["slot-1"] =
            CloudSave.Snapshot("other", "2026-01-01T00:00:00Z", "b3RoZXI=")

        // The network comes back validated, and the game reads the slot.
        online()
        repeat(2) {
            val read = await<ReadPlayerBlobResult> { blobs.readPlayerBlob("slot-1", it) }.data
            assertEquals("c2F2ZS0x", read?.conflict?.local?.blob)
            assertEquals("b3RoZXI=", read?.conflict?.remote?.blob)
        }
    }
}
