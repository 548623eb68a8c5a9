/*
 * Converts the JSON result of the save-preferred-language mutation into NetworkError models and
 * back. The data adapter hands its single field to the result adapter. That adapter reads
 * __typename, rewinds the buffered object, and lets each fragment adapter whose type condition
 * matches read its own fields. Writing mirrors this: the typename goes first, then the fields of
 * each non-null fragment are written into the same object, whose braces come from the obj wrapper.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NetworkError

object PlatformErrorReporter {
  object PreferredLanguageInvalidErrorAdapter : Adapter<NetworkError.OnInvalidError>
      {
    /**
     * selectName returns the position of the matched name in this list, so 0 means "description".
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError.OnInvalidError {
      var description: String? = null
      // Reading stops on any selectName result other than 0. A missing description is left null
      // instead of failing, and NullableStringAdapter also accepts a JSON null.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return NetworkError.OnInvalidError(
            description = description,
          )
        }
      }
    }

    /**
     * Only the name/value pair is written. The enclosing object is opened by the caller, here the
     * result adapter inside its obj wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError.OnInvalidError,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object SavePreferredLanguageSuccessAdapter : Adapter<NetworkError.OnSuccess> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("preferredLanguageForGame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError.OnSuccess {
      var preferredLanguageForGame: String? = null
      // Unlike the error fragments, this loop breaks out and checks the field afterwards, because
      // preferredLanguageForGame is non-null in the model.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> preferredLanguageForGame = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a success response without the field fails here instead of
      // producing an object holding null. This is also what lets the value be passed below as
      // non-null.
      if(preferredLanguageForGame == null) {
        missingField(reader, "preferredLanguageForGame")
      }

      return NetworkError.OnSuccess(
        preferredLanguageForGame = preferredLanguageForGame
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError.OnSuccess,
    ) {
      writer.name("preferredLanguageForGame")
      StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
    }
  }

  object SavePreferredLanguageErrorAdapter : Adapter<NetworkError.OnError> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError.OnError {
      var description: String? = null
      // This is the same optional single-field read as the invalid-error adapter. The two
      // fragments differ only in result type and are told apart solely by __typename.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> return NetworkError.OnError(
            description = description,
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError.OnError,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object SavePreferredLanguageDataAdapter : Adapter<NetworkError.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("ngpPlayer_savePreferredLanguage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NetworkError.Data {
      var payload: NetworkError.SavePreferredLanguage? = null
      while(true) {
        // obj(true) buffers the nested object so the result adapter can rewind it, and nullable()
        // turns a JSON null into a null payload. If the field never appears, payload also stays
        // null.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> payload = SavePreferredLanguageResultAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> return NetworkError.Data(
            savePreferredLanguage = payload
          )
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError.Data,
    ) {
      writer.name("ngpPlayer_savePreferredLanguage")
      SavePreferredLanguageResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.savePreferredLanguage)
    }
  }

  object SavePreferredLanguageResultAdapter : Adapter<NetworkError.SavePreferredLanguage> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NetworkError.SavePreferredLanguage {
      // This first pass looks only for __typename; the fragment adapters read the remaining fields
      // after rewinding.
      var typeName: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException rather than going through missingField,
      // so no type condition is evaluated without a name.
      if(typeName == null) throw IllegalStateException("__typename was not found")

      // Each matching fragment re-reads the buffered object from the start
      return NetworkError.SavePreferredLanguage(
        typename = typeName,
        onSuccess = if(possibleTypes("NGPPlayer_SavePreferredLanguageSuccess").evaluate(
          customScalarAdapters.falseVariables, typeName,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
          // Rewinding is needed because the typename pass has already moved through the object. It
          // works only because the data adapter reads this object through obj(true).
          reader.rewind()
          SavePreferredLanguageSuccessAdapter.fromJson(reader, customScalarAdapters)
        } else {
          // For example, typename NGPPlayer_SavePreferredLanguageSuccess fills onSuccess and
          // leaves the other two null. An unrecognised typename leaves all three null but keeps
          // the typename.
          null
        },
        onInvalidError = if(possibleTypes("NGPPlayer_PreferredLanguageInvalidError").evaluate(
          customScalarAdapters.falseVariables, typeName,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          PreferredLanguageInvalidErrorAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        },
        onError = if(possibleTypes("NGPPlayer_SavePreferredLanguageError").evaluate(
          customScalarAdapters.falseVariables, typeName,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          SavePreferredLanguageErrorAdapter.fromJson(reader, customScalarAdapters)
        } else {
          null
        }
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NetworkError.SavePreferredLanguage,
    ) {
      // The typename goes first, which is where fromJson's first pass looks for it.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // A fragment is written only when present, and its fields sit flat beside __typename rather
      // than in a nested object.
      if(value.onSuccess != null) {
        SavePreferredLanguageSuccessAdapter.toJson(writer, customScalarAdapters,
            value.onSuccess)
      }

      if(value.onInvalidError != null) {
        PreferredLanguageInvalidErrorAdapter.toJson(writer, customScalarAdapters,
            value.onInvalidError)
      }

      if(value.onError != null) {
        SavePreferredLanguageErrorAdapter.toJson(writer, customScalarAdapters, value.onError)
      }

    }
  }
}
