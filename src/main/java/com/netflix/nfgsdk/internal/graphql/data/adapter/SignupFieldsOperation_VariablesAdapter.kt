/*
 * Writes the variables of the signup registration submit mutation as name/value pairs into an
 * object the caller has already opened. They go out in the fixed order flowKey, fields,
 * isTrialOnly, locale.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmitMutation as SignupFieldsOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NGPSignupRegistrationInputFieldsAdapter as SignupFieldsInput_InputAdapter

public object SignupFieldsOperation_VariablesAdapter {
  public fun write(
    writer: JsonWriter,
    value: SignupFieldsOperation,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("flowKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.flowKey)
    writer.name("fields")
    // obj() wraps the input adapter so that the fields value is written as its own nested JSON
    // object.
    SignupFieldsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.fields)
    writer.name("isTrialOnly")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isTrialOnly)
    writer.name("locale")
    // Every variable is always written, and a null locale appears as JSON null rather than being
    // omitted.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.locale)
  }
}
