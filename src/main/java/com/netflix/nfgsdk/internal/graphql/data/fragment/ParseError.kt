/*
 * Reads and writes the JSON for PinotSectionListPage results with Apollo adapters. ContentAdapter handles
 * the top object: it reads __typename and an optional sections object through ConnectionAdapter,
 * then rewinds and parses the same object as a JSONException.AuthFailureError fragment.
 * ConnectionAdapter reads totalCount, a nullable list of edges through EntityAdapter, and a
 * required pageInfo through PageInfoAdapter. EntityAdapter reads __typename and then rewinds into
 * a NoConnectionError.SectionEdge fragment, which is why ConnectionAdapter wraps it in a buffered
 * obj(true). The toJson methods write fields in the order the readers expect, with fragment fields
 * merged into the enclosing object.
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

object ParseError {

    /**
     * Reads one element of the edges list; the reader it gets must be able to rewind, which
     * ConnectionAdapter arranges by wrapping this adapter with obj(true).
     */
    object EntityAdapter : Adapter<PinotSectionListPage.Edge> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionListPage.Edge {
            var __typename: String? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // Only __typename is picked out here; the section edge's own fields are left
                    // for the fragment read after the rewind.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment is read from the start of the same object.
            reader.rewind()
            // The edge and its sectionEdge are both built from one JSON object, so the fragment
            // sees every field of that object, not only the ones the loop selected.
            val sectionEdge = PinotSectionEdgeResponseAdapter.EdgeAdapter.fromJson(reader, customScalarAdapters)

            // A missing __typename makes missingField throw rather than producing an Edge without
            // a type.
            return PinotSectionListPage.Edge(
                __typename = __typename ?: missingField(reader, "__typename"),
                pinotSectionEdge = sectionEdge
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionListPage.Edge) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // No writer.name comes before this call, so the fragment's fields land inside the
            // current edge object next to __typename rather than under a key of their own.
            PinotSectionEdgeResponseAdapter.EdgeAdapter.toJson(writer, customScalarAdapters, value.pinotSectionEdge)
        }
    }

    /**
     * Cursors are nullable strings while both page flags are required booleans; the order of
     * RESPONSE_NAMES fixes the indices 0 to 3 matched in fromJson.
     */
    object PageInfoAdapter : Adapter<PinotSectionListPage.PageInfo> {
        val RESPONSE_NAMES = listOf("startCursor", "endCursor", "hasNextPage", "hasPreviousPage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionListPage.PageInfo {
            var startCursor: String? = null
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            var hasPreviousPage: Boolean? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // For example, a pageInfo with both cursors null, hasNextPage true and no
            // hasPreviousPage fails at missingField for hasPreviousPage, while the null cursors
            // are accepted.
            return PinotSectionListPage.PageInfo(
                startCursor = startCursor,
                endCursor = endCursor,
                hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
                hasPreviousPage = hasPreviousPage ?: missingField(reader, "hasPreviousPage")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionListPage.PageInfo) {
            writer.name("startCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)

            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

            writer.name("hasPreviousPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)

        }
    }

    object ContentAdapter : Adapter<PinotSectionListPage> {
        val RESPONSE_NAMES = listOf("__typename", "sections")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionListPage {
            var __typename: String? = null
            var sections: PinotSectionListPage.Sections? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null for sections becomes null through nullable(), and a present
                    // object is parsed by ConnectionAdapter; an absent field also leaves sections
                    // null, since no missingField check follows.
                    1 -> sections = ConnectionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment is read from the start of the same object.
            reader.rewind()
            // Because of the rewind, the auth failure fragment reads the top-level fields of this
            // same object, including ones the loop did not select.
            val authFailureError = PinotSectionListPageSummaryResponseAdapter.PinotSectionListPageSummaryAdapter.fromJson(reader, customScalarAdapters)

            return PinotSectionListPage(
                __typename = __typename ?: missingField(reader, "__typename"),
                sections = sections,
                pinotSectionListPageSummary = authFailureError
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionListPage) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("sections")
            ConnectionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sections)

            // Written without a name, so the fragment's fields join this object after __typename
            // and sections.
            PinotSectionListPageSummaryResponseAdapter.PinotSectionListPageSummaryAdapter.toJson(writer, customScalarAdapters, value.pinotSectionListPageSummary)
        }
    }

    object ConnectionAdapter : Adapter<PinotSectionListPage.Sections> {
        /**
         * totalCount and pageInfo are required and edges is optional; names outside this list are
         * never stored.
         */
        val RESPONSE_NAMES = listOf("totalCount", "edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionListPage.Sections {
            var totalCount: Int? = null
            var edges: List<PinotSectionListPage.Edge>? = null
            var pageInfo: PinotSectionListPage.PageInfo? = null
            while (true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each edge object so EntityAdapter can rewind into it;
                    // list().nullable() accepts a JSON null for the whole list, while each element
                    // stays non-null.
                    1 -> edges = EntityAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    2 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // For example, totalCount 0 with edges null and a pageInfo object gives a Sections
            // with a zero count and null edges; leaving out pageInfo throws through missingField.
            return PinotSectionListPage.Sections(
                totalCount = totalCount ?: missingField(reader, "totalCount"),
                edges = edges,
                pageInfo = pageInfo ?: missingField(reader, "pageInfo")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionListPage.Sections) {
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

            writer.name("edges")
            // Writing uses the same obj(true) list chain as reading, so edges round-trip through
            // EntityAdapter in both directions.
            EntityAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.edges)

            writer.name("pageInfo")
            PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)

        }
    }
}
