/*
 * Converts carousel section data between JSON and Kotlin objects for Apollo. EntitiesFieldsAdapter
 * reads the optional "entities" object and hands it to EntityAdapter through a buffered obj
 * wrapper. EntityAdapter takes "__typename", rewinds, and lets ProcessorsConfAdapters.Connection
 * parse the same object again into the connection. Writing follows the same path, with both
 * adapters writing into one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object EntitiesFieldsAdapters {
  object EntitiesFieldsAdapter : Adapter<CarouselSectionData> {
    val RESPONSE_NAMES: List<String> = listOf("entities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CarouselSectionData {
      var entities: CarouselSectionData.Entities? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered obj(true) wrapper is what lets EntityAdapter rewind; a JSON null yields
          // null, and a missing key also leaves entities null.
          0 -> entities = EntityAdapter.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CarouselSectionData(
        entities,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CarouselSectionData,
    ) {
      writer.name("entities")
      EntityAdapter.obj(
          true).nullable().toJson(writer, customScalarAdapters, value.entities)
    }
  }

  object EntityAdapter : Adapter<CarouselSectionData.Entities> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CarouselSectionData.Entities {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The spread fragment reads its fields from the start of the same object
      reader.rewind()
      // After the rewind, Connection sees every field of the object, __typename included, and its
      // result becomes the connection.
      val entityFields = ProcessorsConfAdapters.Connection.fromJson(reader, customScalarAdapters)
      // A missing __typename makes missingField fail the whole read instead of building a partial
      // Entities.
      return CarouselSectionData.Entities(
        __typename ?: missingField(reader, "__typename"),
        entityFields,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CarouselSectionData.Entities,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No separate object is opened here, so the fragment's fields follow __typename in the same
      // object, as fromJson expects when reading them back.
      ProcessorsConfAdapters.Connection.toJson(writer, customScalarAdapters, value.connection)
    }
  }
}
