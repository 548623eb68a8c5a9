/*
 * Converts putMetric values to and from JSON with Apollo adapters. MetricAdapter reads the
 * top-level object and hands the nested "definition" and "status" objects to DefinitionAdapter and
 * StatusAdapter, each wrapped with obj(true) so that the nested object is buffered. Those two
 * adapters read "__typename", rewind, and pass the same object to another adapter for the
 * remaining fields. On output they write "__typename" and then let that adapter add its fields to
 * the same object, so no extra nesting appears.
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

object MetricsAdapters {
  object MetricAdapter : Adapter<putMetric> {
    /**
     * Each name's position in this list is the branch number in fromJson, so reordering the list
     * means renumbering the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "name",
        "definition",
        "status")


    /**
     * Fields may arrive in any order, and each match fills its slot. Required fields are checked
     * only after the loop, so a missing "name" or "status" raises an error through missingField,
     * while "definition" may stay null.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): putMetric {
      var name: kotlin.String? = null
      var definition: putMetric.CompositeMetrics? = null
      var status: putMetric.getMetric? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> definition =
              DefinitionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> status =
              StatusAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return putMetric(
        name ?: missingField(reader, "name"),
        definition,
        status ?: missingField(reader, "status")
      )
    }

    /**
     * Writes into an object that the caller has already opened. An absent "definition" is written
     * as JSON null, so all three keys are written every time.
     */
    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, `value`: putMetric) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.set())
      writer.name("definition")
      DefinitionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.CompositeMetrics())
      writer.name("status")
      StatusAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.diff())
    }
  }

  object DefinitionAdapter : Adapter<putMetric.CompositeMetrics> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename")


    /**
     * The first pass keeps only "__typename". For {"__typename":"A","x":1} it stores "A", and "x"
     * is left for the second pass after the rewind.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): putMetric.CompositeMetrics {
      var __typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the start of the same object
      reader.rewind()
      // Going back to the start depends on the caller wrapping this adapter with obj(true), which
      // buffers the object.
      val collectorFields = set.putMetric.getMetric(reader, customScalarAdapters)
      return putMetric.CompositeMetrics(
        __typename ?: missingField(reader,
              "__typename"),
        collectorFields
      )
    }

    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, `value`:
        putMetric.CompositeMetrics) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.putMetric())
      // The fragment fields go into the same JSON object right after "__typename", with no key of
      // their own, matching how fromJson reads them.
      set.putMetric.set(writer, customScalarAdapters, value.getMetric())
    }
  }

  object StatusAdapter : Adapter<putMetric.getMetric> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename")


    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): putMetric.getMetric {
      var __typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the start of the same object
      reader.rewind()
      val collectorFields = setIsValid.set.getMetric(reader, customScalarAdapters)
      return putMetric.getMetric(
        __typename ?: missingField(reader,
              "__typename"),
        collectorFields
      )
    }

    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, `value`:
        putMetric.getMetric) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.CompositeMetrics())
      // Same flattening as DefinitionAdapter: the fragment's fields are appended to the "status"
      // object itself.
      setIsValid.set.getMetric(writer, customScalarAdapters, value.set())
    }
  }
}
