/*
 * Converts the JSON response of the revoke-push-consent mutation into its data classes and back.
 * RevokePushConsentAdapter reads the required revokePushConsent object, InfosAdapter reads its
 * optional infos array, and SuccessAdapter reads the optional success flag of each entry. Only
 * revokePushConsent is checked with missingField. Everything below it may be absent or null
 * without failing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object RevokePushConsentMutationAdapters {
  public object SuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Info> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "success",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Info {
      var success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            return com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Info(
              success = success
            )
          }
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Info,
    ) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  public object InfosAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.RevokePushConsent> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "infos",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.RevokePushConsent {
      var infos: List<com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Info?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each nullable() applies to what it wraps: the inner one lets an array entry be null,
          // and the outer one lets the whole infos value be null. For example,
          // {"infos":[{"success":true},null]} gives a list of Info(success = true) and null.
          0 -> infos =
              SuccessAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing infos key leaves infos null and does not fail.
      return com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.RevokePushConsent(
        infos = infos
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.RevokePushConsent,
    ) {
      writer.name("infos")
      SuccessAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
    }
  }

  public object RevokePushConsentAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "revokePushConsent",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Data {
      var revokePushConsent: com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.RevokePushConsent? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              revokePushConsent =
              InfosAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> {
            // This is the only required field in the mutation response. missingField throws, so
            // the constructor below always gets a non-null value.
            if (revokePushConsent == null) {
              missingField(reader, "revokePushConsent")
            }
            return com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Data(
              revokePushConsent = revokePushConsent
            )
          }
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation.Data,
    ) {
      writer.name("revokePushConsent")
      // Written with obj() and no nullable(), matching the non-null field that fromJson requires.
      InfosAdapter.obj().toJson(writer, customScalarAdapters, value.revokePushConsent)
    }
  }
}
