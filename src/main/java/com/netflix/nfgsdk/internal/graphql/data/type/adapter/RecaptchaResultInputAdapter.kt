/*
 * Serializes an AcquisitionRecaptchaResult as up to three name-value pairs, in the order token,
 * error, durationMs. Reading one throws because it is input-only.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionRecaptchaResult

/**
 * Writes the fields of an AcquisitionRecaptchaResult input; an Absent field is left out.
 */
public object RecaptchaResultInputAdapter : Adapter<AcquisitionRecaptchaResult> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcquisitionRecaptchaResult =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AcquisitionRecaptchaResult) {
    if (value.token is Optional.Present) {
      writer.name("token")
      // Each field is judged on its own: a Present(null) token is still sent, as "token":null, so
      // a result can carry an error alongside a null token.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.token)
    }
    if (value.error is Optional.Present) {
      writer.name("error")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.error)
    }
    if (value.durationMs is Optional.Present) {
      writer.name("durationMs")
      // durationMs goes out as a JSON number or null. For example, token Absent, error
      // Present("timeout") and durationMs Present(1500) write "error":"timeout","durationMs":1500.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.durationMs)
    }
  }
}
