/*
 * Converts the response of the authorization-code mutation to and from model classes. Data
 * requires one ngpVendPlayerAuthorizationCode object, which is read buffered so that its adapter
 * can first read __typename and then rewind and reread the same object as a Success (with a
 * required code) or a Failure (with an optional description), depending on which type names match.
 * Writing reverses this: __typename comes first, then the fields of each non-null fragment are
 * written flat into the same object. No adapter keeps state between calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCodeMutation as VendPlayerAuthorizationCode

object VendPlayerAuthorizationCodeResponseAdapter {
    /**
     * Top-level adapter; unlike the optional fields elsewhere, ngpVendPlayerAuthorizationCode is
     * required here.
     */
    object Data : Adapter<VendPlayerAuthorizationCode.Data> {
        val RESPONSE_NAMES: List<String> = listOf("ngpVendPlayerAuthorizationCode")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendPlayerAuthorizationCode.Data {
            return deserialize(reader, customScalarAdapters)
        }

        fun deserialize(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): VendPlayerAuthorizationCode.Data {
            var ngpVendPlayerAuthorizationCode: VendPlayerAuthorizationCode.NgpVendPlayerAuthorizationCode? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) buffers the whole nested object in memory; the reader.rewind() calls
                // in NgpVendPlayerAuthorizationCode.deserialize depend on this buffering to read
                // the object more than once.
                ngpVendPlayerAuthorizationCode = NgpVendPlayerAuthorizationCode.obj(
                    true
                ).fromJson(reader, customScalarAdapters)
            }
            // If the key repeats, the loop keeps the last value read; if it never appeared,
            // missingField throws.
            return VendPlayerAuthorizationCode.Data(
                ngpVendPlayerAuthorizationCode = ngpVendPlayerAuthorizationCode
                    ?: missingField(reader, "ngpVendPlayerAuthorizationCode")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCode.Data) {
            serialize(writer, customScalarAdapters, value)
        }

        fun serialize(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VendPlayerAuthorizationCode.Data
        ) {
            writer.name("ngpVendPlayerAuthorizationCode")
            // obj(true) opens and closes the nested object around
            // NgpVendPlayerAuthorizationCode.serialize.
            NgpVendPlayerAuthorizationCode.obj(true).toJson(
                writer,
                customScalarAdapters,
                value.ngpVendPlayerAuthorizationCode
            )
        }
    }

    object NgpVendPlayerAuthorizationCode : Adapter<VendPlayerAuthorizationCode.NgpVendPlayerAuthorizationCode> {
        /**
         * Only __typename is read directly; the fragment fields are left for Success and Failure
         * to read after a rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendPlayerAuthorizationCode.NgpVendPlayerAuthorizationCode {
            return deserialize(reader, customScalarAdapters)
        }

        fun deserialize(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): VendPlayerAuthorizationCode.NgpVendPlayerAuthorizationCode {
            var __typename: String? = null
            var success: VendPlayerAuthorizationCode.Success? = null
            var failure: VendPlayerAuthorizationCode.Failure? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // check throws IllegalStateException when the object has no __typename, since without
            // it neither fragment can be chosen.
            check(__typename != null) {
                "__typename was not found"
            }
            // The object is read again from its start for each fragment whose type matches
            if (possibleTypes("NGPVendPlayerAuthorizationCodeSuccess").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                // Success.deserialize is called without obj(), because the reader is already
                // inside the object being reread.
                success = Success.deserialize(reader, customScalarAdapters)
            }
            // This test is independent of the one above, so both fragments are read if both types
            // match, and neither is read if __typename names another type, leaving both null.
            if (possibleTypes("NGPVendPlayerAuthorizationCodeError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                failure = Failure.deserialize(reader, customScalarAdapters)
            }
            // For example, __typename NGPVendPlayerAuthorizationCodeSuccess with code abc yields
            // success = Success("abc") and failure = null.
            return VendPlayerAuthorizationCode.NgpVendPlayerAuthorizationCode(
                __typename = __typename,
                success = success,
                failure = failure
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCode.NgpVendPlayerAuthorizationCode) {
            serialize(writer, customScalarAdapters, value)
        }

        fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCode.NgpVendPlayerAuthorizationCode) {
            // __typename is written first, and the fragment fields then follow in the same object
            // rather than under a nested key.
            writer.name("__typename")
            StringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.__typename
            )
            // Each fragment writes its fields only when it is present; if both are set, code and
            // description appear side by side.
            if (value.success != null) {
                Success.serialize(writer, customScalarAdapters, value.success)
            }
            if (value.failure != null) {
                Failure.serialize(writer, customScalarAdapters, value.failure)
            }
        }
    }

    object Failure : Adapter<VendPlayerAuthorizationCode.Failure> {
        /**
         * Failure has only the optional description, so a matching object without that key still
         * yields a Failure whose description is null.
         */
        val RESPONSE_NAMES: List<String> = listOf("description")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendPlayerAuthorizationCode.Failure {
            return deserialize(reader, customScalarAdapters)
        }

        fun deserialize(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): VendPlayerAuthorizationCode.Failure {
            var description: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // NullableStringAdapter accepts a JSON null, so an explicit null and an absent key
                // both leave description null.
                description = NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
            }
            return VendPlayerAuthorizationCode.Failure(
                description = description
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCode.Failure) {
            serialize(writer, customScalarAdapters, value)
        }

        fun serialize(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VendPlayerAuthorizationCode.Failure
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.description
            )
        }
    }

    object Success : Adapter<VendPlayerAuthorizationCode.Success> {
        val RESPONSE_NAMES: List<String> = listOf("code")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendPlayerAuthorizationCode.Success {
            return deserialize(reader, customScalarAdapters)
        }

        fun deserialize(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): VendPlayerAuthorizationCode.Success {
            var code: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                code = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // code is required: a Success-typed object without it makes missingField throw, which
            // fails the whole response read.
            return VendPlayerAuthorizationCode.Success(
                code = code ?: missingField(reader, "code")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendPlayerAuthorizationCode.Success) {
            serialize(writer, customScalarAdapters, value)
        }

        fun serialize(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VendPlayerAuthorizationCode.Success
        ) {
            // Written as a bare name and value into the object that
            // NgpVendPlayerAuthorizationCode.serialize already opened.
            writer.name("code")
            StringAdapter.toJson(writer, customScalarAdapters, value.code)
        }
    }

}
