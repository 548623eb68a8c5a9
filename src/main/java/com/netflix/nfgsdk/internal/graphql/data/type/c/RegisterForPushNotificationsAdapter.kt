/*
 * Converts RegisterForPushNotifications to and from its raw JSON string;
 * ParentalGateLocationAdapter uses it for each list element when it writes canHandleActions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.RegisterForPushNotifications

object RegisterForPushNotificationsAdapter : Adapter<RegisterForPushNotifications> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): RegisterForPushNotifications {
    // A JSON null makes this throw a NullPointerException, so only a string value is accepted.
    val metricString = reader.nextString()!!
    return RegisterForPushNotifications.fromRawValue(metricString)
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: RegisterForPushNotifications,
  ) {
    // Writes rawValue, matching the string that fromJson passes to fromRawValue.
    writer.value(value.rawValue)
  }
}
