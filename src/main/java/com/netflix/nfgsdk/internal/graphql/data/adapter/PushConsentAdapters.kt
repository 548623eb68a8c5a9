/*
 * Converts the register-push-consent mutation response between JSON and its models: Data requires
 * a RegisterPushConsent, which holds an optional list whose elements are optional Info objects,
 * each carrying an optional success flag. The readers use the same selectName loop: they collect
 * known fields and stop at the first index that has no branch. The writers emit each field by name
 * through the same adapter chains, so a value that is read and then written keeps its nulls in the
 * same places.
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
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushConsentMutation.Data
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushConsentMutation.Info
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushConsentMutation.RegisterPushConsent

// The adapters class `Adapter` responsible for converting to and from the various raw representations (such as JSON) and this model class.
public object PushConsentAdapters {
  public object RegisterPushConsentAdapter : Adapter<Data> {
    public val RESPONSE_NAMES: List<String> = listOf("registerPushConsent")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var registerPushConsent: RegisterPushConsent? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other object fields in these adapters, this one is not wrapped in
          // nullable(), because the model requires it.
          0 -> registerPushConsent = InfosAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no registerPushConsent key, missingField is called instead of Data
      // being built.
      return Data(
        registerPushConsent = registerPushConsent ?: missingField(reader, "registerPushConsent")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data,
    ) {
      writer.name("registerPushConsent")
      InfosAdapter.obj().toJson(writer, customScalarAdapters, value.registerPushConsent)
    }
  }

  public object InfosAdapter : Adapter<RegisterPushConsent> {
    public val RESPONSE_NAMES: List<String> = listOf("infos")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushConsent {
      var infos: List<Info?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain is read inside-out: each element is an object that may be null, and the list
          // itself may be null. For example, {"infos": [{"success": true}, null]} gives
          // [Info(success = true), null], and a missing or null infos gives null.
          0 -> infos = SuccessAdapter.obj().nullable().list().nullable().fromJson(
              reader, customScalarAdapters)
          else -> break
        }
      }
      return RegisterPushConsent(
        infos = infos
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RegisterPushConsent) {
      writer.name("infos")
      // The same chain as fromJson, so null elements and a null list are written back as JSON
      // nulls.
      SuccessAdapter.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.infos)
    }
  }

  public object SuccessAdapter : Adapter<Info> {
    public val RESPONSE_NAMES: List<String> = listOf("success")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Info {
      var success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // success is nullable, so both a JSON null and a missing key leave it null.
          0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Info(
        success = success
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Info,
    ) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
