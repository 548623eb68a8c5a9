/*
 * Converts a billboard treatment fragment between JSON and its Kotlin model, in both directions.
 * MetricContentAdapter handles the top-level object. It passes loggingData to ImpressionAdapter
 * and each element of buttons to ActionAdapter. ActionAdapter reads only __typename itself, then
 * rewinds and lets CloseAdapters.CloseAdapter parse the same object as the button's nested
 * fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object InvokeFragmentAdapters {
  object ActionAdapter : Adapter<PinotPlayGameBillboardEntityTreatment.Button> {
    /**
     * selectName gives the key's position in FIELD_NAMES, and any other result ends the loop. If
     * no __typename was seen, missingField throws instead of a Button being built.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotPlayGameBillboardEntityTreatment.Button {
      var typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object.
      reader.rewind()
      val details = CloseAdapters.CloseAdapter.fromJson(reader, customScalarAdapters)
      return PinotPlayGameBillboardEntityTreatment.Button(
        __typename = typename ?: missingField(reader, "__typename"),
        pinotButton = details
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPlayGameBillboardEntityTreatment.Button,
    ) {
      // No key is written before the fragment, so CloseAdapter's fields land in the same JSON
      // object right after __typename. This mirrors how fromJson reads them back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CloseAdapters.CloseAdapter.toJson(writer, customScalarAdapters, value.pinotButton)
    }

    /**
     * Each position here is a branch number in fromJson, so index 0 must stay __typename.
     */
    val FIELD_NAMES: List<kotlin.String> = listOf(
      "__typename"
    )
  }

  object ImpressionAdapter : Adapter<PinotPlayGameBillboardEntityTreatment.LoggingData> {
    /**
     * impressionToken may be absent or null. Either way it stays null and nothing throws, so an
     * empty object gives LoggingData(null).
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotPlayGameBillboardEntityTreatment.LoggingData {
      var impressionToken: kotlin.String? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> impressionToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotPlayGameBillboardEntityTreatment.LoggingData(
        impressionToken = impressionToken
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPlayGameBillboardEntityTreatment.LoggingData,
    ) {
      writer.name("impressionToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.impressionToken)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "impressionToken"
    )
  }

  object MetricContentAdapter : Adapter<PinotPlayGameBillboardEntityTreatment> {
    /**
     * All three fields are optional. For example, {"displayString":"A"} yields displayString "A"
     * with loggingData and buttons null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotPlayGameBillboardEntityTreatment {
      var displayString: kotlin.String? = null
      var loggingData: PinotPlayGameBillboardEntityTreatment.LoggingData? = null
      var buttons: List<PinotPlayGameBillboardEntityTreatment.Button>? = null
      while(true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> displayString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> loggingData = ImpressionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each button object so ActionAdapter's rewind can re-read it. The
          // list itself may be null, but its elements may not.
          2 -> buttons = ActionAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PinotPlayGameBillboardEntityTreatment(
        displayString = displayString,
        loggingData = loggingData,
        buttons = buttons
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPlayGameBillboardEntityTreatment,
    ) {
      // Every key is written even when its value is null, so the output always carries all three
      // names.
      writer.name("displayString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
      writer.name("loggingData")
      ImpressionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loggingData)
      writer.name("buttons")
      ActionAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.buttons)
    }

    val FIELD_NAMES: List<kotlin.String> = listOf(
      "displayString",
      "loggingData",
      "buttons"
    )
  }
}
