/*
 * Converts section edges between JSON and PinotSectionEdge values. EdgeAdapter reads id, cursor
 * and node, and hands the node object to SectionAdapter through obj(true).nullable(), which
 * buffers the object and turns JSON null into null. SectionAdapter reads __typename first. Then,
 * only for the listed section types, it rewinds and lets SectionFragmentAdapters.SectionAdapter
 * read the fragment from that same object. Writing goes the same way in reverse: the wrapper opens
 * the node object, so SectionAdapter itself writes only fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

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

object PinotSectionEdgeResponseAdapter {

    object SectionAdapter : Adapter<PinotSectionEdge.Node> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PinotSectionEdge.Node {
                var __typename: kotlin.String? = null
                // Stays null unless __typename matches one of the section types checked below, so
                // a node of any other type keeps only its typename.
                var _onAB71816_PinotContainerSection: PinotSectionData? = null

                while (true) {
                    // The loop ends once selectName gives an index other than 0, meaning no
                    // further __typename field is found.
                    when (reader.selectName(FIELD_NAMES)) {
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // A node without __typename cannot be matched against the fragment's types, so
                // parsing stops here with an error.
                if (__typename == null) {
                    throw IllegalStateException("__typename was not found")
                }

                // The fragment's fields live in the same object, so it is read again from the start
                if (possibleTypes("AB71816_PinotContainerSection", "PinotCarouselSection", "PinotGallerySection", "PinotListSection", "PinotNestedCarouselSection", "PinotSingleItemSection", "PinotZeroItemsSection").evaluate(
                        customScalarAdapters.falseVariables,
                        __typename,
                        customScalarAdapters.deferredFragmentIdentifiers,
                        null,
                    )
                ) {
                    reader.rewind()
                    // Needs a rewindable reader; the obj(true) wrapper in EdgeAdapter buffers the
                    // node object for this.
                    _onAB71816_PinotContainerSection = SectionFragmentAdapters.SectionAdapter.fromJson(reader, customScalarAdapters)
                }

                return PinotSectionEdge.Node(
                    __typename = __typename,
                    pinotInnerSection = _onAB71816_PinotContainerSection,
                )
            }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionEdge.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are written into the same object as __typename, mirroring how
            // fromJson reads them; when the fragment is absent, nothing more is written.
            if (value.pinotInnerSection != null) {
                SectionFragmentAdapters.SectionAdapter.toJson(writer, customScalarAdapters, value.pinotInnerSection)
            }
        }

        val FIELD_NAMES = listOf(
            "__typename",
        )
    }

    object EdgeAdapter : Adapter<PinotSectionEdge> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionEdge {
            var _id: kotlin.String? = null
            var _cursor: kotlin.String? = null
            var _node: PinotSectionEdge.Node? = null

            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                    // JSON null gives a null node; otherwise the object is buffered so
                    // SectionAdapter can rewind into it.
                    2 -> _node = SectionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField raises an error naming the field, so an edge missing id or cursor fails
            // instead of getting a default; node may be absent and then stays null.
            return PinotSectionEdge(
                id = _id ?: missingField(reader, "id"),
                cursor = _cursor ?: missingField(reader, "cursor"),
                pinotInnerSection = _node,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionEdge) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("cursor")
            StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
            // The JSON key is node even though the property is pinotInnerSection; FIELD_NAMES uses
            // the same key for reading.
            writer.name("node")
            SectionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.pinotInnerSection)
        }

        val FIELD_NAMES = listOf(
            "id",
            "cursor",
            "node",
        )
    }
}
