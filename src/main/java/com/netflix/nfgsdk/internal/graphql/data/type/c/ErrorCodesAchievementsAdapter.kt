/*
 * Serializes ErrorCodesAchievements for a GraphQL request by writing its base field through
 * AchievementsBaseInputAdapter, wrapped as a nullable nested object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorCodesAchievements
import com.netflix.nfgsdk.internal.graphql.data.type.c.ParentalGateLocationAdapter as AchievementsBaseInputAdapter

@Suppress("DEPRECATED_CALLABLE_ADDITION", "DEPRECATION_ERROR")
internal object ErrorCodesAchievementsAdapter : Adapter<ErrorCodesAchievements> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): ErrorCodesAchievements {
    // Any attempt to read this type from JSON throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ErrorCodesAchievements
  ) {
    if (value.base is Optional.Present) {
      writer.name("base")
      // There are three cases. Absent writes nothing, Present(null) writes "base": null through
      // nullable(), and a Present non-null value is written as a JSON object by obj().
      AchievementsBaseInputAdapter.obj().nullable().present()
          .toJson(writer, customScalarAdapters, value.base)
    }
  }
}
