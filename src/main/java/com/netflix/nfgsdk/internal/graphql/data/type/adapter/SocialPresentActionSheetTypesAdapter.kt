/*
 * Writes a SocialPresentActionSheetTypes as GraphQL request JSON, sending its optional base field
 * as an object through EntityKindsAdapter, imported under the alias BaseFieldAdapter; parsing is
 * refused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPresentActionSheetTypes
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.EntityKindsAdapter as BaseFieldAdapter

public object SocialPresentActionSheetTypesAdapter : Adapter<SocialPresentActionSheetTypes> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SocialPresentActionSheetTypes {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SocialPresentActionSheetTypes,
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // Unlike the nullable() chains in several other writers, this one has no nullable() wrapper.
      // The value inside Present must be a non-null object, so the output is always braces, never
      // null.
      BaseFieldAdapter.obj().present()
        .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
