/*
 * Converts the auto-login token mutation's response data to and from JSON, carrying only the
 * createAutoLoginToken string. The Adapter entry points fromJson and toJson just delegate to read
 * and write.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.netflix.nfgsdk.internal.graphql.data.CreateAutoLoginTokenMutation.Data as CreateAutoLoginTokenData

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object LoginTokenAdapters {
  object AutoLoginTokenAdapter : Adapter<CreateAutoLoginTokenData> {
    /**
     * Index 0 here is the token, so the when branch below must change if this list does.
     */
    val names = listOf("createAutoLoginToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAutoLoginTokenData {
      return read(reader, customScalarAdapters)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateAutoLoginTokenData {
      var _token: String? = null
      // Reading stops as soon as selectName returns anything other than 0.
      while (true) {
        when (reader.selectName(names)) {
          0 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so a response without the token fails instead of building data with a
      // null; this also lets _token count as non-null below.
      if (_token == null) {
        missingField(reader, "createAutoLoginToken")
      }

      return CreateAutoLoginTokenData(
        createAutoLoginToken = _token
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateAutoLoginTokenData,
    ) {
      write(writer, customScalarAdapters, value)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateAutoLoginTokenData,
    ) {
      // Writes the same key read expects, so output from write reads back.
      writer.name("createAutoLoginToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.createAutoLoginToken)
    }
  }
}
