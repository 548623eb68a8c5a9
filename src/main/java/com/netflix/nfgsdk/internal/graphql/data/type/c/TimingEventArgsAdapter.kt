/*
 * Turns TimingEventArgs into request JSON and refuses to decode it. toJson checks ten optional
 * fields in a fixed order and writes a key and value only for each one that is Optional.Present.
 * memoryInMB uses the non-null IntAdapter, and the others use nullable string or int adapters.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.TimingEventArgs

public object TimingEventArgsAdapter : Adapter<TimingEventArgs> {
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): TimingEventArgs =
        throw IllegalStateException("Input type used in output position")

    /**
     * Writes only name/value pairs, so it must run inside a JSON object the caller has opened.
     * Keys appear in the order of the checks below, and an Absent field leaves no key. For
     * example, memoryInMB = Present(2048), osApi = Present(null) and the rest Absent give
     * "memoryInMB":2048,"osApi":null.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TimingEventArgs) {
        if (value.memoryInMB is com.apollographql.apollo.api.Optional.Present) {
            writer.name("memoryInMB")
            // IntAdapter has no null case, so memoryInMB is written as a number whenever it is
            // present, unlike the nullable fields below.
            IntAdapter.present().toJson(writer, adapters, value.memoryInMB)
        }

        if (value.manufacturer is com.apollographql.apollo.api.Optional.Present) {
            writer.name("manufacturer")
            // Present(null) writes "manufacturer":null, which differs from Absent, where the key
            // is skipped; the same holds for each string field below.
            NullableStringAdapter.present().toJson(writer, adapters, value.manufacturer)
        }

        if (value.modelName is com.apollographql.apollo.api.Optional.Present) {
            writer.name("modelName")
            NullableStringAdapter.present().toJson(writer, adapters, value.modelName)
        }

        if (value.osApi is com.apollographql.apollo.api.Optional.Present) {
            writer.name("osApi")
            // osApi is the only other number field, and NullableIntAdapter writes JSON null for
            // Present(null).
            NullableIntAdapter.present().toJson(writer, adapters, value.osApi)
        }

        if (value.chipset is com.apollographql.apollo.api.Optional.Present) {
            writer.name("chipset")
            NullableStringAdapter.present().toJson(writer, adapters, value.chipset)
        }

        if (value.chipsetHardware is com.apollographql.apollo.api.Optional.Present) {
            writer.name("chipsetHardware")
            NullableStringAdapter.present().toJson(writer, adapters, value.chipsetHardware)
        }

        if (value.webViewPackageName is com.apollographql.apollo.api.Optional.Present) {
            writer.name("webViewPackageName")
            NullableStringAdapter.present().toJson(writer, adapters, value.webViewPackageName)
        }

        if (value.webViewVersionName is com.apollographql.apollo.api.Optional.Present) {
            writer.name("webViewVersionName")
            NullableStringAdapter.present().toJson(writer, adapters, value.webViewVersionName)
        }

        if (value.formFactor is com.apollographql.apollo.api.Optional.Present) {
            writer.name("formFactor")
            NullableStringAdapter.present().toJson(writer, adapters, value.formFactor)
        }

        if (value.nrdpDeviceModel is com.apollographql.apollo.api.Optional.Present) {
            writer.name("nrdpDeviceModel")
            NullableStringAdapter.present().toJson(writer, adapters, value.nrdpDeviceModel)
        }
    }
}
