/*
 * Writes the operation's variables: the single input key, followed by a JSON array in which
 * InputItemInputAdapter writes each element as an object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.InputListOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.InputItemInputAdapter

object InputVariablesAdapter {
    @JvmStatic
    fun writeInput(
        writer: JsonWriter,
        value: InputListOperation,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("input")
        InputItemInputAdapter.obj().list()
      .toJson(writer, customScalarAdapters, value.input)
    }
}
