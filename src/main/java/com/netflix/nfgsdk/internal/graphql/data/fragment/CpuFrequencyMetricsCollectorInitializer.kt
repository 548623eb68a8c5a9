/*
 * Converts leaderboard entries between JSON and LeaderboardEntry objects using Apollo adapters.
 * LeaderboardEntryAdapter reads the four entry fields by name and passes the nested player object
 * to PlayerAdapter through a buffered obj wrapper. PlayerAdapter reads __typename, rewinds to the
 * start of the same object and hands it again to ExclusiveActionSession.ExclusiveActionAdapter, so
 * the fragment fields come from that same JSON object. Writing follows the same path and field
 * order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object CpuFrequencyMetricsCollectorInitializer {
  /**
   * Adapter for a leaderboard entry
   */
  object LeaderboardEntryAdapter : Adapter<LeaderboardEntry> {
    /**
     * The Apollo Adapter fromJson implementation
     *
     * @return an instance of [LeaderboardEntry]
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardEntry {
      var position: Int? = null
      var rank: Int? = null
      var statValueAsInt: Int? = null
      var player: LeaderboardEntry.Player? = null
      while (true) {
        // selectName returns the position of the current name in RESPONSE_NAMES, so indices 0 to 3
        // follow that list's order and any other result ends the loop; reordering the list without
        // the branches would assign values to the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> position = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> statValueAsInt = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the player object, which PlayerAdapter needs because it rewinds the
          // reader to read that object twice.
          3 -> player = PlayerAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked only after the loop, so they may arrive in any order; a field
      // that never appeared is still null here and goes to missingField.
      if (position == null) {
        missingField(reader, "position")
      }
      if (rank == null) {
        missingField(reader, "rank")
      }
      if (statValueAsInt == null) {
        missingField(reader, "statValueAsInt")
      }
      if (player == null) {
        missingField(reader, "player")
      }
      return LeaderboardEntry(
          position = position,
          rank = rank,
          statValueAsInt = statValueAsInt,
          player = player
      )
    }

    /**
     * The Apollo Adapter toJson implementation
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardEntry
    ) {
      writer.name("position")
      IntAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("rank")
      IntAdapter.toJson(writer, customScalarAdapters, value.rank)

      writer.name("statValueAsInt")
      IntAdapter.toJson(writer, customScalarAdapters, value.statValueAsInt)

      writer.name("player")
      PlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
    }

    val RESPONSE_NAMES: List<String> = listOf("position", "rank", "statValueAsInt",
        "player")

    const val VERSION: Int = 8
  }

  /**
   * Adapter for the player associated with the leaderboard entry
   */
  object PlayerAdapter : Adapter<LeaderboardEntry.Player> {
    /**
     * The Apollo Adapter fromJson implementation
     *
     * @return an instance of [LeaderboardEntry.Player]
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardEntry.Player {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Moves back to the start of the buffered object so the fragment adapter sees every field,
      // not just those after __typename.
      reader.rewind()
      val exclusiveAction =
          ExclusiveActionSession.ExclusiveActionAdapter.fromJson(reader, customScalarAdapters)
      if (typename == null) {
        missingField(reader, "__typename")
      }

      return LeaderboardEntry.Player(
        typename = typename,
        publicUser = exclusiveAction
      )
    }

    /**
     * The Apollo Adapter toJson implementation
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardEntry.Player
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      // No new object is opened here, so the fragment's fields are written into the same JSON
      // object right after __typename.
      ExclusiveActionSession.ExclusiveActionAdapter.toJson(writer, customScalarAdapters, value.publicUser)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    const val VERSION: Int = 8
  }
}
