/*
 * Writes the variables of the NgpPlayerByHandleQuery operation, which consist of a single required
 * handle input object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerByHandleQuery as HandleOperation

object HandleOperationVariablesAdapter {
    @JvmStatic
    fun write(
            writer: JsonWriter,
            value: HandleOperation,
            customScalarAdapters: CustomScalarAdapters
    ) {
            writer.name("handle")
            // obj(false) writes the input without buffering, framing it in its own braces under
            // the handle key; handle is not wrapped in nullable.
            com.netflix.nfgsdk.internal.graphql.data.type.c.IdHandleInputAdapter.obj(
                false).toJson(writer, customScalarAdapters, value.handle)

    }
}
