/*
 * Writes the operation's variables as JSON by emitting its input value under the key "input" with
 * the generated input-type adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.RemoveFriendMutation as InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.RemoveFriendInputAdapter as OperationInputAdapter

object BatteryLevelInputAdapter {
    @JvmStatic
    fun write(writer: JsonWriter, value: InputOperation, customScalarAdapters: CustomScalarAdapters) {
        // The name goes first, then obj() encloses the input value in its own JSON object.
        writer.name("input")
        OperationInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
