/*
 * Converts the ngpSignupNavigateBack mutation result between JSON and its Kotlin model.
 * DataAdapter reads the single top-level field and hands it to NgpSignupNavigateBackAdapter under
 * obj(true), which buffers the nested object. The inner adapter can then read __typename, rewind,
 * and read the signup flow state fragment from the same fields. On write, __typename comes first
 * and the fragment's fields follow in the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

public object NgpSignupNavigateBackMutation_ResponseAdapter {
  public object NgpSignupNavigateBackAdapter : Adapter<NgpSignupNavigateBackMutation.NgpSignupNavigateBack> {
    public val FIELD_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSignupNavigateBackMutation.NgpSignupNavigateBack {
      // For an object holding "__typename":"X" plus the fragment's fields, the first loop stores
      // "X" and passes over the rest. SignupFlowStateAdapter consumes those remaining fields after
      // the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields live in the same object, so read it again from the start
      reader.rewind()
      val state = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)
      // This is checked only after the fragment is parsed. missingField throws, which smart-casts
      // __typename to String for the constructor below.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return NgpSignupNavigateBackMutation.NgpSignupNavigateBack(
        __typename = __typename,
        signupFlowState = state
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpSignupNavigateBackMutation.NgpSignupNavigateBack
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields directly into the object already holding __typename, with
      // no nested key.
      SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }

  public object DataAdapter : Adapter<NgpSignupNavigateBackMutation.Data> {
    public val FIELD_NAMES: List<String> = listOf("ngpSignupNavigateBack")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSignupNavigateBackMutation.Data {
      var ngpSignupNavigateBack: NgpSignupNavigateBackMutation.NgpSignupNavigateBack? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // A JSON null or an absent key leaves ngpSignupNavigateBack null, because no
          // missingField check applies at this level.
          0 -> ngpSignupNavigateBack = NgpSignupNavigateBackAdapter.obj(true).nullable().fromJson(reader,
          customScalarAdapters)
          else -> break
        }
      }
      return NgpSignupNavigateBackMutation.Data(
        ngpSignupNavigateBack = ngpSignupNavigateBack
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpSignupNavigateBackMutation.Data
    ) {
      writer.name("ngpSignupNavigateBack")
      NgpSignupNavigateBackAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpSignupNavigateBack)
    }
  }
}
