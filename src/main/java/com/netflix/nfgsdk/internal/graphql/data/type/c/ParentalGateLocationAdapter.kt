/*
 * Writes a ParentalGateLocation input object with a single optional field, canHandleActions. That
 * field is a list of RegisterForPushNotifications values, and each one is written as its raw
 * string. Reading from JSON throws.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ParentalGateLocation

object ParentalGateLocationAdapter : Adapter<ParentalGateLocation> {

  /**
   * ParentalGateLocation is input-only, so any parse attempt throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): ParentalGateLocation = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ParentalGateLocation,
  ) {
    // When canHandleActions is Absent the key is omitted; when it is Present(null) it is written
    // as JSON null.
    if (value.canHandleActions is Optional.Present) {
      writer.name("canHandleActions")
      // list() writes each element through RegisterForPushNotificationsAdapter, so
      // Present(listOf(a, b)) becomes a two-element JSON array of strings.
      RegisterForPushNotificationsAdapter.list().nullable().present()
          .toJson(writer, adapters, value.canHandleActions)
    }
  }
}
