/*
 * Writes the config query's single params variable into the caller's open JSON object, using the
 * imported input adapter wrapped with obj() and nullable(), so that a null params is written as
 * JSON null.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as ParamsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.ShowShareModalEndAdapter as ParamsInputAdapter

object PriorityEventWriter {
    // Writes the operation's variables as JSON fields.
    @JvmStatic
    fun write(writer: JsonWriter, operation: ParamsOperation, customScalarAdapters: CustomScalarAdapters) {
        writer.name("params")
        ParamsInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, operation.params)
    }
}
