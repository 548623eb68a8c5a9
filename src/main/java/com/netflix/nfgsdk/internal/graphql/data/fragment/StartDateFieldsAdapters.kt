/*
 * Converts StartDateFields to and from JSON for two untyped fields. fromJson reads names in any
 * order until none from NAMES remain, then builds the value. toJson writes both names back in
 * NAMES order and opens or closes no object itself.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.netflix.nfgsdk.internal.graphql.data.fragment.RecurringStateEntries as StartDateFields

object StartDateFieldsAdapters {
  object StartDateFieldsAdapter : Adapter<StartDateFields> {
    val NAMES: List<String> = listOf(
      "nextStartDate",
      "startDate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartDateFields {
      var nextStartDate: Any? = null
      var startDate: Any? = null
      while (true) {
        // selectName returns the index into NAMES, so 0 and 1 map to the two fields, and any other
        // result ends the loop.
        when (reader.selectName(NAMES)) {
          0 -> nextStartDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          1 -> startDate = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // startDate is required: if it is left unset or read as null, missingField stops parsing
      // with an error. nextStartDate may stay null.
      return StartDateFields(
        startDate = startDate ?: missingField(reader, "startDate"),
        nextStartDate = nextStartDate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: StartDateFields) {
      writer.name("nextStartDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.nextStartDate)
      writer.name("startDate")
      AnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
    }
  }
}
