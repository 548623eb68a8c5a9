/*
 * Checks the content provider behind the ngpstore authority through the app's content resolver. A
 * query's single projection column names the store to read, an update writes a store's value, and
 * the deviceidmutex store reports DeviceIdMutex's holder info. The mutex is released after each
 * test so a held mutex does not carry into the next.
 */
package com.netflix.nfgsdk.internal.storage.cp

import android.content.ContentValues
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NgpContentProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The first URI ProviderCache builds for this context; the first test pins it to the package's
     * ngpstore authority.
     */
    private val uri = ProviderCache.uris(context).first()

    @After
    fun releaseMutex() = DeviceIdMutex.release()

    /**
     * Null when the query returns no cursor or an empty one; use closes the cursor either way.
     */
    private fun read(store: String): String? =
        context.contentResolver.query(uri, arrayOf(store), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun aStoreWrittenThroughTheManifestProviderReadsBack() {
        assertEquals(Uri.parse("content://${context.packageName}.ngpstore"), uri)
        // A store not yet written reads as the empty string, not null.
        assertEquals("", read("ngpssostore"))
        context.contentResolver.update(uri, ContentValues().apply { put("ngpssostore", "{\"ssoToken\":\"t\"}") }, null, null)
        assertEquals("{\"ssoToken\":\"t\"}", read("ngpssostore"))
    }

    @Test
    fun theMutexStoreAnswersWhetherTheDeviceIdMutexIsHeld() {
        DeviceIdMutex.setHolderInfo("initializing MSL")
        assertEquals("initializing MSL", read("deviceidmutex"))
        DeviceIdMutex.release()
        // Once released, the store reads empty instead of the old holder info.
        assertEquals("", read("deviceidmutex"))
    }
}
