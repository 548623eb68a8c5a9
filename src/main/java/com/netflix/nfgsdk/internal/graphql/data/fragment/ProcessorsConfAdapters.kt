/*
 * Converts a paginated entity connection between JSON and Kotlin objects with Apollo adapters.
 * Connection reads totalCount, edges and pageInfo. It hands each edge to Edge and the page info to
 * PageInfo, and Edge hands its nullable node to Processor. Processor reads __typename, rewinds,
 * and lets EntityTreatmentAdapters parse the same object as a fragment. Each fromJson loops on
 * selectName until it gets an index outside its names list, then checks required fields with
 * missingField, while toJson writes the same names in list order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object ProcessorsConfAdapters {
  public object Edge : Adapter<PinotEntityConnection.Edge> {
    /**
     * The list order fixes what selectName returns: 0 for cursor and 1 for node.
     */
    public val names: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotEntityConnection.Edge {
      var cursor: String? = null
      var metric: PinotEntityConnection.Node? = null

      while(true) {
        // Any result other than 0 or 1, such as the end of the object, ends the loop and builds
        // the Edge from what was read.
        when (reader.selectName(names)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object so Processor can rewind it, and nullable turns a
          // JSON null node into null without calling Processor.
          1 -> metric = Processor.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> {
            // missingField throws, so cursor is non-null when passed to the constructor, while a
            // missing node simply stays null.
            if(cursor == null) missingField(reader, "cursor")
            return PinotEntityConnection.Edge(
              cursor,
              metric,
            )
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotEntityConnection.Edge) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      // This passes the same buffered, nullable wrapper used when reading, so the round trip stays
      // symmetric.
      Processor.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }

    const val FIELD_COUNT: Int = 8
  }

  public object Processor : Adapter<PinotEntityConnection.Node> {
    /**
     * Only __typename is matched here, and any other key is left for the fragment adapter to read
     * after the rewind.
     */
    public val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotEntityConnection.Node {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter reads the same object again from the start
      reader.rewind()
      val transceiverInfo = EntityTreatmentAdapters.EntityTreatmentAdapter.fromJson(reader, customScalarAdapters)
      // The check runs after the fragment parse, so a missing __typename throws only once the
      // entity fields have been read.
      if(__typename == null) missingField(reader, "__typename")
      return PinotEntityConnection.Node(
        __typename,
        transceiverInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotEntityConnection.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields go into the same JSON object
      // as __typename rather than a nested one.
      EntityTreatmentAdapters.EntityTreatmentAdapter.toJson(writer, customScalarAdapters, value.pinotUIEntity)
    }

    const val FIELD_COUNT: Int = 8
  }

  public object PageInfo : Adapter<PinotEntityConnection.PageInfo> {
    public val names: List<String> = listOf("endCursor", "hasNextPage", "hasPreviousPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotEntityConnection.PageInfo {
      var endCursor: String? = null
      var hasNextPage: Boolean? = null
      var hasPreviousPage: Boolean? = null

      while(true) {
        when (reader.selectName(names)) {
          // endCursor may be JSON null, while both booleans must be present.
          0 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // missingField throws, so mHasNextPage and mHasPreviousPage are non-null Booleans by the
      // time the PageInfo is built.
      if(hasNextPage == null) missingField(reader, "hasNextPage")
      val mHasNextPage = hasNextPage

      if(hasPreviousPage == null) missingField(reader, "hasPreviousPage")
      val mHasPreviousPage = hasPreviousPage

      return PinotEntityConnection.PageInfo(
        endCursor,
        mHasNextPage,
        mHasPreviousPage,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotEntityConnection.PageInfo) {
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }

    const val FIELD_COUNT: Int = 8
  }

  public object Connection : Adapter<PinotEntityConnection> {
    public val names: List<String> = listOf("totalCount", "edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotEntityConnection {
      var totalCount: Int? = null
      var edges: List<PinotEntityConnection.Edge>? = null
      var pageInfo: PinotEntityConnection.PageInfo? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          // The whole edges list may be null, and each element is read through Edge inside its own
          // object wrapper.
          1 -> edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // totalCount and pageInfo are required, so a response missing either throws even when its
      // edges parsed.
      if(totalCount == null) missingField(reader, "totalCount")
      val mTotalCount = totalCount

      if(pageInfo == null) missingField(reader, "pageInfo")
      val mPageInfo = pageInfo

      return PinotEntityConnection(
        mTotalCount,
        edges,
        mPageInfo,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PinotEntityConnection,
    ) {
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      // pageInfo is written without a nullable wrapper, matching the required check on the read
      // side.
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    const val FIELD_COUNT: Int = 8
  }
}
