/*
 * Serializes a PushNotificationType as two string name-value pairs inside an object the caller
 * opens. fromJson throws, since only writing is supported.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationType

/**
 * Writes NGPAchievement_MarkAsReadInput: both fields are required and always sent.
 */
object PushNotificationTypeAdapter : Adapter<PushNotificationType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushNotificationType =
    throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushNotificationType) {
    writer.name("achievementName")
    // StringAdapter does not accept null, so both achievementName and idempotentKey must be
    // non-null Strings; they are written in this order on every call.
    StringAdapter.toJson(writer, customScalarAdapters, value.achievementName)
    writer.name("idempotentKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.idempotentKey)
  }
}
