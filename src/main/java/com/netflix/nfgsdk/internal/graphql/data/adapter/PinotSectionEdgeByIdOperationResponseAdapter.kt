/*
 * Maps the PinotSectionEdgeById query's response to and from JSON. The data adapter reads the
 * nullable pinotSectionEdgeById field and passes its object to PinotSectionEdgeByIdAdapter. That
 * adapter takes __typename, rewinds, and hands the same object to the PinotSectionEdge fragment
 * adapter. When the response is written back, __typename and the fragment's fields are merged into
 * one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery as PinotSectionEdgeByIdOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdgeResponseAdapter

object PinotSectionEdgeByIdOperationResponseAdapter {
    object PinotSectionEdgeByIdDataAdapter : Adapter<PinotSectionEdgeByIdOperation.Data> {
        /**
         * Index 0 from selectName selects the only known field.
         */
        val names: List<String> = listOf("pinotSectionEdgeById")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PinotSectionEdgeByIdOperation.Data {
            val result = read(reader, customScalarAdapters)
            return result
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionEdgeByIdOperation.Data {
            var pinotSectionEdgeById: PinotSectionEdgeByIdOperation.PinotSectionEdgeById? = null
            
            loop@ while (true) {
                when (reader.selectName(names)) {
                    // The buffered obj(true) wrapper is what lets PinotSectionEdgeByIdAdapter call
                    // rewind. nullable() maps a JSON null, or an absent value, to a null edge.
                    0 -> pinotSectionEdgeById = PinotSectionEdgeByIdAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> {
                        // Reading stops on any index other than 0. A response that lacks the field
                        // yields Data with a null edge and no error.
                        break@loop
                    }
                }
            }
            
            return PinotSectionEdgeByIdOperation.Data(pinotSectionEdgeById)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionEdgeByIdOperation.Data) {
            write(writer, customScalarAdapters, value)
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionEdgeByIdOperation.Data) {
            writer.name("pinotSectionEdgeById")
            // A null edge is written as JSON null. Otherwise obj opens and closes the edge object
            // around write.
            PinotSectionEdgeByIdAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
                    value.pinotSectionEdgeById)
        }
    }

    object PinotSectionEdgeByIdAdapter : Adapter<PinotSectionEdgeByIdOperation.PinotSectionEdgeById> {
        val names: List<String> = listOf("__typename")
    
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PinotSectionEdgeByIdOperation.PinotSectionEdgeById {
            val result = read(reader, customScalarAdapters)
            return result
        }
    
        /**
         * Makes two passes over one buffered object. The first keeps only __typename, and the
         * second, after rewind, lets the fragment adapter see every field from the start.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionEdgeByIdOperation.PinotSectionEdgeById {
            var __typename: String? = null
    
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
    
            // The fragment's fields are read from the start of the same object
            reader.rewind()
            // The fragment adapter reads the same object as this adapter, so its field names share
            // one JSON level with __typename.
            val pinotSectionEdgeFragment = PinotSectionEdgeResponseAdapter.EdgeAdapter.fromJson(reader, customScalarAdapters)
            
            // missingField throws, which makes __typename required. Because the check runs after
            // the fragment is parsed, a fragment failure surfaces first.
            if (__typename == null) {
                missingField(reader, "__typename")
            }

            return PinotSectionEdgeByIdOperation.PinotSectionEdgeById(__typename, pinotSectionEdgeFragment)
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionEdgeByIdOperation.PinotSectionEdgeById) {
            write(writer, customScalarAdapters, value)
        }
    
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSectionEdgeByIdOperation.PinotSectionEdgeById) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment writes its fields straight into the already open object after
            // __typename, without a wrapping key.
            PinotSectionEdgeResponseAdapter.EdgeAdapter.toJson(writer, customScalarAdapters, value.pinotSectionEdge)
        }
    }
}
