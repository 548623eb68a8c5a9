/*
 * Writes the single input variable of two mutations into an open JSON object: write emits it as a
 * JSON array of objects, and writeInput emits it as one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation as InputListOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.NoConnectionError as InputItemAdapter
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation as InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.c.SocialPresenceUpdatedAdapter as InputTypeAdapter

object InputWriter {
  @JvmStatic
  fun write(
    writer: JsonWriter,
    value: InputListOperation,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("input")
    // list() writes a JSON array and passes each element to the object adapter, so an empty list
    // becomes [].
    InputItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.input)
  }
  fun writeInput(
    writer: JsonWriter,
    value: InputOperation,
    customScalarAdapters: CustomScalarAdapters
  ) {
    writer.name("input")
    InputTypeAdapter.obj().toJson(writer,
        customScalarAdapters, value.input)
  }
}
