/*
 * Writes the three token-operation variables as named JSON fields in a fixed order: ngpToken,
 * gamerAccessToken, then gameplaySessionId. Each passes through NullableStringAdapter, so a null
 * value is written as an explicit JSON null instead of being omitted.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.SystemMetricsLoggerDelegate as NgpTokenOperation

object NgpTokenOperationVariablesAdapter {
  @JvmStatic
  fun writeTo(
    writer: JsonWriter,
    `value`: NgpTokenOperation,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("ngpToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ngpToken)
    writer.name("gamerAccessToken")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gamerAccessToken)
    writer.name("gameplaySessionId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameplaySessionId)
  }
}
