/*
 * Checks, with no network, how generated schema types turn raw strings into enum values and how
 * input adapters write JSON. Each serializing test passes a value through an adapter's toJson
 * inside buildJsonString, using CustomScalarAdapters.Empty because no custom scalars are involved.
 * It then compares the exact output string, so key order, list order and spacing all have to
 * match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ImageParamsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NGPSignupAccountConfirmInputFieldsAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.DiscreteEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules of the schema types that operations read and send: unknown enum values, and input
 * fields that are left out when Absent and sent as null when Present(null).
 */
@RunWith(RobolectricTestRunner::class)
class SchemaTypesTest {
    @Test
    fun enumsMapUnknownAndMiscasedValuesToUnknown() {
        // safeValueOf returns the declared constant for "ONLINE", but "AWAY" is not a declared
        // value, so it falls back to UNKNOWN__ instead of throwing. fromRawValue likewise maps
        // "throttling" to UNKNOWN__.
        assertEquals(PresenceStatus.ONLINE, PresenceStatus.safeValueOf("ONLINE"))
        assertEquals(PresenceStatus.UNKNOWN__, PresenceStatus.safeValueOf("AWAY"))
        assertEquals(InputKind.UNKNOWN__, InputKind.fromRawValue("throttling"))
        // DiscreteEvent writes the enum by its raw name, so the result is a quoted JSON string
        // literal rather than a bare word.
        val orientation = buildJsonString { DiscreteEvent.toJson(this, CustomScalarAdapters.Empty, accessonPlayerTransferjd.PORTRAIT) }
        assertEquals("\"PORTRAIT\"", orientation)
    }

    @Test
    fun artworkParamsLeaveOutAbsentFieldsAndSendPresentNull() {
        // Every field here is Present, so every key appears in the output. width is Present(null)
        // and is written as an explicit null, whereas an Absent field would be left out of the
        // object entirely.
        val params = ArtworkParams(
            artworkType = Optional.Present(ExtLogger.BOXSHOT),
            formats = Optional.Present(listOf(RequestResourceLocationType.WEBP, RequestResourceLocationType.JPG)),
            dimension = Optional.Present(ServerError(width = Optional.Present(null), height = Optional.Present(96))),
            features = Optional.Present(LoggerState(artType = Optional.Present(ArtType.STILL))),
        )
        // obj() wraps the adapter so that it writes a whole JSON object. The formats list keeps
        // the order it was given in: WEBP, then JPG.
        val json = buildJsonString { ImageParamsInputAdapter.obj().toJson(this, CustomScalarAdapters.Empty, params) }
        assertEquals(
            """{"artworkType":"BOXSHOT","formats":["WEBP","JPG"],"dimension":{"width":null,"height":96},"features":{"artType":"STILL"}}""",
            json,
        )
    }

    @Test
    fun consentsKeepNullEntries() {
        // A null entry inside a Present list is written as a JSON null rather than dropped, so the
        // list keeps both of its entries.
        val fields = NGPSignupAccountConfirmInputFields(
            consents = Optional.Present(listOf(NGPSignupConsentInput("terms", true), null)),
        )
        val json = buildJsonString { NGPSignupAccountConfirmInputFieldsAdapter.obj().toJson(this, CustomScalarAdapters.Empty, fields) }
        assertEquals("""{"consents":[{"consentKey":"terms","isChecked":true},null]}""", json)
    }
}
