/*
 * Writes the "url" field of the given CpuFrequencyMetricsCollectorInitializer1 to JSON as a
 * string.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpLinkSharingGetLinkContextQuery as CpuFrequencyMetricsCollectorInitializer1

object DeviceBatteryMetricsCollector1 {
    @JvmStatic
    fun `GetUrl`(writer: JsonWriter, initializer: CpuFrequencyMetricsCollectorInitializer1, customScalarAdapters: CustomScalarAdapters) {
      // The field name must come before StringAdapter writes the value, or the writer would have
      // no key to pair it with.
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, initializer.url)
    }
}
