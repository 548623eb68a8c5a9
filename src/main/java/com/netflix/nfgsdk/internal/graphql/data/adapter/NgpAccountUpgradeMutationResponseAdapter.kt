/*
 * Converts the account-upgrade mutation's JSON response to and from its model. DataAdapter reads
 * the nullable top-level field and hands its buffered object to NgpAccountUpgradeAdapter.
 * NgpAccountUpgradeAdapter reads __typename, then rewinds so that the SignupFlowState fragment
 * adapter can decode the same object's fields. When writing, __typename and the fragment's fields
 * go side by side into one object.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

object NgpAccountUpgradeMutationResponseAdapter {
  public object DataAdapter :
      Adapter<NgpAccountUpgradeMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "ngpAccountUpgrade",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpAccountUpgradeMutation.Data {
      var ngpAccountUpgrade: NgpAccountUpgradeMutation.NgpAccountUpgrade? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object for the rewind in NgpAccountUpgradeAdapter, and
          // nullable() turns a JSON null into null. An absent key also leaves the field null
          // instead of throwing.
          0 -> ngpAccountUpgrade =
              NgpAccountUpgradeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NgpAccountUpgradeMutation.Data(
        ngpAccountUpgrade = ngpAccountUpgrade
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpAccountUpgradeMutation.Data
    ) {
      writer.name("ngpAccountUpgrade")
      NgpAccountUpgradeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpAccountUpgrade)
    }
  }

  public object NgpAccountUpgradeAdapter :
      Adapter<NgpAccountUpgradeMutation.NgpAccountUpgrade> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpAccountUpgradeMutation.NgpAccountUpgrade {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }


      // Goes back to the start of the buffered object, so the fragment adapter reads every field
      // and not only those after __typename.
      reader.rewind()
      val signupFlowState = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader,
          customScalarAdapters)

      return NgpAccountUpgradeMutation.NgpAccountUpgrade(
        typename = __typename ?: missingField(reader, "__typename"),
        signupFlowState = signupFlowState
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpAccountUpgradeMutation.NgpAccountUpgrade
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment writes its fields straight into the current object, with no enclosing name.
      SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters,
          value.signupFlowState)    }
  }
}
