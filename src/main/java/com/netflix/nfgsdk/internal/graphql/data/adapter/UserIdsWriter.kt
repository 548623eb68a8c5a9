/*
 * Writes the userIds field of a CpuMetricsCollectorInitializer value as a JSON list of strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.netflix.nfgsdk.internal.graphql.data.CpuMetricsCollectorInitializer

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object UserIdsWriter {

  fun write(writer: JsonWriter, value: CpuMetricsCollectorInitializer, customScalarAdapters: CustomScalarAdapters) {
    writer.name("userIds")
    // list() wraps StringAdapter so each element is written with it, in list order.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.userIds)

  }
}
