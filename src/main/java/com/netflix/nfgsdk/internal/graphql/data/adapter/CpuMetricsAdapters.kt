package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.CpuMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.CanSendEventFragmentAdapters.CanSendEventAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragmentAdapters.LatestDiffAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BuildFragmentAdapters.BuildAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SendPriorityFragmentAdapters.SendPriorityAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LogEventFragmentAdapters.LogEventAdapter

/**
 * Each adapter reads and writes one object's fields; a field's position in RESPONSE_NAMES is the
 * index selectName returns, so list order and the when branches must match.
 */
object CpuMetricsAdapters {
  object PlayerHolderAdapter : Adapter<CpuMetrics.PlayerHolder> {
    val RESPONSE_NAMES: List<String> = listOf("ngpPlayer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.PlayerHolder = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.PlayerHolder {
      var __ngpPlayer: CpuMetrics.Player? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so PlayerAdapter.read can rewind it once per type
          // condition; an unbuffered reader could not be read again.
          0 -> __ngpPlayer = PlayerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing ngpPlayer key gives a holder with null rather than an error.
      return CpuMetrics.PlayerHolder(__ngpPlayer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.PlayerHolder) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.PlayerHolder) {
      // The key is always written, as an explicit null when ngpPlayer is null.
      writer.name("ngpPlayer")
      PlayerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpPlayer)
    }

    const val VERSION: Int = 8
  }

  object ValueHolderAdapter : Adapter<CpuMetrics.ValueHolder> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.ValueHolder = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.ValueHolder {
      var __value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent key and a JSON null both leave value null.
          0 -> __value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CpuMetrics.ValueHolder(__value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.ValueHolder) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.ValueHolder) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    const val VERSION: Int = 8
  }

  object ValueRecordAdapter : Adapter<CpuMetrics.ValueRecord> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.ValueRecord {
      var __value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CpuMetrics.ValueRecord(__value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.ValueRecord = read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.ValueRecord) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.ValueRecord) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    const val VERSION: Int = 8
  }

  object PlayerAdapter : Adapter<CpuMetrics.Player> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads __typename alone first, since the type conditions below depend on it; other keys are
     * passed over on this pass.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.Player {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters this throws IllegalStateException, not a missing-field error,
      // because no branch can be chosen without a type name.
      check(__typename != null) { "__typename was not found" }
      // Each matching type condition re-reads the object from its start.
      var asNGPPlayer: CpuMetrics.NgpPlayer? = null
      // Each test names a different type, so an exact name match fills at most one of the three;
      // an unknown name leaves all three null and still returns a Player.
      if (possibleTypes("NGPPlayer").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Works only because the reader was buffered by obj(true) in PlayerHolderAdapter.
        reader.rewind()
        asNGPPlayer = NgpPlayerAdapter.read(reader, customScalarAdapters)
      }
      var asNGPPlayerNotFoundError: CpuMetrics.NotFoundError? = null
      if (possibleTypes("NGPPlayerNotFoundError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asNGPPlayerNotFoundError = NotFoundErrorAdapter.read(reader, customScalarAdapters)
      }
      var asNGPPlayerLookupError: CpuMetrics.LookupError? = null
      if (possibleTypes("NGPPlayerLookupError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asNGPPlayerLookupError = LookupErrorAdapter.read(reader, customScalarAdapters)
      }
      return CpuMetrics.Player(__typename, asNGPPlayer, asNGPPlayerNotFoundError, asNGPPlayerLookupError)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.Player = read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.Player) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.Player) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fields of whichever subtype is set after the shared __typename.
      value.ngpPlayer?.let {
        NgpPlayerAdapter.write(writer, customScalarAdapters, it)
      }
      value.notFoundError?.let {
        NotFoundErrorAdapter.write(writer, customScalarAdapters, it)
      }
      value.lookupError?.let {
        LookupErrorAdapter.write(writer, customScalarAdapters, it)
      }
    }

    const val VERSION: Int = 8
  }

  object NgpPlayerAdapter : Adapter<CpuMetrics.NgpPlayer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.NgpPlayer = read(reader, customScalarAdapters)

    /**
     * Called after PlayerAdapter rewinds, so the reader starts at the object's first key.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.NgpPlayer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The name loop consumed the object; each fragment needs its own rewind to start from the
      // first key. Dropping one leaves the next fragment an exhausted reader.
      reader.rewind()
      val sendPriority = SendPriorityAdapter.read(reader, customScalarAdapters)
      reader.rewind()
      val canSendEvent = CanSendEventAdapter.read(reader, customScalarAdapters)
      reader.rewind()
      val latestDiff = LatestDiffAdapter.read(reader, customScalarAdapters)
      reader.rewind()
      val logEvent = LogEventAdapter.read(reader, customScalarAdapters)
      reader.rewind()
      val build = BuildAdapter.read(reader, customScalarAdapters)
      // Checked only after all five fragments are read, so a fragment failure surfaces before a
      // missing __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return CpuMetrics.NgpPlayer(__typename, sendPriority, canSendEvent, latestDiff, logEvent, build)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.NgpPlayer) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.NgpPlayer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SendPriorityAdapter.write(writer, customScalarAdapters, value.sendPriority)
      CanSendEventAdapter.write(writer, customScalarAdapters, value.canSendEvent)
      LatestDiffAdapter.write(writer, customScalarAdapters, value.latestDiff)
      LogEventAdapter.write(writer, customScalarAdapters, value.logEvent)
      BuildAdapter.write(writer, customScalarAdapters, value.build)
    }

    const val VERSION: Int = 8
  }

  object LookupErrorAdapter : Adapter<CpuMetrics.LookupError> {
    /**
     * Same keys as NotFoundErrorAdapter, but localizedDescription maps to ValueRecord here instead
     * of ValueHolder.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "playerId", "localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.LookupError = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.LookupError {
      var __typename: String? = null
      var __playerId: String? = null
      var __localizedDescription: CpuMetrics.ValueRecord? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Plain obj() without buffering is enough because ValueRecordAdapter never rewinds.
          2 -> __localizedDescription = ValueRecordAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename and playerId are required; missingField throws. localizedDescription may be
      // absent or null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (__playerId == null) {
        missingField(reader, "playerId")
      }
      return CpuMetrics.LookupError(__typename, __playerId, __localizedDescription)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.LookupError) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.LookupError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("playerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
      writer.name("localizedDescription")
      ValueRecordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }

    const val VERSION: Int = 8
  }

  object NotFoundErrorAdapter : Adapter<CpuMetrics.NotFoundError> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "playerId", "localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.NotFoundError = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.NotFoundError {
      var __typename: String? = null
      var __playerId: String? = null
      var __localizedDescription: CpuMetrics.ValueHolder? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Plain obj() without buffering is enough because ValueHolderAdapter never rewinds.
          2 -> __localizedDescription = ValueHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename and playerId are required; missingField throws. localizedDescription may be
      // absent or null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (__playerId == null) {
        missingField(reader, "playerId")
      }
      return CpuMetrics.NotFoundError(__typename, __playerId, __localizedDescription)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.NotFoundError) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.NotFoundError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("playerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
      writer.name("localizedDescription")
      ValueHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }

    const val VERSION: Int = 8
  }
}
