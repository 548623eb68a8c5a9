/*
 * Writes the variables of the guest-to-registered signup mutation as three named JSON entries:
 * flowKey, fields and locale. It writes no braces, so the caller must open and close the enclosing
 * object around writeSession.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupGuest2RegisteredGuestMutation as FlowFieldsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NGPSignupRegistrationInputFieldsAdapter as FlowFieldsInputAdapter

object FlowFieldsOperationVariablesAdapter {
  @JvmStatic
  fun writeSession(
    writer: JsonWriter,
    data: FlowFieldsOperation,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("flowKey")
    StringAdapter.toJson(writer, customScalarAdapters, data.flowKey)
    writer.name("fields")
    FlowFieldsInputAdapter.obj().toJson(writer, customScalarAdapters, data.fields)
    writer.name("locale")
    // A null locale is still written, as JSON null, so the locale key is always present.
    NullableStringAdapter.toJson(writer, customScalarAdapters, data.locale)
  }
}
