/*
 * Reads and writes the JSON response of the reset preferred language mutation.
 * ResetPreferredLanguageDataAdapter reads the nullable top-level result through
 * ResetPreferredLanguageResultAdapter. That adapter first takes __typename, then picks the success
 * branch, the error branch or neither by matching that name against each branch's type condition.
 * A chosen branch is read by its own adapter from the start of the same buffered object, so a
 * result holds only the branches whose type matched. Writing emits __typename, then the fields of
 * each non-null branch into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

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
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation as InterfaceProxyHelper

object ResetPreferredLanguageResponseAdapter {
  object ResetPreferredLanguageDataAdapter : Adapter<InterfaceProxyHelper.Data> {
    /**
     * The single entry maps to branch 0 in the read loop, and any other selectName result ends it.
     */
    val RESPONSE_NAMES = listOf("ngpPlayer_resetPreferredLanguage")

    fun writeResetPreferredLanguageData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InterfaceProxyHelper.Data,
    ) {
      writer.name("ngpPlayer_resetPreferredLanguage")
      // The result is buffered via obj(true) because its adapter rewinds the reader before reading
      // a branch; nullable() writes JSON null when the mutation returned no result.
      ResetPreferredLanguageResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.resetPreferredLanguage)
    }

    fun readResetPreferredLanguageData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InterfaceProxyHelper.Data {
      var resetPreferredLanguage: InterfaceProxyHelper.ResetPreferredLanguageResult? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent key and a JSON null value both leave this null, and Data is built with no
          // required-field check.
          0 -> resetPreferredLanguage = ResetPreferredLanguageResultAdapter.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InterfaceProxyHelper.Data(
          resetPreferredLanguage = resetPreferredLanguage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InterfaceProxyHelper.Data,
    ) = writeResetPreferredLanguageData(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InterfaceProxyHelper.Data = readResetPreferredLanguageData(reader,
        customScalarAdapters)
  }

  object ResetPreferredLanguageResultAdapter : Adapter<InterfaceProxyHelper.ResetPreferredLanguageResult> {
    val RESPONSE_NAMES = listOf("__typename")

    fun writeResetPreferredLanguageData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InterfaceProxyHelper.ResetPreferredLanguageResult,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Branch fields are written flat after __typename; a success holding
      // preferredLanguageForGame = "en" writes __typename followed by preferredLanguageForGame,
      // and a result with both branches null writes only __typename.
      if (value.success != null) {
        ResetPreferredLanguageSuccessAdapter.toJson(writer, customScalarAdapters, value.success)
      }
      if (value.error != null) {
        ResetPreferredLanguageErrorAdapter.toJson(writer, customScalarAdapters, value.error)
      }
    }

    fun readResetPreferredLanguageData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InterfaceProxyHelper.ResetPreferredLanguageResult {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike missingField in the other adapters, check throws IllegalStateException with this
      // message; it must run before the branch tests, which need a non-null __typename.
      check(__typename != null) {
        "__typename was not found"
      }
      // Only the branch whose type matches __typename is read
      var success: InterfaceProxyHelper.ResetPreferredLanguageSuccess? = null
      // evaluate is true when __typename is in the given type set, with the same
      // customScalarAdapters state passed to both tests; for __typename
      // NGPPlayer_ResetPreferredLanguageSuccess only this test passes, so success is filled and
      // error stays null, and a name matching neither leaves both null.
      if (possibleTypes("NGPPlayer_ResetPreferredLanguageSuccess").evaluate(customScalarAdapters.falseVariables,
              __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewind restarts the object, including the __typename already read, so the branch adapter
        // scans every key and its loop takes only the names in its own list.
        reader.rewind()
        success = ResetPreferredLanguageSuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      var error: InterfaceProxyHelper.ResetPreferredLanguageError? = null
      if (possibleTypes("NGPPlayer_ResetPreferredLanguageError").evaluate(customScalarAdapters.falseVariables,
              __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        error = ResetPreferredLanguageErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      return InterfaceProxyHelper.ResetPreferredLanguageResult(
          __typename = __typename,
          success = success,
          error = error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InterfaceProxyHelper.ResetPreferredLanguageResult,
    ) = writeResetPreferredLanguageData(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InterfaceProxyHelper.ResetPreferredLanguageResult = readResetPreferredLanguageData(reader,
        customScalarAdapters)
  }

  object ResetPreferredLanguageSuccessAdapter : Adapter<InterfaceProxyHelper.ResetPreferredLanguageSuccess> {
    val RESPONSE_NAMES = listOf("preferredLanguageForGame")

    fun writeResetPreferredLanguageData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InterfaceProxyHelper.ResetPreferredLanguageSuccess,
    ) {
      writer.name("preferredLanguageForGame")
      StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
    }

    fun readResetPreferredLanguageData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InterfaceProxyHelper.ResetPreferredLanguageSuccess {
      var preferredLanguageForGame: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> preferredLanguageForGame = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // preferredLanguageForGame is required: an absent key throws through missingField, so a
      // success object never holds null here.
      if (preferredLanguageForGame == null) {
        missingField(reader, "preferredLanguageForGame")
      }
      return InterfaceProxyHelper.ResetPreferredLanguageSuccess(
          preferredLanguageForGame = preferredLanguageForGame
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InterfaceProxyHelper.ResetPreferredLanguageSuccess,
    ) = writeResetPreferredLanguageData(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InterfaceProxyHelper.ResetPreferredLanguageSuccess = readResetPreferredLanguageData(reader,
        customScalarAdapters)
  }

  object ResetPreferredLanguageErrorAdapter : Adapter<InterfaceProxyHelper.ResetPreferredLanguageError> {
    val RESPONSE_NAMES = listOf("description")

    fun writeResetPreferredLanguageData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: InterfaceProxyHelper.ResetPreferredLanguageError,
    ) {
      writer.name("description")
      // NullableStringAdapter writes JSON null for a null description, so the key is present on
      // every write.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }

    fun readResetPreferredLanguageData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InterfaceProxyHelper.ResetPreferredLanguageError {
      // description is optional: an absent key or a JSON null both give null, and no check
      // follows, so an error object with no fields still reads successfully.
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return InterfaceProxyHelper.ResetPreferredLanguageError(
          description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InterfaceProxyHelper.ResetPreferredLanguageError,
    ) = writeResetPreferredLanguageData(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InterfaceProxyHelper.ResetPreferredLanguageError = readResetPreferredLanguageData(reader,
        customScalarAdapters)
  }
}
