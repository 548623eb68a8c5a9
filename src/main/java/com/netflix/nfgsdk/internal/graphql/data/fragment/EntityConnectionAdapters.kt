/*
 * Reads and writes a paged connection as JSON through Apollo adapters. ConnectionAdapter hands the
 * pageInfo object to PageInfoAdapter and each element of the edges array to EdgeAdapter, which
 * passes its node to NodeAdapter. The page-info and node adapters first pick out __typename, then
 * rewind the buffered reader so that a fragment reader takes the same JSON object again. One
 * object therefore fills both the typename and a nested fragment. Writing emits fields in the
 * order they are read, and any required field absent on read ends in missingField.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object EntityConnectionAdapters {

    object ConnectionAdapter: Adapter<CpuFrequencyMetricsCollectorInitializer1> {
        val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")
        const val VERSION = 8
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1 = readConnection(
            reader , customScalarAdapters )
        /**
         * Collects both fields into nullable locals and checks for them only after the object is
         * consumed, so a missing pageInfo is reported ahead of a missing edges.
         */
        fun readConnection(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1 {
            var pageInfo: CpuFrequencyMetricsCollectorInitializer1.getMetric? = null
            var edges: List<CpuFrequencyMetricsCollectorInitializer1.set>? = null
            loop@while (true) {
                // selectName gives the index of the next known name in RESPONSE_NAMES, so fields
                // may arrive in either order; a name seen twice keeps its later value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the page-info object, which lets PageInfoAdapter rewind it
                    // and read it a second time.
                    0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    // Each array element is read as an object by EdgeAdapter; an empty array gives
                    // an empty list, which still passes the null check below.
                    1 -> edges = EdgeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // missingField throws, so after both checks the locals are non-null when passed to the
            // constructor.
            if (pageInfo == null) missingField(reader, "pageInfo")
            if (edges == null) missingField(reader, "edges")
            return CpuFrequencyMetricsCollectorInitializer1(pageInfo, edges)
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer1) = writeConnection(writer,
            customScalarAdapters, value )
        /**
         * Writes only names and values; opening and closing the surrounding object is left to the
         * caller, as obj() does for the nested adapters.
         */
        fun writeConnection(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer1) {
            writer.name("pageInfo")
            // value.set() supplies the page-info object, which is written before edges, matching
            // the order of RESPONSE_NAMES.
            PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.set())
            writer.name("edges")
            EdgeAdapter.obj().list().toJson(writer, customScalarAdapters, value.putMetric())
        }
    }

    object EdgeAdapter: Adapter<CpuFrequencyMetricsCollectorInitializer1.set> {
        val RESPONSE_NAMES: List<String> = listOf("node")
        const val VERSION = 8
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1.set = readEdge(reader,
            customScalarAdapters )
        fun readEdge(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1.set {
            var node: CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics? = null
            // The loop runs while the next matched name is node; any other result ends it, and a
            // repeated node keeps the last value read.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                node = NodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
            }
            if (node == null) missingField(reader, "node")
            return CpuFrequencyMetricsCollectorInitializer1.set(node)
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer1.set) = writeEdge(writer,
            customScalarAdapters, value)
        fun writeEdge(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer1.set) {
            writer.name("node")
            NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.CompositeMetrics())
        }
    }

    object PageInfoAdapter: Adapter<CpuFrequencyMetricsCollectorInitializer1.getMetric> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        const val VERSION = 8
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1.getMetric = readPageInfo(
            reader, customScalarAdapters )
        /**
         * Only __typename is taken in this first pass; any other fields are left for the fragment
         * reader after the rewind.
         */
        fun readPageInfo(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1.getMetric {
            var tmp__typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                tmp__typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            val fragment = start.getMetric.set(reader, customScalarAdapters)
            // This check comes after the fragment read, so a missing __typename is reported only
            // once the fragment reader has finished; missingField throws, so __typename is
            // non-null below.
            val __typename = tmp__typename ?: missingField(reader, "__typename")
            return CpuFrequencyMetricsCollectorInitializer1.getMetric(__typename, fragment)
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer1.getMetric) = writePageInfo(
            writer, customScalarAdapters, value )
        /**
         * __typename goes first, and start.getMetric.putMetric then adds the fragment's fields
         * into the same JSON object without a field name of its own.
         */
        fun writePageInfo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer1.getMetric) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.diff())
            start.getMetric.putMetric(writer, customScalarAdapters, value.set())
        }
    }

    object NodeAdapter: Adapter<CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")
        const val VERSION = 8
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics = readNode(
            reader, customScalarAdapters )
        /**
         * Follows the same two-pass read as readPageInfo, but the rewound object is handed to
         * CpuFrequencyMetricsCollectorInitializer.diff.CompositeMetrics.
         */
        fun readNode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics {
            var tmp__typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                tmp__typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            val fragment = CpuFrequencyMetricsCollectorInitializer.diff.CompositeMetrics(reader, customScalarAdapters)
            val __typename = tmp__typename ?: missingField(reader, "__typename")
            return CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics(__typename, fragment)
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics) = writeNode(
            writer, customScalarAdapters, value )
        fun writeNode(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CpuFrequencyMetricsCollectorInitializer1.CompositeMetrics) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.diff())
            // value.putMetric() carries the node's fragment, whose fields are written next to
            // __typename inside the node object.
            CpuFrequencyMetricsCollectorInitializer.diff.getMetric(writer, customScalarAdapters, value.putMetric())
        }
    }
}
