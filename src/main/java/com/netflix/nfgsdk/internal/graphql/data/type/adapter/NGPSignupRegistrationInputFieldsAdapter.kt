/*
 * Serializes the sign-up registration fields as name-value pairs inside an object the caller has
 * opened; reads throw because this is an input type. email and password go through
 * NullableStringAdapter, and consents reuse ConsentInputAdapter for each entry.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/**
 * Writes NGPSignupRegistrationInputFields; each of email, password and consents is written only
 * when present.
 */
public object NGPSignupRegistrationInputFieldsAdapter : Adapter<NGPSignupRegistrationInputFields> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NGPSignupRegistrationInputFields {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPSignupRegistrationInputFields,
  ) {
    // The order is email, password, consents; any subset of the three may appear.
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    if (value.password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.password)
    }
    if (value.consents is Optional.Present) {
      writer.name("consents")
      // Read the chain from the inside out: each consent is an object via obj(), an entry may be
      // null, the list itself may be null, and present() unwraps the Optional. For example,
      // Present(listOf(c, null)) writes "consents":[{"consentKey":…,"isChecked":…},null].
      ConsentInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters,
          value.consents)
    }
  }
}
