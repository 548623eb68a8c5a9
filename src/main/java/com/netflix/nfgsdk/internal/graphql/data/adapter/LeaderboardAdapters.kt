/*
 * Converts GraphQL JSON responses for three queries to and from their Kotlin data classes, and
 * writes one query's variables. Each adapter reads one object by looping over selectName until the
 * object ends, builds the result, and writes its fields back by name. Where a type condition or
 * fragment shares an object with __typename, the parent reads __typename first, rewinds the reader
 * and hands the same object to a child adapter. Parents wrap such children in obj(true) because
 * that buffered object is what makes the rewind possible.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery as LeaderboardPreviousOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.fragment.EntryFragmentAdapter
import com.apollographql.apollo.api.IntAdapter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery as LeaderboardQuery
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.list
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsSentQuery.FriendshipSentInvitation as CreatedAtReceiver
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsSentQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsSentQuery.OnNGPCurrentPlayer as IdInvitations
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsSentQuery.NgpCurrentPlayer
import com.netflix.nfgsdk.internal.graphql.data.FriendshipInvitationsSentQuery.Receiver as TypedValue

/**
 * Groups the adapters as nested objects; their fields are read-only lists and all parse state
 * lives in local variables, so one instance serves every call.
 */
object LeaderboardAdapters {
  /**
   * Root adapter for the current-player entry query, whose response holds the single optional
   * field ngpLeaderboard.
   */
  object LeaderboardFieldAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data {
      var _ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard? =
        null
      while (true) {
        // selectName returns the index of the next key found in RESPONSE_NAMES and skips keys not
        // listed; it returns -1 once the object has no more keys, which falls into else and ends
        // the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole leaderboard object so LeaderboardAdapter can rewind it,
          // and nullable() turns a JSON null into a null field instead of an error.
          0 ->
            _ngpLeaderboard =
              LeaderboardAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
          else -> break
          }
      }
      // An absent key and a JSON null both leave ngpLeaderboard null; there is no missingField
      // check because the field is optional.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data(ngpLeaderboard =
                                                                             _ngpLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data) {
      // Only the key and value are written; beginning and ending the enclosing object is left to
      // the caller or to an obj wrapper.
      writer.name(RESPONSE_NAMES[0])
      LeaderboardAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.ngpLeaderboard)
    }

    /**
     * The position of each key sets the index that selectName reports in fromJson, so index 0
     * means ngpLeaderboard.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "ngpLeaderboard"
    )
  }

  /**
   * Reads the polymorphic leaderboard: first __typename, then, for NGPLeaderboard only, its fields
   * taken from the same object.
   */
  object LeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard {
      var __typename: String? = null
      var playerLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard? = null
      while (true) {
        // On this first pass every other key, including name and currentPlayerEntry, is skipped.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
          }
      }
      // __typename is needed to evaluate the type condition, so parsing stops with an
      // IllegalStateException when it is absent.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The leaderboard fields are only read when the object is of the matching type.
      if ((possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null))) {
        // The first pass left the reader at the end of the object; rewind moves it back to the
        // first key, which works only because the parent wrapped this adapter in obj(true).
        reader.rewind()
        playerLeaderboard = PlayerLeaderboardAdapter.fromJson(reader,
          customScalarAdapters)
      }
      // For example, __typename "NGPLeaderboard" yields onNGPLeaderboard with name and entry,
      // while any other type name keeps only __typename and leaves onNGPLeaderboard null.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard(__typename =
                                                                                    __typename, onNGPLeaderboard = playerLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard) {
      // The fragment's fields go into the same object right after __typename, matching the rewind
      // in fromJson; a null onNGPLeaderboard writes only __typename.
      writer.name(RESPONSE_NAMES[0])
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onNGPLeaderboard?.let { PlayerLeaderboardAdapter.toJson(writer, customScalarAdapters,
        it) }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Reads the NGPLeaderboard-only fields from the rewound object; the __typename key seen again on
   * this pass is skipped by selectName.
   */
  object PlayerLeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard {
      var name: String? = null
      var currentPlayerEntry: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // The entry is buffered so EntryAdapter can rewind it, and it may be null.
          1 ->
            currentPlayerEntry =
              EntryAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
          else -> break
          }
      }
      // name is required, so an absent key makes missingField raise an error naming it, while a
      // null currentPlayerEntry is accepted.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard(name =
                                                                             name ?: missingField(reader, RESPONSE_NAMES[0]), currentPlayerEntry =
                                                                                                                               currentPlayerEntry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard) {
      // __typename is not written here because LeaderboardAdapter has already written it into the
      // same object.
      writer.name(RESPONSE_NAMES[0])
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name(RESPONSE_NAMES[1])
      EntryAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.currentPlayerEntry)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "currentPlayerEntry"
    )
  }

  /**
   * Reads the current player's entry: __typename, then, for NGPLeaderboard_Entry only, the entry
   * fragment from the same object.
   */
  object EntryAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry> {
    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
          }
      }
      // Same required-__typename rule as LeaderboardAdapter.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The entry fragment is only read when the object is of the matching type.
      val leaderboardEntryFragment =
        if ((possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.falseVariables, __typename,
            customScalarAdapters.deferredFragmentIdentifiers, null))) {
          // This rewind relies on PlayerLeaderboardAdapter having wrapped this adapter in
          // obj(true).
          reader.rewind()
          CpuFrequencyMetricsCollectorInitializer.LeaderboardEntryAdapter.fromJson(reader,
            customScalarAdapters)
        } else {
          null
        }
      // The second, positional argument is the fragment, which toJson reads back as
      // leaderboardEntry; it is null for any type other than NGPLeaderboard_Entry.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry(__typename,
        leaderboardEntryFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry) {
      writer.name(RESPONSE_NAMES[0])
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the entry object after __typename; with no fragment
      // only __typename is written.
      value.leaderboardEntry?.let {
        CpuFrequencyMetricsCollectorInitializer.LeaderboardEntryAdapter.toJson(writer, customScalarAdapters, it)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

    /**
     * Root adapter for the previous-occurrence query; fromJson and toJson only delegate to read
     * and write, which other adapters can call directly.
     */
    object PreviousOccurrenceAdapter : Adapter<LeaderboardPreviousOccurrenceQuery.Data> {
        /**
         * Index 0 is the only key read; write uses the same string as a literal, so both must
         * change together.
         */
        val RESPONSE_NAMES = listOf("ngpLeaderboard_previousOccurrence")
        val SIZE_HINT = 8

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.Data {
            return read(reader, adapters)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.Data {
            var previousOccurrence: LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffered so MetricAdapter can rewind it; an absent key or a JSON null leaves
                    // previousOccurrence null.
                    0 -> previousOccurrence = MetricAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            return LeaderboardPreviousOccurrenceQuery.Data(previousOccurrence)
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.Data) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.Data) {
            writer.name("ngpLeaderboard_previousOccurrence")
            MetricAdapter.obj(true).nullable().toJson(writer, adapters, value.ngpLeaderboard_previousOccurrence)
        }
    }
    /**
     * Reads the previous occurrence's __typename and, for NGPLeaderboard only, the name and
     * entries from the same object.
     */
    object MetricAdapter : Adapter<LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence> {
        val RESPONSE_NAMES = listOf("__typename")
        val SIZE_HINT = 8

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence {
            return read(reader, adapters)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence {
            var __typename: String? = null
            var onNGPLeaderboard: LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            // Without __typename the type condition cannot be evaluated, so parsing stops here.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // The inline fragment's fields are read again from the start of the same object
            if (possibleTypes("NGPLeaderboard").evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
                // The rewind works because PreviousOccurrenceAdapter wrapped this adapter in
                // obj(true); NamedEntriesAdapter.read is then called directly, without obj,
                // because the reader is already inside this object.
                reader.rewind()
                onNGPLeaderboard = NamedEntriesAdapter.read(reader, adapters)
            }
            // A __typename other than NGPLeaderboard produces an object whose onNGPLeaderboard is
            // null.
            return LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence(
                __typename,
                onNGPLeaderboard
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            // NamedEntriesAdapter.write adds name and playerCentricEntries to the object that
            // already holds __typename.
            value.onNGPLeaderboard?.let { NamedEntriesAdapter.write(writer, adapters, it) }
        }
    }
    /**
     * Reads the leaderboard's name and its optional playerCentricEntries connection from the
     * rewound previous-occurrence object.
     */
    object NamedEntriesAdapter : Adapter<LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard> {
        val RESPONSE_NAMES = listOf("name", "playerCentricEntries")
        val SIZE_HINT = 8

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard {
            return read(reader, adapters)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard {
            var name: String? = null
            var playerCentricEntries: LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries? = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> name = StringAdapter.fromJson(reader, adapters)
                    // Buffered so EntriesConnectionAdapter can rewind it; an absent key or a JSON
                    // null leaves the connection null.
                    1 -> playerCentricEntries = EntriesConnectionAdapter.obj(true).nullable().fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            // missingField raises an error when name never appeared, so past this check name is
            // non-null.
            if (name == null) {
                missingField(reader, "name")
            }

            return LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard(
                name,
                playerCentricEntries
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard) {
            write(writer, adapters, value)
        }

        /**
         * The keys are literals that must stay equal to RESPONSE_NAMES, or written JSON would no
         * longer read back.
         */
        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.OnNGPLeaderboard) {
            writer.name("name")
            StringAdapter.toJson(writer, adapters, value.name)
            writer.name("playerCentricEntries")
            EntriesConnectionAdapter.obj(true).nullable().toJson(writer, adapters, value.playerCentricEntries)
        }
    }
    /**
     * Reads the entries connection: __typename, then, for NGPLeaderboard_EntriesConnection only,
     * the LeaderboardEntries fragment through EntryFragmentAdapter.EntryFields.
     */
    object EntriesConnectionAdapter : Adapter<LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries> {
        val RESPONSE_NAMES = listOf("__typename")
        val SIZE_HINT = 8

        override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries {
            return read(reader, adapters)
        }

        fun read(reader: JsonReader, adapters: CustomScalarAdapters): LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries {
            var __typename: String? = null
            var onNGPLeaderboard_EntriesConnection: LeaderboardEntries?  = null
            loop@while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, adapters)
                    else -> break@loop
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // The fragment's fields are read again from the start of the same object
            if (possibleTypes("NGPLeaderboard_EntriesConnection").evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
                // This rewind relies on NamedEntriesAdapter having wrapped this adapter in
                // obj(true).
                reader.rewind()
                onNGPLeaderboard_EntriesConnection = EntryFragmentAdapter.EntryFields.fromJson(reader, adapters)
            }
            // Any other __typename leaves the LeaderboardEntries fragment null.
            return LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries(
                __typename,
                onNGPLeaderboard_EntriesConnection
            )
        }

        override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries) {
            write(writer, adapters, value)
        }

        fun write(writer: JsonWriter, adapters: CustomScalarAdapters, value: LeaderboardPreviousOccurrenceQuery.PlayerCentricEntries) {
            writer.name("__typename")
            StringAdapter.toJson(writer, adapters, value.__typename)
            // The fragment's fields follow __typename in the same connection object, and nothing
            // more is written when the fragment is null.
            value.leaderboardEntries?.let { EntryFragmentAdapter.EntryFields.toJson(writer, adapters, it) }
        }
    }

  
  /**
   * Writes the two variables of LeaderboardQuery as name/value pairs; the writer must already be
   * inside an open object, since nothing here begins or ends one.
   */
  @JvmStatic
  fun serializeVariables(writer: JsonWriter, value: LeaderboardQuery, customScalarAdapters: CustomScalarAdapters) {
    writer.name("leaderboardName")
    StringAdapter.toJson(writer, customScalarAdapters, value.leaderboardName)
    writer.name("maxEntries")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxEntries)
  }

    /**
     * Root adapter for the sent-invitations query, whose single field ngpCurrentPlayer is
     * optional.
     */
    object CurrentPlayerAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
          return readCurrentPlayer(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data
        ) {
          writeCurrentPlayer(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "ngpCurrentPlayer"
        )

        fun readCurrentPlayer(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
          var ngpCurrentPlayer: NgpCurrentPlayer? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // Buffered so PlayerAdapter can rewind it; an absent key or a JSON null leaves the
              // player null.
              0 -> ngpCurrentPlayer = PlayerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return Data(
            ngpCurrentPlayer
          )
        }

        fun writeCurrentPlayer(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: Data
        ) {
          writer.name("ngpCurrentPlayer")
          PlayerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlayer)
        }
      }

    /**
     * Reads the current player: __typename, then its id and sent invitations from the same object.
     */
    object PlayerAdapter : Adapter<NgpCurrentPlayer> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            NgpCurrentPlayer {
          return readPlayer(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpCurrentPlayer
        ) {
          writePlayer(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

        fun readPlayer(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpCurrentPlayer {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Rewind so the remaining fields are read from the same object
          reader.rewind()
          // No possibleTypes check is made here, so the id and invitation fields are read for
          // every player object, whatever its __typename.
          val getId = IdInvitationsAdapter.readIdInvitations(reader, customScalarAdapters)
          // The fragment is read before __typename is checked, so when both __typename and id are
          // absent the error names id first.
          return NgpCurrentPlayer(
            __typename ?: missingField(reader, "__typename"),
            getId
          )
        }

        fun writePlayer(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: NgpCurrentPlayer
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The id and friendshipSentInvitations keys follow __typename in the same player object.
          IdInvitationsAdapter.writeIdInvitations(writer, customScalarAdapters, value.onNGPCurrentPlayer)
        }
      }

    /**
     * Reads and writes the player's id and list of sent invitations; both are required.
     */
    object IdInvitationsAdapter : Adapter<IdInvitations> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            IdInvitations {
          return readIdInvitations(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: IdInvitations
        ) {
          writeIdInvitations(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "id",
          "friendshipSentInvitations"
        )

        fun readIdInvitations(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            IdInvitations {
          var id: String? = null
          var friendshipSentInvitations: List<CreatedAtReceiver>? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
              // Each element is read with obj() unbuffered, since CreatedAtReceiverAdapter reads
              // its keys in one pass; an empty JSON array yields an empty list, which counts as
              // present.
              1 -> friendshipSentInvitations = CreatedAtReceiverAdapter.obj().list().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // The checks run in argument order, so if both keys are absent the error names id.
          return IdInvitations(
            id ?: missingField(reader, "id"),
            friendshipSentInvitations ?: missingField(reader,
                "friendshipSentInvitations")
          )
        }

        fun writeIdInvitations(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: IdInvitations
        ) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)

          writer.name("friendshipSentInvitations")
          // The list is written in stored order, each element as its own object.
          CreatedAtReceiverAdapter.obj().list().toJson(writer,
              customScalarAdapters, value.friendshipSentInvitations)
        }
      }

    /**
     * Reads and writes one sent invitation: its createdAt value and its receiver.
     */
    object CreatedAtReceiverAdapter : Adapter<CreatedAtReceiver> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CreatedAtReceiver {
          return readCreatedAtReceiver(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CreatedAtReceiver
        ) {
          writeCreatedAtReceiver(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "createdAt",
          "receiver"
        )

        fun readCreatedAtReceiver(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters): CreatedAtReceiver {
          var createdAt: Any? = null
          var receiver: TypedValue? = null

          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // createdAt is read with AnyAdapter, so the raw JSON value is kept without any
              // scalar conversion.
              0 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
              // Buffered so TypedValueAdapter can rewind it; it is not wrapped in nullable(),
              // which matches the required check below.
              1 -> receiver = TypedValueAdapter.obj(true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // Both fields are required, checked createdAt first.
          return CreatedAtReceiver(
            createdAt ?: missingField(reader, "createdAt"),
            receiver ?: missingField(reader, "receiver")
          )
        }

        fun writeCreatedAtReceiver(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: CreatedAtReceiver
        ) {
          writer.name("createdAt")
          AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)

          writer.name("receiver")
          TypedValueAdapter.obj(true).toJson(writer, customScalarAdapters, value.receiver)
        }
      }

    /**
     * Reads the receiver's __typename, then the player profile fragment from the same object.
     */
    object TypedValueAdapter : Adapter<TypedValue> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TypedValue {
          return readTypedValue(reader, customScalarAdapters)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TypedValue
        ) {
          writeTypedValue(writer, customScalarAdapters, value)
        }

        val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

        fun readTypedValue(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            TypedValue {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Rewind so the fragment fields are read from the same object
          reader.rewind()
          // The profile fragment is read from the rewound receiver object whatever its __typename.
          val receiverFragment =
              com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragmentAdapter.PlayerProfileAdapter.fromJson(reader, customScalarAdapters)
          // __typename is only checked after the fragment has been read.
          return TypedValue(
            __typename ?: missingField(reader, "__typename"),
            receiverFragment
          )
        }

        fun writeTypedValue(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: TypedValue
        ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The profile fragment's fields are written after __typename into the receiver object.
          com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragmentAdapter.PlayerProfileAdapter.toJson(writer, customScalarAdapters, value.playerFields)
        }
      }
}
