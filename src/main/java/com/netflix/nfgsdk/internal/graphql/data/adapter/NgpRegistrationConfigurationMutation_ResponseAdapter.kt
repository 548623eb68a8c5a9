/*
 * Converts the ngpSignupInit mutation result between JSON and its Kotlin model. DataAdapter reads
 * the top-level ngpSignupInit field and passes it to NgpSignupInitAdapter wrapped in obj(true),
 * which buffers the object. NgpSignupInitAdapter first pulls out __typename, then rewinds, then
 * lets SignupFlowStateAdapter read its fields from that same object. Writing follows the same path
 * and emits __typename and the fragment fields into one object.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

public object NgpRegistrationConfigurationMutation_ResponseAdapter {
  public object DataAdapter : Adapter<NgpRegistrationConfigurationMutation.Data> {
    public val FIELD_NAMES: List<String> = listOf("ngpSignupInit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpRegistrationConfigurationMutation.Data {
      // Remains null when ngpSignupInit is absent or JSON null, because nothing enforces its
      // presence.
      var ngpSignupInit: NgpRegistrationConfigurationMutation.NgpSignupInit? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> ngpSignupInit = NgpSignupInitAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return NgpRegistrationConfigurationMutation.Data(
        ngpSignupInit = ngpSignupInit
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpRegistrationConfigurationMutation.Data
    ) {
      writer.name("ngpSignupInit")
      // The nullable wrapper writes JSON null when value.ngpSignupInit is null. Otherwise obj
      // opens and closes the object around the fields that NgpSignupInitAdapter writes.
      NgpSignupInitAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpSignupInit)
    }
  }

  public object NgpSignupInitAdapter : Adapter<NgpRegistrationConfigurationMutation.NgpSignupInit> {
    public val FIELD_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpRegistrationConfigurationMutation.NgpSignupInit {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields live in the same object, so read it again from the start
      reader.rewind()
      // Reads again from the object start after the rewind. This depends on the buffering that
      // obj(true) in DataAdapter provides, since rewinding needs a reader that has kept the whole
      // object.
      val state = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)
      // missingField throws, so __typename is non-null when it reaches the constructor.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return NgpRegistrationConfigurationMutation.NgpSignupInit(
        __typename = __typename,
        signupFlowState = state
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpRegistrationConfigurationMutation.NgpSignupInit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }
}
