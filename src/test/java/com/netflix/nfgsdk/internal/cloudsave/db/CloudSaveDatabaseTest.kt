/*
 * Exercises two Room databases built in the test application's context. One is the slot DAO, where
 * a player's slot can hold a remote row and a pending local row side by side; the other is the
 * request-queue DAO. Each test builds its database with databaseBuilder and drives the suspending
 * DAO calls inside runBlocking.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Room
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestDatabase
import com.netflix.nfgsdk.internal.cloudsave.queue.db.RequestEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloudSaveDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSlotKeepsItsRemoteCopyBesideItsLocalOneUntilTheUploadRetiresIt() = runBlocking {
        val dao = Room.databaseBuilder(context, CloudSaveDatabase::class.java, "slots_test").build().slotDao()
        // Two saves for the same player and slot, with different states, both remain; the reads
        // below find each one by its state.
        dao.save(Slot("p", "s", "cmVtb3Rl", SyncState.REMOTE.ordinal, "snap/1", "r0", "t0"))
        dao.save(Slot("p", "s", "bG9jYWw=", SyncState.LOCAL_IN_FLIGHT.ordinal, "snap/1", "r1", null))
        // Moves the pending row to the offline-waiting state; the remote row keeps REMOTE, as the
        // getSlot read shows.
        dao.updateSlotState("p", "s", SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal)

        val local = dao.getSlotByIds("p", "s", SyncState.pendingOrdinals())!!
        val remote = dao.getSlot("p", "s", SyncState.REMOTE.ordinal)!!
        assertEquals(SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal, local.state)
        // When a pending local copy is present, preferredSlot picks it over the remote copy.
        assertEquals("bG9jYWw=", SlotTuple(local, remote).preferredSlot()!!.content)
        assertEquals(listOf("s"), dao.getSlotIdsByState("p", SyncState.LOCAL_OFFLINE_WAITING_UPLOAD.ordinal))
        // The snapshot id is read from the REMOTE row.
        assertEquals("snap/1", dao.getSnapshotId("p", "s", SyncState.REMOTE.ordinal))

        // Leaves only the REMOTE row: the pending row is gone afterwards, and getSlots returns the
        // remote row alone.
        dao.deleteOtherStateSlot("p", "s", SyncState.REMOTE.ordinal)
        assertNull(dao.getSlotByIds("p", "s", SyncState.pendingOrdinals()))
        assertEquals(listOf(remote), dao.getSlots("p"))
        // A player with no rows gives an empty list, not null.
        assertEquals(emptyList<Slot>(), dao.getSlots("other"))
    }

    @Test
    fun queuedRequestsReadBackOldestFirstAndLeaveOneByOne() = runBlocking {
        val dao = Room.databaseBuilder(context, RequestDatabase::class.java, "requests_test").build().requestDao()
        // All three inserts pass id 0, and all three are kept.
        dao.insert(RequestEntry(0, "p", "a", "MQ==", 10, "u1", 0))
        dao.insert(RequestEntry(0, "p", "a", "Mg==", 20, "u2", 0))
        dao.insert(RequestEntry(0, "p", "b", null, 30, "u3", 2))
        // getAll lists u1, u2, u3, which matches both the insertion order and the rising 10, 20,
        // 30 values.
        assertEquals(listOf("u1", "u2", "u3"), dao.getAll().map { it.requestUuid })
        // Two rows match a and p, and find returns u2, the later one.
        assertEquals("u2", dao.find("a", "p")!!.requestUuid)

        // Deletes by request uuid; count and getAll then agree on the two rows left.
        dao.delete("u1")
        assertEquals(2, dao.count())
        assertEquals(listOf("u2", "u3"), dao.getAll().map { it.requestUuid })
    }
}
