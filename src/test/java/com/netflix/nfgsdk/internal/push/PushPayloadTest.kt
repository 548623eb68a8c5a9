/*
 * Checks how push tracking info and local notification info parse their JSON text. Tracking info
 * copies localTrackingGuid into trackingUuid and keeps messageGuid, but a nested trackingInfo
 * string, when present, becomes the whole object, and unparsable text yields an empty object. A
 * local notification's payload is read whether it is nested as an object or encoded as a string.
 */
package com.netflix.nfgsdk.internal.push

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushPayloadTest {
    @Test
    fun aLocalGuidFillsTheIdsAndANestedTrackingInfoReplacesThem() {
        val local = PushTrackingInfo("""{"localTrackingGuid":"g1","messageGuid":"m2"}""").toJSONObject()
        assertEquals("g1", local.getString("trackingUuid"))
        assertEquals("m2", local.getString("messageGuid"))

        val nested = PushTrackingInfo("""{"localTrackingGuid":"g1","trackingInfo":"{\"trackingUuid\":\"t9\"}"}""").toJSONObject()
        // The nested object replaces everything else: neither the guid nor any other field
        // survives beside it.
        assertEquals("""{"trackingUuid":"t9"}""", nested.toString())
        assertEquals("{}", PushTrackingInfo("not json").toString())
    }

    @Test
    fun aLocalNotificationsPayloadReadsAsAnObjectOrAsEncodedText() {
        val encoded = LocalNotificationInfo("""{"duration":30,"payload":"{\"title\":\"t\"}"}""")
        assertEquals(30L, encoded.duration)
        assertEquals("t", encoded.payload.getString("title"))
        assertEquals("t", LocalNotificationInfo("""{"payload":{"title":"t"}}""").payload.getString("title"))
        assertNull(LocalNotificationInfo("""{"duration":"soon"}""").payload)
    }
}
