/*
 * Writes the variables of InputOperation as a single input field. The caller must already have
 * opened the enclosing JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerClaimGuestMutation as InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.AchievementNotificationSelectedAdapter as InputObjectAdapter

object InputAdapter {
  @JvmStatic
  fun write(
    writer: JsonWriter,
    input: InputOperation,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    writer.name("input")
    // obj() wraps the adapter so that input.input is written as a nested JSON object.
    InputObjectAdapter.obj().toJson(writer, customScalarAdapters, input.input)
  }
}
