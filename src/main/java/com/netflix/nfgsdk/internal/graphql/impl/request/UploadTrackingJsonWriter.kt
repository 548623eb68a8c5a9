/*
 * JsonWriter decorator that forwards all output to the wrapped writer, except Upload values. For
 * those it records the Upload under the writer's current path and writes null in its place. After
 * serialization, the uploads map lists every path where an Upload appeared.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo.api.Upload
import com.apollographql.apollo.api.json.JsonNumber
import com.apollographql.apollo.api.json.JsonWriter

// JsonWriter that track Upload values
class UploadTrackingJsonWriter(private val writer: JsonWriter) : JsonWriter by writer {
    /**
     * Keys are the delegate's path at the time of writing, so two Uploads written at the same path
     * keep only the last.
     */
    val uploads = mutableMapOf<String, Upload>()

    override fun beginArray(): JsonWriter = apply {
        writer.beginArray()
    }

    override fun beginObject(): JsonWriter = apply {
        writer.beginObject()
    }

    override fun endArray(): JsonWriter = apply {
        writer.endArray()
    }

    override fun endObject(): JsonWriter = apply {
        writer.endObject()
    }

    override fun name(name: String): JsonWriter = apply {
        writer.name(name)
    }

    override fun nullValue(): JsonWriter = apply {
        writer.nullValue()
    }

    override fun value(value: Double): JsonWriter = apply {
        writer.value(value)
    }

    override fun value(value: Int): JsonWriter = apply {
        writer.value(value)
    }

    override fun value(value: Long): JsonWriter = apply {
        writer.value(value)
    }

    override fun value(value: Upload): JsonWriter = apply {
        // The path is read before nullValue advances the writer, so the key names the Upload's own
        // position.
        uploads[writer.path] = value
        writer.nullValue()
    }

    override fun value(value: JsonNumber): JsonWriter = apply {
        writer.value(value)
    }

    override fun value(value: String): JsonWriter = apply {
        writer.value(value)
    }

    override fun value(value: Boolean): JsonWriter = apply {
        writer.value(value)
    }
}
