package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.possibleTypes

object StatAdapters {
    /**
     * Reads an object whose shape depends on __typename. Each of the three inline fragments is
     * filled only when the typename matches its type, so for one typename at most one is non-null.
     */
    object StatValueAdapter : Adapter<isValid> {
        val NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid {
            var __typename: String? = null
            // This first pass takes only __typename. The loop ends once selectName reports no
            // further name from NAMES.
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // No fragment can be chosen without a typename, so its absence ends the read with
            // IllegalStateException instead of going through missingField.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // Each inline fragment whose type matches re-reads the object from the start
            var opt_INLINE_FRAGMENT_0: isValid.set? = null
            // The condition is checked against the typename read above. The fragment is parsed
            // only on a match.
            if (possibleTypes("NGPStat_StatValueSuccess").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Without the rewind, the fragment adapter would start past the fields the first
                // pass already consumed.
                reader.rewind()
                opt_INLINE_FRAGMENT_0 = SuccessAdapter.fromJson(reader, customScalarAdapters)
            }
            var opt_INLINE_FRAGMENT_1: isValid.getMetric? = null
            if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                opt_INLINE_FRAGMENT_1 = UnknownErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            var opt_INLINE_FRAGMENT_2: isValid.CompositeMetrics? = null
            if (possibleTypes("NGPStat_StatValueNotFoundError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                opt_INLINE_FRAGMENT_2 = NotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            // An unmatched typename gives an object with all three fragments null rather than an
            // error.
            return isValid(__typename, opt_INLINE_FRAGMENT_0, opt_INLINE_FRAGMENT_1, opt_INLINE_FRAGMENT_2)
        }

        /**
         * No begin or end object calls are made here, because the caller's object wrapper supplies
         * them. Each present fragment writes its fields into that same object, right after
         * __typename.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.getMetric())
            if (value.putMetric() != null) {
                SuccessAdapter.toJson(writer, customScalarAdapters, value.putMetric()!!)
            }
            if (value.CompositeMetrics() != null) {
                UnknownErrorAdapter.toJson(writer, customScalarAdapters, value.CompositeMetrics()!!)
            }
            if (value.set() != null) {
                NotFoundErrorAdapter.toJson(writer, customScalarAdapters, value.set()!!)
            }
        }
    }

    /**
     * Both fields are required. The aggregated value goes through IntAdapter, so it must fit an
     * Int.
     */
    object SuccessAdapter : Adapter<isValid.set> {
        val NAMES: List<String> = listOf("statDefinitionName", "aggregatedStatValueAsInt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.set {
            var statDefinitionName: String? = null
            var aggregatedStatValueAsInt: Int? = null
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> aggregatedStatValueAsInt = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // missingField throws, so after both checks the two values are non-null and can go
            // straight to the constructor.
            if (statDefinitionName == null) {
                missingField(reader, "statDefinitionName")
            }
            if (aggregatedStatValueAsInt == null) {
                missingField(reader, "aggregatedStatValueAsInt")
            }
            return isValid.set(
                statDefinitionName,
                aggregatedStatValueAsInt
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.set) {
            writer.name("statDefinitionName")
            StringAdapter.toJson(writer, customScalarAdapters, value.getMetric())
            writer.name("aggregatedStatValueAsInt")
            IntAdapter.toJson(writer, customScalarAdapters, value.set())
        }
    }

    /**
     * Only the error's typename is read; any other field of it is not selected.
     */
    object UnknownErrorAdapter : Adapter<isValid.getMetric> {
        val NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.getMetric {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The typename is required here, and missingField throws when it is absent.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return isValid.getMetric(
                __typename
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.getMetric) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.getMetric())
        }
    }

    /**
     * Like UnknownErrorAdapter, this keeps only the typename of the error.
     */
    object NotFoundErrorAdapter : Adapter<isValid.CompositeMetrics> {
        val NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): isValid.CompositeMetrics {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return isValid.CompositeMetrics(
                __typename
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: isValid.CompositeMetrics) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.putMetric())
        }
    }
}
