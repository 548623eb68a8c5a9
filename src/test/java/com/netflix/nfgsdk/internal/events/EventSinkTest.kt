package com.netflix.nfgsdk.internal.events

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventSinkTest {
    /** The automation harness's provider: keeps what the sink inserts. */
    class HarnessProvider : ContentProvider() {
        val inserted = mutableListOf<Pair<String, ContentValues>>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            inserted += uri.path.orEmpty() to ContentValues(values)
            return uri
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun gamePlayEventsGoToTheirOwnPathAndEveryOtherEventToTheEventLog() {
        val app = RuntimeEnvironment.getApplication()
        val provider = Robolectric.setupContentProvider(HarnessProvider::class.java, "${app.packageName}.provider")

        EventSink.logEvent(app, EventSink.Event.GAME_PLAY_EVENT_START.value, """{"id":1}""")
        EventSink.logEvent(app, EventSink.Event.ON_PLAYER_TRANSFER.value, null)

        assertEquals(listOf("/gamePlayEvents", "/eventlog"), provider.inserted.map { it.first })
        assertEquals("gamePlayEventStart", provider.inserted[0].second.getAsString("eventName"))
        assertEquals("""{"id":1}""", provider.inserted[0].second.getAsString("eventData"))
        assertEquals(true, provider.inserted[1].second.containsKey("eventData"))
    }
}
