/*
 * Reads and writes RecurringStateEntries as two JSON name/value pairs with untyped values.
 * fromJson gathers nextStartDate and startDate in any order, then builds the object. toJson writes
 * nextStartDate and then startDate. Both values pass through as whatever the Any adapters produce,
 * with no date parsing.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecurringStateEntriesAdapter: Adapter<RecurringStateEntries> {
  /**
   * Indexes 0 and 1 select the branches below; any other result from selectName ends the loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("nextStartDate", "startDate")
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RecurringStateEntries {
    var _nextStartDate: Any? = null
    var _startDate: Any? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _nextStartDate = NullableAnyAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> _startDate = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If startDate never appeared, _startDate!! throws NullPointerException, while nextStartDate
    // may stay null.
    return RecurringStateEntries(
      nextStartDate = _nextStartDate,
      startDate = _startDate!!
    )
  }
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecurringStateEntries,
  ) {
    writer.name("nextStartDate")
    NullableAnyAdapter.toJson(writer, customScalarAdapters,
        `value`.nextStartDate)
    writer.name("startDate")
    AnyAdapter.toJson(writer, customScalarAdapters, `value`.startDate)
  }
}
