/*
 * Writes the variables of FlowKeyRequest into an already open JSON object: flowKey as a required
 * string, and locale through NullableStringAdapter, which writes JSON null when locale is null, so
 * both keys always appear.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackMutation as FlowKeyRequest

object FlowKeyRequestVariablesAdapter {
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, metrics: FlowKeyRequest, customScalarAdapters: CustomScalarAdapters) {
        writer.name("flowKey")
        StringAdapter.toJson(writer, customScalarAdapters, metrics.flowKey)
        writer.name("locale")
        NullableStringAdapter.toJson(writer, customScalarAdapters, metrics.locale)
    }
}
