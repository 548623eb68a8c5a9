/*
 * Converts the CpuMetrics response between JSON and the CpuMetrics data classes.
 * PlayerHolderAdapter handles the root object and passes the nested ngpPlayer object to
 * PlayerAdapter. PlayerAdapter reads __typename first and then dispatches by type to
 * NgpPlayerAdapter, NotFoundErrorAdapter or LookupErrorAdapter. The two error adapters use
 * ValueRecordAdapter or ValueHolderAdapter for their description object. Reading the ngpPlayer
 * object depends on rewind(), so that object is buffered before PlayerAdapter sees it. Each
 * adapter's write emits the same keys, in the same order, as its read accepts.
 */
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
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerByHandleQuery as CpuMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFragmentAdapters.PresenceAdapter as CanSendEventAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetrics.FriendshipFragmentAdapter as LatestDiffAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFieldsAdapters.BlockFieldsAdapter as BuildAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragmentAdapter.PlayerProfileAdapter as SendPriorityAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventAdapters.SocialEvidenceAdapter as LogEventAdapter

object CpuMetricsAdapters {
  object PlayerHolderAdapter : Adapter<CpuMetrics.Data> {
    /**
     * The position of a key in this list is the index selectName returns for it, so the when
     * branches below must keep the same order as the list.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpPlayer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.Data = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.Data {
      var __ngpPlayer: CpuMetrics.NgpPlayer? = null
      while (true) {
        // selectName skips keys that are not in RESPONSE_NAMES and returns -1 once the object has
        // no keys left, which ends the loop; if ngpPlayer never appears, the field stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object in memory so that PlayerAdapter can rewind
          // and re-read it once per type condition; nullable() turns a JSON null into a null
          // NgpPlayer.
          0 -> __ngpPlayer = PlayerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CpuMetrics.Data(__ngpPlayer)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.Data) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.Data) {
      writer.name("ngpPlayer")
      // Through nullable(), a null ngpPlayer is written as JSON null instead of being skipped, so
      // the key is always present in the output.
      PlayerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpPlayer)
    }

    const val VERSION: Int = 8
  }

  /**
   * Reads the description object used by NotFoundErrorAdapter, which holds one nullable value
   * string; an absent key and a JSON null both yield a null value.
   */
  object ValueHolderAdapter : Adapter<CpuMetrics.LocalizedDescription> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.LocalizedDescription = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.LocalizedDescription {
      var __value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CpuMetrics.LocalizedDescription(__value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.LocalizedDescription) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.LocalizedDescription) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    const val VERSION: Int = 8
  }

  /**
   * Has the same shape as ValueHolderAdapter but builds CpuMetrics.Description, the type
   * LookupErrorAdapter expects. It is wrapped in plain obj() because it never rewinds.
   */
  object ValueRecordAdapter : Adapter<CpuMetrics.Description> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.Description {
      var __value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CpuMetrics.Description(__value)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.Description = read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.Description) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.Description) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }

    const val VERSION: Int = 8
  }

  /**
   * Reads the polymorphic ngpPlayer object, whose concrete fields depend on its __typename.
   */
  object PlayerAdapter : Adapter<CpuMetrics.NgpPlayer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.NgpPlayer {
      var __typename: String? = null
      while (true) {
        // This first pass only collects __typename and skips every other key; those keys are read
        // later by the branch adapters after a rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException when the key is absent, because no type condition below
      // can be evaluated without a type name.
      check(__typename != null) { "__typename was not found" }
      // Each matching type condition re-reads the object from its start.
      var asNGPPlayer: CpuMetrics.OnNGPPlayer? = null
      // evaluate tests whether __typename is in the given set, passing falseVariables and
      // deferredFragmentIdentifiers through for conditional and deferred fragments. Each condition
      // names a single type, so at most one of the three branch fields becomes non-null. For
      // example, "NGPPlayerLookupError" fills only asNGPPlayerLookupError.
      if (possibleTypes("NGPPlayer").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // After the __typename pass the reader sits at the end of the object, so without this
        // rewind the branch adapter would find nothing left to read.
        reader.rewind()
        asNGPPlayer = NgpPlayerAdapter.read(reader, customScalarAdapters)
      }
      var asNGPPlayerNotFoundError: CpuMetrics.OnNGPPlayerNotFoundError? = null
      if (possibleTypes("NGPPlayerNotFoundError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asNGPPlayerNotFoundError = NotFoundErrorAdapter.read(reader, customScalarAdapters)
      }
      var asNGPPlayerLookupError: CpuMetrics.OnNGPPlayerLookupError? = null
      if (possibleTypes("NGPPlayerLookupError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        asNGPPlayerLookupError = LookupErrorAdapter.read(reader, customScalarAdapters)
      }
      // A __typename that matches none of the three conditions still yields an NgpPlayer, with all
      // three branch fields null.
      return CpuMetrics.NgpPlayer(__typename, asNGPPlayer, asNGPPlayerNotFoundError, asNGPPlayerLookupError)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.NgpPlayer = read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.NgpPlayer) = write(writer, customScalarAdapters, value)

    /**
     * Writes __typename and then the fields of whichever branch is present into the same JSON
     * object; a null branch writes nothing.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.NgpPlayer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onNGPPlayer?.let {
        NgpPlayerAdapter.write(writer, customScalarAdapters, it)
      }
      value.onNGPPlayerNotFoundError?.let {
        NotFoundErrorAdapter.write(writer, customScalarAdapters, it)
      }
      value.onNGPPlayerLookupError?.let {
        LookupErrorAdapter.write(writer, customScalarAdapters, it)
      }
    }

    const val VERSION: Int = 8
  }

  object NgpPlayerAdapter : Adapter<CpuMetrics.OnNGPPlayer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.OnNGPPlayer = read(reader, customScalarAdapters)

    /**
     * Builds the NGPPlayer branch from __typename plus five fragments, all read from the same JSON
     * object.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.OnNGPPlayer {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each fragment adapter starts reading at the beginning of the object and consumes it, so a
      // rewind is needed before every one. Dropping any of these rewinds would leave the next
      // fragment adapter with nothing to read.
      reader.rewind()
      val sendPriority = SendPriorityAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val canSendEvent = CanSendEventAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val latestDiff = LatestDiffAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val logEvent = LogEventAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val build = BuildAdapter.fromJson(reader, customScalarAdapters)
      // This check runs only after all five fragments are read; missingField throws, so no
      // OnNGPPlayer is ever built without a __typename.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return CpuMetrics.OnNGPPlayer(__typename, sendPriority, canSendEvent, latestDiff, logEvent, build)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.OnNGPPlayer) = write(writer, customScalarAdapters, value)

    /**
     * The fragment adapters write their fields directly into the current object and add no key of
     * their own, so the output is one flat object.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.OnNGPPlayer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SendPriorityAdapter.toJson(writer, customScalarAdapters, value.playerFields)
      CanSendEventAdapter.toJson(writer, customScalarAdapters, value.presenceFields)
      LatestDiffAdapter.toJson(writer, customScalarAdapters, value.friendshipFields)
      LogEventAdapter.toJson(writer, customScalarAdapters, value.socialEvidenceFields)
      BuildAdapter.toJson(writer, customScalarAdapters, value.blockFields)
    }

    const val VERSION: Int = 8
  }

  object LookupErrorAdapter : Adapter<CpuMetrics.OnNGPPlayerLookupError> {
    /**
     * __typename and playerId are required, while localizedDescription is optional.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "playerId", "localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.OnNGPPlayerLookupError = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.OnNGPPlayerLookupError {
      var __typename: String? = null
      var __playerId: String? = null
      var __localizedDescription: CpuMetrics.Description? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          // An absent or null localizedDescription stays null. Plain obj() is enough here because
          // ValueRecordAdapter reads its object once.
          2 -> __localizedDescription = ValueRecordAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so a response without __typename or playerId fails here instead of
      // building a partial OnNGPPlayerLookupError.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (__playerId == null) {
        missingField(reader, "playerId")
      }
      return CpuMetrics.OnNGPPlayerLookupError(__typename, __playerId, __localizedDescription)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.OnNGPPlayerLookupError) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.OnNGPPlayerLookupError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("playerId")
      StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
      writer.name("localizedDescription")
      // A null description is written as JSON null, keeping all three keys in the output.
      ValueRecordAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
    }

    const val VERSION: Int = 8
  }

  /**
   * Laid out exactly like LookupErrorAdapter; the only difference is that its description is a
   * CpuMetrics.LocalizedDescription read through ValueHolderAdapter.
   */
  object NotFoundErrorAdapter : Adapter<CpuMetrics.OnNGPPlayerNotFoundError> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "playerId", "localizedDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.OnNGPPlayerNotFoundError = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetrics.OnNGPPlayerNotFoundError {
      var __typename: String? = null
      var __playerId: String? = null
      var __localizedDescription: CpuMetrics.LocalizedDescription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __playerId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __localizedDescription = ValueHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      // A missing playerId throws via missingField, whereas a missing localizedDescription is
      // allowed and simply stays null.
      if (__playerId == null) {
        missingField(reader, "playerId")
      }
      return CpuMetrics.OnNGPPlayerNotFoundError(__typename, __playerId, __localizedDescription)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.OnNGPPlayerNotFoundError) = write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CpuMetrics.OnNGPPlayerNotFoundError) {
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
