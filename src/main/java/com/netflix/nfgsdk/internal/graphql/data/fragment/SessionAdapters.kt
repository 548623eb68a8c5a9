/*
 * Converts the SubGameInfo fragment between Apollo JSON and objects. SessionAdapter handles the
 * outer subGame field and passes its object, wrapped by obj() and nullable(), to
 * SessionSetAdapter. SessionSetAdapter reads and writes the two string fields universalLinkUri and
 * displaySubtitle. Neither fromJson checks for missing fields, so an absent key simply yields null
 * rather than an error.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SessionAdapters {
  object SessionSetAdapter : Adapter<SubGameInfo.SubGame> {
    val names: List<String> = listOf(
      "universalLinkUri",
      "displaySubtitle",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SubGameInfo.SubGame {
      var _universalLinkUri: String? = null
      var _displaySubtitle: String? = null
      // Each recognized key fills its slot and a repeated key overwrites it; any other selectName
      // result ends the loop, and keys never seen stay null.
      while(true) {
        when(reader.selectName(names)) {
          0 -> _universalLinkUri = NullableStringAdapter.fromJson(reader, adapters)
          1 -> _displaySubtitle = NullableStringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }

      return SubGameInfo.SubGame(
        universalLinkUri = _universalLinkUri, 
        displaySubtitle = _displaySubtitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SubGameInfo.SubGame,
    ) {
      // Both names are always written, with a JSON null for a null value, so the output keeps a
      // fixed shape.
      writer.name("universalLinkUri")
      NullableStringAdapter.toJson(writer, adapters, value.universalLinkUri)

      writer.name("displaySubtitle")
      NullableStringAdapter.toJson(writer, adapters, value.displaySubtitle)
    }
  }

  object SessionAdapter : Adapter<SubGameInfo> {
    val names: List<String> = listOf("subGame")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SubGameInfo {
      var _subGame: SubGameInfo.SubGame? = null
      while(true) {
        when(reader.selectName(names)) {
          0 -> _subGame = SessionSetAdapter.obj().nullable().fromJson(reader,
              adapters)
          else -> break
        }
      }

      return SubGameInfo(
        subGame = _subGame
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SubGameInfo,
    ) {
      writer.name("subGame")
      SessionSetAdapter.obj().nullable().toJson(writer, adapters,
          value.subGame)
    }
  }
}
