/*
 * Reads and writes the NgpRegisteredGuestToCurrentMemberMutation response, whose single field
 * holds a __typename plus the signup flow state fragment in one JSON object.
 * RegisteredGuestAdapter handles the outer Data and hands that field to TypenameAdapter through
 * obj(true). obj(true) buffers the object, so TypenameAdapter can call rewind and read it a second
 * time with SignupFlowStateAdapter.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegisteredGuest2MemberMutation as NgpRegisteredGuestToCurrentMemberMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

public object NgpRegisteredGuestToCurrentMemberMutation_ResponseAdapter {
  public object TypenameAdapter : Adapter<NgpRegisteredGuestToCurrentMemberMutation.NgpRegisteredGuestToCurrentMember> {
    public val FIELD_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpRegisteredGuestToCurrentMemberMutation.NgpRegisteredGuestToCurrentMember {
      // The first pass picks out only __typename. selectName passes over every other field of the
      // object, and the fragment reads those fields after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields live in the same object, so read it again from the start
      reader.rewind()
      // This second read works only because the caller wraps this adapter with obj(true). An
      // unbuffered streaming reader could not be rewound to the start of the object.
      val state = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)
      // The __typename check runs after the fragment read, so a failure inside
      // SignupFlowStateAdapter is reported before a missing __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      return NgpRegisteredGuestToCurrentMemberMutation.NgpRegisteredGuestToCurrentMember(
        __typename = __typename,
        signupFlowState = state
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpRegisteredGuestToCurrentMemberMutation.NgpRegisteredGuestToCurrentMember
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields go into the same object right after __typename, with no key of their
      // own. This mirrors the single-object layout that fromJson reads.
      SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
    }
  }

  public object RegisteredGuestAdapter : Adapter<NgpRegisteredGuestToCurrentMemberMutation.Data> {
    public val FIELD_NAMES: List<String> = listOf("ngpRegisteredGuestToCurrentMember")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpRegisteredGuestToCurrentMemberMutation.Data {
      var ngpRegisteredGuestToCurrentMember: NgpRegisteredGuestToCurrentMemberMutation.NgpRegisteredGuestToCurrentMember? = null
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // A JSON null gives a null member, and a missing key also leaves it null.
          0 -> ngpRegisteredGuestToCurrentMember = TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpRegisteredGuestToCurrentMemberMutation.Data(
        ngpRegisteredGuestToCurrentMember = ngpRegisteredGuestToCurrentMember
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpRegisteredGuestToCurrentMemberMutation.Data
    ) {
      writer.name("ngpRegisteredGuestToCurrentMember")
      TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpRegisteredGuestToCurrentMember)
    }
  }
}
