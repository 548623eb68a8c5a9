/*
 * Converts the guest-to-registered-guest mutation's response between JSON and its Data model. The
 * outer adapter handles the top-level object, which has one nullable field, and passes that
 * field's object to the nested adapter. The nested adapter reads __typename, rewinds, and then
 * lets the SignupFlowState fragment adapter read its own fields from the same object. Writing
 * follows the same layout: the typename goes first, and the fragment's fields follow in the same
 * JSON object, not under a key of their own.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupGuest2RegisteredGuestMutation as GuestToRegisteredGuestOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

object GuestToRegisteredGuestOperationResponseAdapter {
    object GuestToRegisteredGuestDataAdapter : Adapter<GuestToRegisteredGuestOperation.Data> {
        /**
         * selectName returns a position in this list, so 0 always means the mutation's single
         * result field.
         */
        val names: List<String> = listOf("ngpNonRegisteredGuestToRegisteredGuest")
    
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GuestToRegisteredGuestOperation.Data {
            val result = read(reader, customScalarAdapters)
            return result
        }
    
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestToRegisteredGuestOperation.Data {
            var ngpNonRegisteredGuestToRegisteredGuest: GuestToRegisteredGuestOperation.NgpNonRegisteredGuestToRegisteredGuest? = null
    
            loop@ while (true) {
                when (reader.selectName(names)) {
                    // obj(true) buffers the whole nested object so the nested adapter can rewind
                    // it, and nullable() turns a JSON null into a Kotlin null.
                    0 -> ngpNonRegisteredGuestToRegisteredGuest = NgpNonRegisteredGuestToRegisteredGuestAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> {
                        // Any result other than 0 ends the read. If the field never appeared, the
                        // value stays null and Data is built without raising an error.
                        break@loop
                    }
                }
            }
    
            return GuestToRegisteredGuestOperation.Data(ngpNonRegisteredGuestToRegisteredGuest)
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestToRegisteredGuestOperation.Data) {
            write(writer, customScalarAdapters, value)
        }
    
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestToRegisteredGuestOperation.Data) {
            writer.name("ngpNonRegisteredGuestToRegisteredGuest")
            // Writes the name, then either a JSON null or the nested object, which obj adds the
            // braces around.
            NgpNonRegisteredGuestToRegisteredGuestAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpNonRegisteredGuestToRegisteredGuest)
        }
    }

    object NgpNonRegisteredGuestToRegisteredGuestAdapter : Adapter<GuestToRegisteredGuestOperation.NgpNonRegisteredGuestToRegisteredGuest> {
        val names: List<String> = listOf("__typename")
    
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GuestToRegisteredGuestOperation.NgpNonRegisteredGuestToRegisteredGuest {
            val result = read(reader, customScalarAdapters)
            return result
        }
    
        /**
         * Reads the same object twice: first for __typename, then from its start for the fragment.
         * This works only with a reader that can rewind, which the buffered obj(true) wrapper at
         * the call site supplies.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuestToRegisteredGuestOperation.NgpNonRegisteredGuestToRegisteredGuest {
            var __typename: String? = null
    
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
    
            // The fragment's fields are read from the start of the same object
            reader.rewind()
            val signupFlowState: SignupFlowState = SignupFlowStateAdapters.SignupFlowStateAdapter.fromJson(reader, customScalarAdapters)
            
            // missingField throws, so an absent __typename fails the parse. Because the check runs
            // after the fragment read, an error inside the fragment is reported before this one.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return GuestToRegisteredGuestOperation.NgpNonRegisteredGuestToRegisteredGuest(__typename, signupFlowState)
        }
    
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestToRegisteredGuestOperation.NgpNonRegisteredGuestToRegisteredGuest) {
            write(writer, customScalarAdapters, value)
        }
    
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuestToRegisteredGuestOperation.NgpNonRegisteredGuestToRegisteredGuest) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields go into the open object right after __typename, with no name
            // of their own, which gives the flat layout that read expects.
            SignupFlowStateAdapters.SignupFlowStateAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
        }
    }
}
