/*
 * Serializes a ControllerCharacteristics input value into JSON fields for a GraphQL request, and
 * refuses to read one because an input type is not expected in a response. Each of the ten
 * optional members is checked in turn, and only Present ones get a key, so Absent members leave
 * nothing in the output. Each value goes through a nested adapter chain: present() unwraps the
 * Optional, nullable() lets a held null be written as JSON null, and obj() wraps the nested fields
 * in braces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.netflix.nfgsdk.internal.graphql.data.type.ControllerCharacteristics

public object ControllerCharacteristicsAdapter : Adapter<ControllerCharacteristics> {
  /**
   * Throws at once, because this adapter only writes.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      ControllerCharacteristics = throw IllegalStateException(("Input type used in output position"))

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ControllerCharacteristics,
  ) {
    // Keys appear in the order of these checks. For example, with only metric Present the output
    // holds just "pinotPrePostPlayCountdown", and with nothing Present no fields are written at
    // all. The is-check guarantees that the cast which follows holds.
    if (value.CompositeMetrics() is Optional.Present) {
      writer.name("pinotPlayback")
      NetlixAppState.obj().nullable().present().toJson(writer, adapters,
          value.CompositeMetrics() as Optional.Present)
    }
    if (value.diff() is Optional.Present) {
      writer.name("pinotAddToList")
      dumpExlusiveSessions.obj().nullable().present().toJson(writer, adapters,
          value.diff() as Optional.Present)
    }
    if (value.set() is Optional.Present) {
      writer.name("pinotTextWithChevron")
      addItself.obj().nullable().present().toJson(writer, adapters, value.set() as Optional.Present)
    }
    if (value.metric is Optional.Present) {
      writer.name("pinotPrePostPlayCountdown")
      SampleEvent.obj().nullable().present().toJson(writer, adapters, value.metric as Optional.Present)
    }
    if (value.putMetric() is Optional.Present) {
      writer.name("pinotPrePostPlayCountdownWithProgressBar")
      getMax.obj().nullable().present().toJson(writer, adapters,
          value.putMetric() as Optional.Present)
    }
    if (value.isValid() is Optional.Present) {
      writer.name("pinotPrePostPlayDefault")
      SummaryStatistics.obj().nullable().present().toJson(writer, adapters,
          value.isValid() as Optional.Present)
    }
    if (value.metrics is Optional.Present) {
      writer.name("pinotHawkins")
      Data.obj().nullable().present().toJson(writer, adapters, value.metrics as Optional.Present)
    }
    if (value.setIsValid() is Optional.Present) {
      writer.name("pinotCountdownHawkins")
      // The nested input is written by OnRemoveContextAdapter, whose own toJson emits at most a
      // base field.
      OnRemoveContextAdapter.obj().nullable().present().toJson(writer, adapters,
          value.setIsValid() as Optional.Present)
    }
    if (value.equals() is Optional.Present) {
      writer.name("ab74220_pinotHawkinsIcon")
      hashCode.obj().nullable().present().toJson(writer, adapters, value.equals() as Optional.Present)
    }
    if (value.snapshot is Optional.Present) {
      writer.name("ab67034_pinotArtwork")
      getLatestDiffAndReset.obj().nullable().present().toJson(writer, adapters,
          value.snapshot as Optional.Present)
    }
  }
}
