/*
 * Reads the JSON of an ngpPlayers response into CpuMetricsCollectorInitializer objects and writes
 * them back, with one Apollo Adapter for each nested object. Parsing starts at NgpPlayersAdapter,
 * which reads a nullable list of buffered objects through PlayerResultAdapter. PlayerResultAdapter
 * reads __typename, then rewinds and passes the same object to NgpPlayerAdapter,
 * NotFoundErrorAdapter or LookupErrorAdapter for each type that matches. NgpPlayerAdapter goes
 * down into PlayerAdapter and AppAdapter for presence, while the two error adapters read their
 * description through ValueAdapter or LookupValueAdapter. Each fromJson fills local variables in
 * whatever order keys arrive and builds its result only after its loop ends.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.CpuMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.ExternalControllerConnected
import com.netflix.nfgsdk.internal.graphql.data.type.PresenceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.ExternalControllerConnectedAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.PresenceStatus_ResponseAdapter as PresenceStatusAdapter

object Request {

//region ngpPlayers
object NgpPlayersAdapter : Adapter<CpuMetricsCollectorInitializer.Data> {
  /**
   * selectName returns a key's position in this list, so each when branch below has to use that
   * same index; reordering the list without the branches would send values to the wrong variable.
   */
  val selectionNames = listOf(
  "ngpPlayers",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializer.Data {
    // Stays null when the key is absent or is JSON null, and Data is built with that null.
    var _ngpPlayers: List<CpuMetricsCollectorInitializer.NgpPlayer>? = null
                    // The loop ends as soon as selectName returns anything other than a listed
                    // index.
                    while (true) { when(reader.selectName(selectionNames)) {
      // obj(true) buffers each array element, which is what lets PlayerResultAdapter call rewind
      // on it; list() reads the JSON array, and nullable() turns a JSON null into a null list.
      0 -> _ngpPlayers = PlayerResultAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
      else -> break
    } }
                    return CpuMetricsCollectorInitializer.Data(_ngpPlayers)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuMetricsCollectorInitializer.Data) {
    writer.name("ngpPlayers")
    // Uses the same wrapper chain as reading, so a null list is written as JSON null and each
    // element is wrapped in its own object.
    PlayerResultAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.ngpPlayers)
  }
}

//endregion ngpPlayers

//region playerResult
object PlayerResultAdapter : Adapter<CpuMetricsCollectorInitializer.NgpPlayer> {
  val selectionNames = listOf(
  "__typename",
  )

  /**
   * Example: {"__typename":"NGPPlayerNotFoundError","playerId":"p1"} gives
   * NgpPlayer("NGPPlayerNotFoundError", null, OnNGPPlayerNotFoundError(...), null), because only
   * the second type test passes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializer.NgpPlayer {
    var _typename: String? = null
                    // Only __typename is selected here, so the first pass picks up the type and
                    // leaves the other fields for the adapters below.
                    while (true) { when(reader.selectName(selectionNames)) {
      0 -> _typename = StringAdapter.fromJson(reader,customScalarAdapters)
      else -> break
    } }
                    // The type tests below need a type name, so an object without __typename stops
                    // with an IllegalStateException carrying this message.
                    check(_typename != null) { "__typename was not found" }
                    // All three start null, and each is set only when its type test passes, so the
                    // fields of the result show which shapes matched.
                    var _ngpPlayer: CpuMetricsCollectorInitializer.OnNGPPlayer? = null
                    var _notFoundError: CpuMetricsCollectorInitializer.OnNGPPlayerNotFoundError? = null
                    var _lookupError: CpuMetricsCollectorInitializer.OnNGPPlayerLookupError? = null
                    // each matching type re-reads the buffered object from its start
                    if(possibleTypes("NGPPlayer").evaluate(customScalarAdapters.falseVariables,_typename,customScalarAdapters.deferredFragmentIdentifiers,null)) {
      // The first loop has already moved the reader past the fields, so it must be rewound before
      // the object is read a second time.
      reader.rewind()
      _ngpPlayer = NgpPlayerAdapter.fromJson(reader, customScalarAdapters)
    }

    if(possibleTypes("NGPPlayerNotFoundError").evaluate(customScalarAdapters.falseVariables,_typename,customScalarAdapters.deferredFragmentIdentifiers,null)) {
      reader.rewind()
      _notFoundError = NotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
    }

    if(possibleTypes("NGPPlayerLookupError").evaluate(customScalarAdapters.falseVariables,_typename,customScalarAdapters.deferredFragmentIdentifiers,null)) {
      reader.rewind()
      _lookupError = LookupErrorAdapter.fromJson(reader, customScalarAdapters)
    }

                    // The result keeps the raw type name next to the parsed parts, and toJson
                    // writes that name back.
                    return CpuMetricsCollectorInitializer.NgpPlayer(_typename,_ngpPlayer,_notFoundError,_lookupError)
  }

  /**
   * Writes no begin or end of object itself; the obj wrapper used by the caller supplies them, and
   * the fields of each non-null part are written into that same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuMetricsCollectorInitializer.NgpPlayer) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.ngpPlayer?.let { NgpPlayerAdapter.toJson(writer, customScalarAdapters, it) }
    value.notFoundError?.let { NotFoundErrorAdapter.toJson(writer, customScalarAdapters, it) }
    value.lookupError?.let { LookupErrorAdapter.toJson(writer, customScalarAdapters, it) }
  }
}

//endregion playerResult

//region __ngpPlayer__
object NgpPlayerAdapter : Adapter<CpuMetricsCollectorInitializer.OnNGPPlayer> {
  val selectionNames = listOf(
  "id",
  "presence",
  )

    /**
     * Example: {"id":"a","presence":null} gives OnNGPPlayer("a", null); leaving out "id" raises an
     * error instead.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializer.OnNGPPlayer {
    var _id: String? = null
    var _presence: CpuMetricsCollectorInitializer.Presence? = null
                    while (true) { when(reader.selectName(selectionNames)) {
      0 -> _id = StringAdapter.fromJson(reader,customScalarAdapters)
      // obj() makes PlayerAdapter read a nested JSON object, and nullable() lets a JSON null
      // presence pass as null.
      1 -> _presence = PlayerAdapter.obj().nullable().fromJson(reader,customScalarAdapters)
      else -> break
    } }
                    // missingField throws, so _id is known to be non-null when the constructor
                    // call below runs.
                    if (_id == null) missingField(reader, "id")
    return CpuMetricsCollectorInitializer.OnNGPPlayer(_id,_presence)
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuMetricsCollectorInitializer.OnNGPPlayer) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("presence")
    // A null presence is written as an explicit JSON null, not left out.
    PlayerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.presence)
  }
}

//endregion __ngpPlayer__

//region __notFoundError__
object NotFoundErrorAdapter : Adapter<CpuMetricsCollectorInitializer.OnNGPPlayerNotFoundError> {
  val selectionNames = listOf(
  "__typename",
  "playerId",
  "localizedDescription",
  )

    /**
     * __typename and playerId are required; a missing localizedDescription, or a null one, just
     * leaves the description null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializer.OnNGPPlayerNotFoundError {
    var _typename: String? = null
    var _playerId: String? = null
    var _localizedDescription: CpuMetricsCollectorInitializer.NotFoundErrorDescription? = null
                    while (true) { when(reader.selectName(selectionNames)) {
      0 -> _typename = StringAdapter.fromJson(reader,customScalarAdapters)
      1 -> _playerId = StringAdapter.fromJson(reader,customScalarAdapters)
      // The description is a nested object that ValueAdapter reads, not a plain string.
      2 -> _localizedDescription = ValueAdapter.obj().nullable().fromJson(reader,customScalarAdapters)
      else -> break
    } }
                    // The required checks run only after the whole object has been read, so the
                    // keys can come in any order.
                    if (_typename == null) missingField(reader, "__typename")
                    if (_playerId == null) missingField(reader, "playerId")
    return CpuMetricsCollectorInitializer.OnNGPPlayerNotFoundError(_typename,_playerId,_localizedDescription)
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuMetricsCollectorInitializer.OnNGPPlayerNotFoundError) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("playerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
    writer.name("localizedDescription")
    // The key is always written, even when the description is null.
    ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
  }
}

//endregion __notFoundError__

//region __lookupError__
object LookupErrorAdapter : Adapter<CpuMetricsCollectorInitializer.OnNGPPlayerLookupError> {
  val selectionNames = listOf(
  "__typename",
  "playerId",
  "localizedDescription",
  )

    /**
     * Same steps as NotFoundErrorAdapter; it differs only in reading its description through
     * LookupValueAdapter into a LookupErrorDescription.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializer.OnNGPPlayerLookupError {
    var _typename: String? = null
    var _playerId: String? = null
    var _localizedDescription: CpuMetricsCollectorInitializer.LookupErrorDescription? = null
                    while (true) { when(reader.selectName(selectionNames)) {
      0 -> _typename = StringAdapter.fromJson(reader,customScalarAdapters)
      1 -> _playerId = StringAdapter.fromJson(reader,customScalarAdapters)
      // A JSON null here gives a null description, not a LookupErrorDescription holding a null
      // value.
      2 -> _localizedDescription = LookupValueAdapter.obj().nullable().fromJson(reader,customScalarAdapters)
      else -> break
    } }
                    if (_typename == null) missingField(reader, "__typename")
                    if (_playerId == null) missingField(reader, "playerId")
    return CpuMetricsCollectorInitializer.OnNGPPlayerLookupError(_typename,_playerId,_localizedDescription)
  }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuMetricsCollectorInitializer.OnNGPPlayerLookupError) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("playerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.playerId)
    writer.name("localizedDescription")
    LookupValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
  }
}

//endregion __lookupError__

//region lookupValue
object LookupValueAdapter : Adapter<CpuMetricsCollectorInitializer.LookupErrorDescription> {
  val selectionNames = listOf(
  "value",
  )

  /**
   * Example: {"value":null} and {} both give LookupErrorDescription(null), because
   * NullableStringAdapter and a missing key both leave _value null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializer.LookupErrorDescription {
    var _value: String? = null
                    while (true) { when(reader.selectName(selectionNames)) {
      0 -> _value = NullableStringAdapter.fromJson(reader,customScalarAdapters)
      else -> break
    } }
    return CpuMetricsCollectorInitializer.LookupErrorDescription(_value)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuMetricsCollectorInitializer.LookupErrorDescription) {
    writer.name("value")
    // Always writes the value key, using JSON null when value is null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}

//endregion lookupValue

//region value
object ValueAdapter : Adapter<CpuMetricsCollectorInitializer.NotFoundErrorDescription> {
  val selectionNames = listOf(
  "value",
  )

  /**
   * Same as LookupValueAdapter, but the result type is NotFoundErrorDescription.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializer.NotFoundErrorDescription {
    var _value: String? = null
                    while (true) { when(reader.selectName(selectionNames)) {
      0 -> _value = NullableStringAdapter.fromJson(reader,customScalarAdapters)
      else -> break
    } }
    return CpuMetricsCollectorInitializer.NotFoundErrorDescription(_value)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuMetricsCollectorInitializer.NotFoundErrorDescription) {
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}

//endregion value

//region app
object AppAdapter : Adapter<CpuMetricsCollectorInitializer.App> {
  val selectionNames = listOf(
  "type",
  "title",
  )

  /**
   * Both fields are optional, so {} gives App(null, null).
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializer.App {
    var _type: ExternalControllerConnected? = null
    var _title: String? = null
                    while (true) { when(reader.selectName(selectionNames)) {
      // The type field is converted by ExternalControllerConnectedAdapter, and nullable() accepts
      // a JSON null for it.
      0 -> _type = ExternalControllerConnectedAdapter.nullable().fromJson(reader,customScalarAdapters)
      1 -> _title = NullableStringAdapter.fromJson(reader,customScalarAdapters)
      else -> break
    } }
    return CpuMetricsCollectorInitializer.App(_type,_title)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuMetricsCollectorInitializer.App) {
    writer.name("type")
    ExternalControllerConnectedAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}

//endregion app

//region Player
object PlayerAdapter : Adapter<CpuMetricsCollectorInitializer.Presence> {
  val selectionNames = listOf(
  "status",
  "activeAt",
  "app",
  "isPlayingSameGame",
  )

    /**
     * All four fields are nullable and none is required, so an empty object gives a Presence whose
     * fields are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuMetricsCollectorInitializer.Presence {
    var _status: PresenceStatus? = null
    var _activeAt: Any? = null
    var _app: CpuMetricsCollectorInitializer.App? = null
    var _isPlayingSameGame: Boolean? = null
                    while (true) { when(reader.selectName(selectionNames)) {
      // The status is read through PresenceStatus_ResponseAdapter under its local alias, with
      // nullable() for JSON null.
      0 -> _status = PresenceStatusAdapter.nullable().fromJson(reader,customScalarAdapters)
      // activeAt is kept as an untyped value: NullableAnyAdapter returns whatever JSON value it
      // finds without converting it.
      1 -> _activeAt = NullableAnyAdapter.fromJson(reader,customScalarAdapters)
      // app is a nested object read by AppAdapter; a JSON null for it gives a null app.
      2 -> _app = AppAdapter.obj().nullable().fromJson(reader,customScalarAdapters)
      3 -> _isPlayingSameGame = NullableBooleanAdapter.fromJson(reader,customScalarAdapters)
      else -> break
    } }
    return CpuMetricsCollectorInitializer.Presence(_status,_activeAt,_app,_isPlayingSameGame)
  }

  /**
   * Writes all four keys in a fixed order, whatever order they were read in, and writes null
   * fields as JSON null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuMetricsCollectorInitializer.Presence) {
    writer.name("status")
    PresenceStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    writer.name("activeAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.activeAt)
    writer.name("app")
    AppAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.app)
    writer.name("isPlayingSameGame")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayingSameGame)
  }
}

//endregion Player
}
