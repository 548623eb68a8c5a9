/*
 * Converts one page of leaderboard entries between JSON and LeaderboardEntries. EntryFields reads
 * pageInfo and edges. PageInfoAdapter and NodeAdapter each take __typename from their object,
 * rewind it, and pass the whole object to a nested fragment adapter. EdgeAdapter only unwraps the
 * node. The two rewinding adapters are reached through obj(true), which gives them a buffered
 * reader, while edges use plain obj(). Writing walks the same chain and puts __typename before
 * each nested fragment's fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapters for the leaderboardEntries fragment. The fragment's fields share the object of the
 * field that spreads it, so the reader given to EntryFields is positioned inside that object.
 */
object EntryFragmentAdapter {
  object EntryFields : Adapter<LeaderboardEntries> {
    /**
     * selectName results index this list: 0 reads pageInfo and 1 reads edges. Anything else ends
     * the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntries {
      var pageInfo: LeaderboardEntries.PageInfo? = null
      var edges: List<LeaderboardEntries.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read buffered so PageInfoAdapter can rewind. pageInfo is not wrapped in nullable(),
          // and an absent pageInfo throws at the missingField call below.
          0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
          // edges may be null, and so may each item, so [null, {"node": null}] gives [null,
          // Edge(null)].
          1 -> edges = EdgeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws when pageInfo never appeared. A missing edges field just leaves edges null.
      return LeaderboardEntries(pageInfo = pageInfo ?: missingField(reader, "pageInfo"), edges = edges)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntries) {
      writer.name("pageInfo")
      PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      EdgeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object PageInfoAdapter : Adapter<LeaderboardEntries.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntries.PageInfo {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the object's start so the page info fragment adapter reads every field,
      // including the __typename just consumed.
      reader.rewind()
      val pageInfo = PageInfoAdapters.PageInfoAdapter.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the nested adapter has read the object.
      return LeaderboardEntries.PageInfo(__typename ?: missingField(reader, "__typename"), pageInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntries.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The nested adapter writes its fields into the same open object, right after __typename.
      PageInfoAdapters.PageInfoAdapter.toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object EdgeAdapter : Adapter<LeaderboardEntries.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntries.Edge {
      var node: LeaderboardEntries.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because NodeAdapter rewinds. A JSON null or absent node gives Edge(null).
          0 -> node = NodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LeaderboardEntries.Edge(node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntries.Edge) {
      writer.name("node")
      NodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object NodeAdapter : Adapter<LeaderboardEntries.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntries.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as PageInfoAdapter: the entry adapter reads the node from its start,
      // __typename included.
      reader.rewind()
      val entry = CpuFrequencyMetricsCollectorInitializer.LeaderboardEntryAdapter.fromJson(reader, customScalarAdapters)
      return LeaderboardEntries.Node(__typename ?: missingField(reader, "__typename"), entry)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntries.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The entry's fields go into the node object after __typename, with no object of their own.
      CpuFrequencyMetricsCollectorInitializer.LeaderboardEntryAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
    }
  }
}
