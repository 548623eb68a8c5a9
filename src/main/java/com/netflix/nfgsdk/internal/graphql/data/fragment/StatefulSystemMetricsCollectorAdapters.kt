/*
 * Converts StatefulSystemMetricsCollector values to and from JSON with Apollo adapters.
 * CollectorAdapter handles the top-level object and passes the optional "label" object to
 * CollectorSetAdapter, wrapped with obj(true) so that the nested object is buffered.
 * CollectorSetAdapter reads "__typename", rewinds, and lets CpuMetrics.FieldValueAdapter read the
 * rest of the same object into textFields. Writing runs in reverse, with the label's fields placed
 * inline next to its "__typename".
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object StatefulSystemMetricsCollectorAdapters {
  object CollectorAdapter : Adapter<StatefulSystemMetricsCollector> {
    /**
     * The index of each name here is the branch number in fromJson's when, so the order must stay
     * in step.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "consentKey",
        "required",
        "label",
        "isPreChecked")


    /**
     * Each match fills one slot. After the loop, "consentKey", "required" and "isPreChecked" must
     * be present or missingField raises an error, while "label" may be absent or null.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        StatefulSystemMetricsCollector {
      var consentKey: kotlin.String? = null
      var required: kotlin.Boolean? = null
      var label: StatefulSystemMetricsCollector.Label? = null
      var isPreChecked: kotlin.Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> consentKey =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> required =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> label =
              CollectorSetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> isPreChecked =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return StatefulSystemMetricsCollector(
        consentKey ?: missingField(reader,
              "consentKey"),
        required ?: missingField(reader,
              "required"),
        label,
        isPreChecked ?: missingField(reader,
              "isPreChecked")
      )
    }

    /**
     * All four keys are written every time; a null label becomes JSON null through the nullable
     * wrapper.
     */
    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, `value`:
        StatefulSystemMetricsCollector) {
      writer.name("consentKey")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.consentKey)
      writer.name("required")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.required)
      writer.name("label")
      CollectorSetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.label)
      writer.name("isPreChecked")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.isPreChecked)
    }
  }

  object CollectorSetAdapter : Adapter<StatefulSystemMetricsCollector.Label> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename")


    /**
     * The first pass keeps only "__typename". For {"__typename":"T","text":"y"}, "T" is stored and
     * "text" is read in the second pass after the rewind.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters):
        StatefulSystemMetricsCollector.Label {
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
      // The rewind depends on CollectorAdapter's obj(true) wrapper buffering this object.
      val collectorFields = CpuMetrics.FieldValueAdapter.fromJson(reader, customScalarAdapters)
      return StatefulSystemMetricsCollector.Label(
        __typename ?: missingField(reader,
              "__typename"),
        collectorFields
      )
    }

    override fun toJson(writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters, `value`:
        StatefulSystemMetricsCollector.Label) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      // The text fields are written inline in the label object, with no key of their own.
      CpuMetrics.FieldValueAdapter.toJson(writer, customScalarAdapters, value.textFields)
    }
  }
}
