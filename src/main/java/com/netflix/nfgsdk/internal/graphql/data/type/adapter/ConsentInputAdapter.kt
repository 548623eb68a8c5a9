/*
 * Writes the two fields of an NGPSignupConsentInput with no Optional checks, so both go out on
 * every call. NGPSignupRegistrationInputFieldsAdapter wraps this adapter in obj() to supply the
 * braces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupConsentInput

/**
 * Writes the fields of an NGPSignupConsentInput.
 */
public object ConsentInputAdapter : Adapter<NGPSignupConsentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPSignupConsentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: NGPSignupConsentInput) {
    // name() returns the writer, so the value call can be chained. Each name must come before its
    // value, as the writer's object state requires.
    writer.name("consentKey").value(value.consentKey)
    writer.name("isChecked").value(value.isChecked)
  }
}
