/*
 * Writes the operation's variables as JSON: one appData entry whose value is the operation's
 * appData, encoded field by field by AppDataInputAdapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation as AppDataOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AppDataInputAdapter

object AppDataOperationVariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: AppDataOperation, customScalarAdapters: CustomScalarAdapters) {
        writer.name("appData")
        // obj() wraps the input adapter so that it writes the braces around the appData object
        // itself; the caller only has to open the outer variables object.
        AppDataInputAdapter.obj().toJson(writer, customScalarAdapters, value.appData)
    }
}
