/*
 * Writes the aliased FlowOperation's two variables, flowKey and locale, as named entries into a
 * JSON object that the caller has already opened and must close afterwards.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation as FlowOperation

object FlowOperationVariablesAdapter {
  public fun writeFlowKeyAndLocale(
    writer: JsonWriter,
    `value`: FlowOperation,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("flowKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
    writer.name("locale")
    // locale may be null, and then a JSON null is written under its name rather than the entry
    // being left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
  }
}
