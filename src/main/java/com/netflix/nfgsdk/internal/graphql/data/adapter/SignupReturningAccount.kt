/*
 * Converts the response of the returning-account signup continue mutation between JSON and its
 * Data model. ContinueAdapter handles the top-level data object and passes the optional
 * ngpSignupReturningAccountContinue object to ContinueDataAdapter through a buffered, nullable
 * wrapper. ContinueDataAdapter reads __typename, rewinds, and has SignupFlowStateAdapter read the
 * fragment fields from the same object. Writing puts __typename and those fragment fields side by
 * side in one object.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation as SignupReturningAccountContinueOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

object SignupReturningAccount {
    
    /**
     * Unlike the friend-removal result, there is no type check here: the signup flow fragment is
     * read whatever __typename holds.
     */
    object ContinueDataAdapter : Adapter<SignupReturningAccountContinueOperation.Data.NgpSignupReturningAccountContinue> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupReturningAccountContinueOperation.Data.NgpSignupReturningAccountContinue {
            return readFrom(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupReturningAccountContinueOperation.Data.NgpSignupReturningAccountContinue) {
            writeTo(writer, customScalarAdapters, value)
        }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    fun readFrom(reader: JsonReader, adapters: CustomScalarAdapters): SignupReturningAccountContinueOperation.Data.NgpSignupReturningAccountContinue {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again, starting over.
      reader.rewind()
      // The fragment is read before the __typename check below, so a failure inside the fragment
      // adapter surfaces ahead of a missing __typename.
      val fragment = SignupFlowStateAdapters.SignupFlowStateAdapter.read(reader, adapters)

      // __typename is required. When it is absent, missingField raises an error instead of
      // building the model, so the !! below is only reached with a value.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return SignupReturningAccountContinueOperation.Data.NgpSignupReturningAccountContinue(
        __typename = __typename!!,
        signupFlowState = fragment
      )
    }

    /**
     * The fragment adapter writes its fields into the same object right after __typename, matching
     * the flat layout that readFrom rewinds over.
     */
    fun writeTo(writer: JsonWriter, adapters: CustomScalarAdapters, value: SignupReturningAccountContinueOperation.Data.NgpSignupReturningAccountContinue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      SignupFlowStateAdapters.SignupFlowStateAdapter.write(writer, adapters, value.signupFlowState)
    }

    const val VERSION: Int = 8
  }

    /**
     * Top-level adapter for the data object, whose one field is optional.
     */
    object ContinueAdapter : Adapter<SignupReturningAccountContinueOperation.Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupReturningAccountContinueOperation.Data {
            return readFrom(reader, customScalarAdapters)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupReturningAccountContinueOperation.Data) {
            writeTo(writer, customScalarAdapters, value)
        }

    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("ngpSignupReturningAccountContinue")

    fun readFrom(reader: JsonReader, adapters: CustomScalarAdapters): SignupReturningAccountContinueOperation.Data {
      var continueData: SignupReturningAccountContinueOperation.Data.NgpSignupReturningAccountContinue? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // nullable() maps a JSON null to a null continueData, and because there is no
          // missingField check, an absent key also leaves it null. obj(true) buffers the object so
          // ContinueDataAdapter can rewind it.
          0 -> continueData = ContinueDataAdapter.obj(true).nullable().fromJson(reader, adapters)
          else -> break
        }
      }
      return SignupReturningAccountContinueOperation.Data(
        ngpSignupReturningAccountContinue = continueData
      )
    }

    fun writeTo(writer: JsonWriter, adapters: CustomScalarAdapters, value: SignupReturningAccountContinueOperation.Data) {
      writer.name("ngpSignupReturningAccountContinue")
      // A null value goes through the same nullable wrapper, so the field name is still written,
      // followed by a null value.
      ContinueDataAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpSignupReturningAccountContinue)
    }

    const val VERSION: Int = 8
  }
}
