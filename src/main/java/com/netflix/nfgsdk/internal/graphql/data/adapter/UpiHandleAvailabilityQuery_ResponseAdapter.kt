/*
 * Converts the upiHandleAvailability query's answer between JSON and UpiHandleAvailabilityQuery
 * values. Data reads the nullable root field. UpiHandleAvailability takes __typename, then, for
 * each of the two outcome types it matches, rewinds and passes the same object to that fragment's
 * adapter. OnUPIHandleAvailable reads localizedDescription and OnUPIHandleUnavailableError reads
 * alert. Each of those reads its own __typename and then, after another rewind, a named fragment
 * through ClockTicksPerSecondAdapter or AlertFieldsAdapter. Writing goes back through the same
 * adapters.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.UpiHandleAvailabilityQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ClockTicksPerSecondAdapter

/**
 * Response adapters of the upiHandleAvailability query. Inline and named fragments share the object
 * of their __typename, so that object is buffered (obj(true)) and read again after a rewind.
 */
object UpiHandleAvailabilityQuery_ResponseAdapter {
  object Data : Adapter<UpiHandleAvailabilityQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("upiHandleAvailability")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.Data {
      var upiHandleAvailability: UpiHandleAvailabilityQuery.UpiHandleAvailability? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent root field gives a null upiHandleAvailability rather than an error.
          0 -> upiHandleAvailability = UpiHandleAvailability.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiHandleAvailabilityQuery.Data(upiHandleAvailability)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.Data) {
      writer.name("upiHandleAvailability")
      UpiHandleAvailability.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiHandleAvailability)
    }
  }

  object UpiHandleAvailability : Adapter<UpiHandleAvailabilityQuery.UpiHandleAvailability> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.UpiHandleAvailability {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException when __typename is missing; after this line the value
      // is known to be non-null.
      check(__typename != null) { "__typename was not found" }
      var onUPIHandleAvailable: UpiHandleAvailabilityQuery.OnUPIHandleAvailable? = null
      // evaluate is true only when __typename is among the given possible types, here just
      // UPIHandleAvailable; the false variables and deferred fragment identifiers are passed
      // through from customScalarAdapters.
      if (possibleTypes("UPIHandleAvailable").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass has already moved the reader past keys, so each fragment read starts from
        // a rewind.
        reader.rewind()
        onUPIHandleAvailable = OnUPIHandleAvailable.fromJson(reader, customScalarAdapters)
      }
      var onUPIHandleUnavailableError: UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError? = null
      // This test is independent of the first one, so each branch is set only when its own type
      // matches, and a typename that matches neither leaves both null.
      if (possibleTypes("UPIHandleUnavailableError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onUPIHandleUnavailableError = OnUPIHandleUnavailableError.fromJson(reader, customScalarAdapters)
      }
      return UpiHandleAvailabilityQuery.UpiHandleAvailability(__typename, onUPIHandleAvailable, onUPIHandleUnavailableError)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.UpiHandleAvailability) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment keys go straight after __typename in the same object, and a null branch writes
      // nothing.
      value.onUPIHandleAvailable?.let { OnUPIHandleAvailable.toJson(writer, customScalarAdapters, it) }
      value.onUPIHandleUnavailableError?.let { OnUPIHandleUnavailableError.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnUPIHandleAvailable : Adapter<UpiHandleAvailabilityQuery.OnUPIHandleAvailable> {
    val RESPONSE_NAMES: List<String> = listOf("localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.OnUPIHandleAvailable {
      var localizedDescription: UpiHandleAvailabilityQuery.LocalizedDescription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered so that LocalizedDescription can rewind; a missing or null key leaves the
          // description null.
          0 -> localizedDescription = LocalizedDescription.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiHandleAvailabilityQuery.OnUPIHandleAvailable(localizedDescription)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.OnUPIHandleAvailable) {
      writer.name("localizedDescription")
      LocalizedDescription.obj(true).nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }
  }

  object LocalizedDescription : Adapter<UpiHandleAvailabilityQuery.LocalizedDescription> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.LocalizedDescription {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets the fragment adapter read from the first key, including any keys before
      // __typename.
      reader.rewind()
      val localizedStringFields = ClockTicksPerSecondAdapter.fromJson(reader, customScalarAdapters)
      // The __typename check runs after the fragment read, so a missing __typename throws only
      // once the fragment has been read.
      return UpiHandleAvailabilityQuery.LocalizedDescription(__typename ?: missingField(reader, "__typename"), localizedStringFields)
    }

    /**
     * Writes only what ClockTicksPerSecondAdapter writes for localizedStringFields; this method
     * adds no __typename key of its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.LocalizedDescription) {
      ClockTicksPerSecondAdapter.toJson(writer, customScalarAdapters, value.localizedStringFields)
    }
  }

  object OnUPIHandleUnavailableError : Adapter<UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError> {
    val RESPONSE_NAMES: List<String> = listOf("alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError {
      var alert: UpiHandleAvailabilityQuery.Alert? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered so that Alert can rewind; a missing or null alert gives a null alert.
          0 -> alert = Alert.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError(alert)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.OnUPIHandleUnavailableError) {
      writer.name("alert")
      Alert.obj(true).nullable().toJson(writer, customScalarAdapters, value.alert)
    }
  }

  object Alert : Adapter<UpiHandleAvailabilityQuery.Alert> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpiHandleAvailabilityQuery.Alert {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets AlertFieldsAdapter see the whole alert object from its first key.
      reader.rewind()
      val alertFields = AlertFieldsResponseAdapter.AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
      return UpiHandleAvailabilityQuery.Alert(__typename ?: missingField(reader, "__typename"), alertFields)
    }

    /**
     * __typename and the AlertFields keys go into the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpiHandleAvailabilityQuery.Alert) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AlertFieldsResponseAdapter.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.alertFields)
    }
  }
}
