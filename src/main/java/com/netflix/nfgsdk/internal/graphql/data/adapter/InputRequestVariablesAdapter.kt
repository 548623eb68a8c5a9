/*
 * Writes the one variable of an InputRequest, input, as a nested object through
 * RequestInputAdapter wrapped in obj(); the caller must already have opened the enclosing
 * variables object, since only a name and value are written here.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.AddPlayerBlockMutation as InputRequest
import com.netflix.nfgsdk.internal.graphql.data.type.c.SocialGetPresenceEndAdapter as RequestInputAdapter

object InputRequestVariablesAdapter {
    @JvmStatic
    fun serializeVariables(writer: JsonWriter, data: InputRequest, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        RequestInputAdapter.obj().toJson(writer, customScalarAdapters, data.input)
    }
}
