/*
 * Reads and writes a getClockTicksPerSecond as JSON for Apollo, covering its two fields,
 * __typename and value. fromJson fills local variables in a loop driven by reader.selectName
 * against RESPONSE_NAMES, then builds the object once the loop ends. toJson writes the same two
 * names in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields as getClockTicksPerSecond

public object ClockTicksPerSecondAdapter : Adapter<getClockTicksPerSecond> {
  public const val FIELD_COUNT: Int = 8

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      getClockTicksPerSecond {
    var __typename: String? = null
    var value: String? = null
    while (true) {
      // selectName returns a position in RESPONSE_NAMES, so 0 maps to __typename and 1 to value;
      // any other result leaves the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is required, so if it was never read, missingField is called instead of building
    // the object; value may stay null.
    return getClockTicksPerSecond(
      __typename ?: missingField(reader, "__typename"),
      value,
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: getClockTicksPerSecond,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }

  /**
   * The order here must match the 0 and 1 branches in fromJson, or fields would be read into the
   * wrong variables.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "value",
  )
}
