/*
 * Writes an NGPSignupAccountConfirmInputFields as request JSON, whose only optional field is a
 * list of consents, each written through ConsentInputAdapter; decoding is refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields

public object NGPSignupAccountConfirmInputFieldsAdapter : Adapter<NGPSignupAccountConfirmInputFields> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NGPSignupAccountConfirmInputFields {
    // Always throws IllegalStateException, so this type can only be written.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPSignupAccountConfirmInputFields,
  ) {
    // If consents is absent, the key is left out. The check smart-casts it for present().
    if (value.consents is Optional.Present) {
      writer.name("consents")
      // Read from the inside out: each element is an object that may be null, the list itself may
      // be null, and the whole value is present. So Present(null) writes "consents": null, and
      // Present(listOf(a, null)) writes an array of one object followed by null.
      ConsentInputAdapter.obj().nullable().list().nullable().present().toJson(writer, customScalarAdapters,
          value.consents)
    }
  }
}
