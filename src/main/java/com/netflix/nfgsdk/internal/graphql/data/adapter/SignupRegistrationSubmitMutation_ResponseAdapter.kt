/*
 * Converts the signup-registration-submit mutation response to and from its model. SubmitAdapter
 * reads the optional root field through MetricAdapter. MetricAdapter takes __typename, then
 * rewinds so the shared signup-flow-state fragment adapter reads the same object from its start.
 * Writing puts __typename and the fragment's fields into one object.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmitMutation as SignupRegistrationSubmitMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

object SignupRegistrationSubmitMutation_ResponseAdapter {
    /**
     * Unlike the accept-invitation root field, ngpSignupRegistrationSubmit may be absent or null
     * here, and in both cases Data holds null.
     */
    object SubmitAdapter : Adapter<SignupRegistrationSubmitMutation.Data> {
        val RESPONSE_NAMES = listOf("ngpSignupRegistrationSubmit")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupRegistrationSubmitMutation.Data {
          var metric: SignupRegistrationSubmitMutation.NgpSignupRegistrationSubmit? = null
          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // nullable() passes a JSON null through as null, and obj(true) buffers the object so
              // that MetricAdapter can rewind it.
              0 -> metric = MetricAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }

          return SignupRegistrationSubmitMutation.Data(ngpSignupRegistrationSubmit = metric)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupRegistrationSubmitMutation.Data) {
          writer.name("ngpSignupRegistrationSubmit")
          MetricAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpSignupRegistrationSubmit)

        }
    }

    object MetricAdapter : Adapter<SignupRegistrationSubmitMutation.NgpSignupRegistrationSubmit> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * Needs a rewindable reader, which only the buffered obj(true) wrapper in SubmitAdapter
         * provides in this file.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupRegistrationSubmitMutation.NgpSignupRegistrationSubmit {
          var typename: String? = null
          loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break@loop
            }
          }
          // The fragment reads the same object again from its start.
          reader.rewind()
          // Runs before the typename check, so a missing __typename is reported only after the
          // fragment has already read the object.
          val signupFlowState = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)
          return SignupRegistrationSubmitMutation.NgpSignupRegistrationSubmit(
              __typename = typename ?: missingField(reader, "__typename"),
              signupFlowState = signupFlowState
          )
        }

        /**
         * No braces here; the obj wrapper in SubmitAdapter opens and closes the object, and the
         * fragment adapter writes its fields inside it.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupRegistrationSubmitMutation.NgpSignupRegistrationSubmit) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)

        }
    }

}
