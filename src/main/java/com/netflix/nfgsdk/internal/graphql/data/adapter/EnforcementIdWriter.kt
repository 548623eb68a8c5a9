/*
 * Writes the single enforcementId variable of the acknowledge-enforcement mutation as a named
 * string field. write opens no object itself, so the caller must have begun one before calling it.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerAcknowledgeEnforcementMutation as EnforcementOperation

object EnforcementIdWriter {
    @JvmStatic
    fun write(writer: JsonWriter, value: EnforcementOperation, customAdapters: CustomScalarAdapters) {
        writer.name("enforcementId").also {
            StringAdapter.toJson(writer, customAdapters, value.enforcementId)
        }
    }
}
