/*
 * Converts the upiSetHandle mutation's JSON into NoConnectionError values and back, with one
 * adapter for each level: DataAdapter handles the root field, UpiSetHandleAdapter the outcome, and
 * AlertAdapter and HandleAdapter the nested objects. Reading depends on obj(true) buffering each
 * outcome and alert, because both are scanned once for __typename and then read again from the
 * start after rewind(). Writing runs the other way: it emits __typename first and then only the
 * keys of the branch that is set.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsResponseAdapter

/**
 * Response adapters of the upiSetHandle mutation ([NoConnectionError]). The outcome's inline
 * fragments sit in the same object as its __typename, so that object is read again after a rewind
 * for the branch that __typename names.
 */
object ErrorAdapters {
  /**
   * Reads the single root key; a null or absent upiSetHandle gives a null outcome rather than an
   * error.
   */
  object DataAdapter : Adapter<NoConnectionError.Data> {
    private val RESPONSE_NAMES = listOf("upiSetHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.Data {
      var upiSetHandle: NoConnectionError.UpiSetHandle? = null
      while (true) {
        // selectName returns the index of the next listed key, skips keys not in the list, and
        // returns -1 at the end of the object, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) lets UpiSetHandleAdapter rewind within the outcome object; nullable() turns
          // a JSON null into a null outcome.
          0 -> upiSetHandle = UpiSetHandleAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NoConnectionError.Data(upiSetHandle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.Data) {
      // The key is written even when the outcome is null, so the output always has upiSetHandle.
      writer.name("upiSetHandle")
      UpiSetHandleAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.upiSetHandle)
    }
  }

  /**
   * Reads an outcome in two passes: the first looks only for __typename, and the second, after a
   * rewind, reads the fields of the branch that __typename names; the other branches stay null.
   */
  object UpiSetHandleAdapter : Adapter<NoConnectionError.UpiSetHandle> {
    private val TYPENAME = listOf("__typename")
    private val HANDLE = listOf("handle")
    private val ALERT = listOf("alert")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.UpiSetHandle {
      var typename: String? = null
      while (true) {
        when (reader.selectName(TYPENAME)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so a missing __typename ends the read before any branch is
      // tried.
      if (typename == null) {
        missingField(reader, "__typename")
      }
      // Going back to the first key lets the branch pass see keys that came before __typename.
      reader.rewind()
      var success: NoConnectionError.OnUPISetHandleSuccess? = null
      var validation: NoConnectionError.OnUPIHandleValidationError? = null
      var moderation: NoConnectionError.OnUPIHandleModerationError? = null
      var unavailable: NoConnectionError.OnUPIHandleUnavailableError? = null
      // Branches match by exact string. For example, "UPIHandleModerationError" sets only
      // moderation, whose Alert1 is built from the alert's __typename and alertFields; a type
      // outside the four leaves every branch null but keeps the typename.
      when (typename) {
        "UPISetHandleSuccess" -> {
          var handle: NoConnectionError.Handle? = null
          while (true) {
            when (reader.selectName(HANDLE)) {
              0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A missing or null handle key still gives a success branch, holding a null handle.
          success = NoConnectionError.OnUPISetHandleSuccess(handle)
        }
        "UPIHandleValidationError" -> validation = readAlert(reader, customScalarAdapters)
          ?.let { NoConnectionError.OnUPIHandleValidationError(typename, it.first?.let { a -> NoConnectionError.Alert(a, it.second!!) }) }
        "UPIHandleModerationError" -> moderation = readAlert(reader, customScalarAdapters)
          ?.let { NoConnectionError.OnUPIHandleModerationError(typename, it.first?.let { a -> NoConnectionError.Alert1(a, it.second!!) }) }
        "UPIHandleUnavailableError" -> unavailable = readAlert(reader, customScalarAdapters)
          ?.let { NoConnectionError.OnUPIHandleUnavailableError(typename, it.first?.let { a -> NoConnectionError.Alert2(a, it.second!!) }) }
        else -> while (reader.selectName(TYPENAME) == 0) reader.skipValue()
      }
      return NoConnectionError.UpiSetHandle(typename, success, validation, moderation, unavailable)
    }

    /** Reads an error branch's alert: its __typename and alertFields, or nulls when it is null. */
    private fun readAlert(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String?, AlertFields?>? {
      // Starts as a pair of nulls, so a missing or null alert gives an error branch with a null
      // alert; the caller builds an Alert only when the first part is non-null.
      var alert: Pair<String?, AlertFields?> = Pair(null, null)
      while (true) {
        when (reader.selectName(ALERT)) {
          0 -> alert = AlertAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters) ?: Pair(null, null)
          else -> break
        }
      }
      return alert
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.UpiSetHandle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onUPISetHandleSuccess?.let {
        writer.name("handle")
        HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, it.handle)
      }
      // Takes the alert from the first error branch that has one, in the order validation,
      // moderation, unavailable.
      val alert = value.onUPIHandleValidationError?.alert?.let { Pair(it.__typename, it.alertFields) }
        ?: value.onUPIHandleModerationError?.alert?.let { Pair(it.__typename, it.alertFields) }
        ?: value.onUPIHandleUnavailableError?.alert?.let { Pair(it.__typename, it.alertFields) }
      // Every non-success outcome, including one of unknown type, gets an alert key, written as
      // null when no branch holds an alert.
      if (value.onUPISetHandleSuccess == null) {
        writer.name("alert")
        AlertAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, alert)
      }
    }
  }

  /** An alert object: its __typename, then the alertFields fragment read from the same object. */
  object AlertAdapter : Adapter<Pair<String?, AlertFields?>> {
    private val TYPENAME = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String?, AlertFields?> {
      var typename: String? = null
      while (true) {
        when (reader.selectName(TYPENAME)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets AlertFieldsAdapter read the whole object from its first key. The
      // __typename check runs after the fragment read, so a missing __typename throws only once
      // the fragment has been read.
      reader.rewind()
      val fields = AlertFieldsResponseAdapter.AlertFieldsAdapter.fromJson(reader, customScalarAdapters)
      return Pair(typename ?: missingField(reader, "__typename"), fields)
    }

    /**
     * Both parts of the pair must be non-null; the !! throws NullPointerException otherwise.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pair<String?, AlertFields?>) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.first!!)
      AlertFieldsResponseAdapter.AlertFieldsAdapter.toJson(writer, customScalarAdapters, value.second!!)
    }
  }

  /**
   * Reads in a single pass with no rewind; __typename is required, while fullHandle may be null or
   * absent.
   */
  object HandleAdapter : Adapter<NoConnectionError.Handle> {
    private val RESPONSE_NAMES = listOf("__typename", "fullHandle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.Handle {
      var typename: String? = null
      var fullHandle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NoConnectionError.Handle(typename ?: missingField(reader, "__typename"), fullHandle)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoConnectionError.Handle) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullHandle)
    }
  }
}
