/*
 * Converts two polymorphic stat-result fragments between Apollo JSON and objects. For each
 * fragment, a dispatcher adapter (PriorityEventAdapter for StatOutcome, the nested
 * StatValueAdapter for AggregatedStatOutcome) first reads only __typename. Then, for each concrete
 * type whose name matches, it rewinds the reader and lets that type's adapter parse the same
 * object, storing the result in one of three nullable slots. Writing runs the other way:
 * __typename first, then each non-null slot appends its own fields to the same JSON object. The
 * member adapters each handle one concrete type and throw through missingField when a required
 * field is absent.
 */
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome as SubmitStatResult

object StatAdapters {
  /**
   * Parses the archived-definition error branch, whose only field is __typename, so the type name
   * is stored a second time inside the branch object.
   */
  object TypenameMetricAdapter : Adapter<SubmitStatResult.ArchivedStatDefinitionError> {
    val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SubmitStatResult.ArchivedStatDefinitionError {
      var _typename: String? = null
      // Stops at the first selectName result other than 0; it runs after reader.rewind() in
      // PriorityEventAdapter, so it starts at the object's first key.
      while(true) {
        when(reader.selectName(names)) {
          0 -> _typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // missingField never returns, so _typename is smart-cast to String for the constructor
      // below.
      if (_typename == null) {
        missingField(reader, "__typename")
      }

      return SubmitStatResult.ArchivedStatDefinitionError(
        __typename = _typename
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SubmitStatResult.ArchivedStatDefinitionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
    }
  }

  /**
   * Parses the success branch: statDefinitionName as a string, statValue and aggregatedStatValue
   * as ints, all three required. This is the outer adapter; AggregatedStatOutcomeAdapters declares
   * its own StatValueAdapter with the same simple name, so references inside that object resolve
   * to the nested one.
   */
  object StatValueAdapter : Adapter<SubmitStatResult.SubmitStatValueAsIntSuccess> {
    val names: List<String> = listOf(
      "statDefinitionName",
      "statValue",
      "aggregatedStatValue",
    )

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SubmitStatResult.SubmitStatValueAsIntSuccess {
      var _unknownFields: String? = null
      var _value: Int? = null
      var _added: Int? = null
      while(true) {
        // Index k selects the k-th entry of names, so names must stay in the same order as these
        // branches; a repeated key overwrites its slot.
        when(reader.selectName(names)) {
          0 -> _unknownFields = StringAdapter.fromJson(reader, adapters)
          1 -> _value = IntAdapter.fromJson(reader, adapters)
          2 -> _added = IntAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // The checks run in field order, so when several fields are absent the error names the first
      // of them, e.g. statDefinitionName.
      if (_unknownFields == null) {
        missingField(reader, "statDefinitionName")
      }
      if (_value == null) {
        missingField(reader, "statValue")
      }
      if (_added == null) {
        missingField(reader, "aggregatedStatValue")
      }

      return SubmitStatResult.SubmitStatValueAsIntSuccess(
        statDefinitionName = _unknownFields,
        statValue = _value,
        aggregatedStatValue = _added
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SubmitStatResult.SubmitStatValueAsIntSuccess,
    ) {
      // Appends fields only, so within PriorityEventAdapter.toJson they land in the same object as
      // its __typename.
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, adapters, value.statDefinitionName)

      writer.name("statValue")
      IntAdapter.toJson(writer, adapters, value.statValue)

      writer.name("aggregatedStatValue")
      IntAdapter.toJson(writer, adapters, value.aggregatedStatValue)
    }
  }

  /**
   * Parses the unknown-definition error branch; like TypenameMetricAdapter, its one field is
   * __typename.
   */
  object CompositeTypenameAdapter : Adapter<SubmitStatResult.UnknownStatDefinitionError> {
    val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SubmitStatResult.UnknownStatDefinitionError {
      var _typename: String? = null
      while(true) {
        when(reader.selectName(names)) {
          0 -> _typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      if (_typename == null) {
        missingField(reader, "__typename")
      }

      return SubmitStatResult.UnknownStatDefinitionError(
        __typename = _typename
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SubmitStatResult.UnknownStatDefinitionError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
    }
  }

  /**
   * Dispatcher for StatOutcome; its own names list holds only __typename, so the first pass stores
   * none of the branch fields.
   */
  object PriorityEventAdapter : Adapter<SubmitStatResult> {
    val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SubmitStatResult  {
      var __typename: String? = null
      // This first pass looks only for __typename, which decides which branch adapters run below.
      while(true) {
        when(reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // A missing type name throws IllegalStateException here, not the missingField error used for
      // ordinary fields.
      if (__typename == null) { error("__typename was not found") }
      // Each matching concrete type re-reads the object from the start.
      var ngpstatSubmitstatvalueasintsuccess: SubmitStatResult.SubmitStatValueAsIntSuccess? = null
      // Each list holds one distinct name, so at most one of the three branches runs; e.g.
      // NGPStat_UnknownStatDefinitionError fills only the second slot. An unlisted type name runs
      // none and still returns a result with all three slots null.
      if (possibleTypes("NGPStat_SubmitStatValueAsIntSuccess")
          .evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ngpstatSubmitstatvalueasintsuccess = StatValueAdapter.fromJson(reader, adapters)
      }
      var ngpstatUnknownstatdefinitionerror: SubmitStatResult.UnknownStatDefinitionError? = null
      if (possibleTypes("NGPStat_UnknownStatDefinitionError")
          .evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ngpstatUnknownstatdefinitionerror = CompositeTypenameAdapter.fromJson(reader, adapters)
      }
      var ngpstatArchivedstatdefinitionerror: SubmitStatResult.ArchivedStatDefinitionError? = null
      if (possibleTypes("NGPStat_ArchivedStatDefinitionError")
          .evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        ngpstatArchivedstatdefinitionerror = TypenameMetricAdapter.fromJson(reader, adapters)
      }

      return SubmitStatResult(
        __typename = __typename!!,
        ngpstatSubmitstatvalueasintsuccess = ngpstatSubmitstatvalueasintsuccess, 
        ngpstatUnknownstatdefinitionerror = ngpstatUnknownstatdefinitionerror, 
        ngpstatArchivedstatdefinitionerror = ngpstatArchivedstatdefinitionerror
      )
    }

    override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: SubmitStatResult,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

        // A value whose slots are all null serializes as just __typename, matching what fromJson
        // returns for an unlisted type.
        value.ngpstatSubmitstatvalueasintsuccess?.let { StatValueAdapter.toJson(writer, adapters, it) }
        value.ngpstatUnknownstatdefinitionerror?.let { CompositeTypenameAdapter.toJson(writer, adapters, it) }
        value.ngpstatArchivedstatdefinitionerror?.let { TypenameMetricAdapter.toJson(writer, adapters, it) }
    }
  }

  /** Adapters of the aggregatedStatOutcome fragment (StatAdapters.2). */
  object AggregatedStatOutcomeAdapters {
    /**
     * Dispatcher for AggregatedStatOutcome, following the same two-pass scheme as
     * PriorityEventAdapter with StatValueSuccess, UnknownStatDefinitionError and
     * StatValueNotFoundError branches.
     */
    object StatValueAdapter : Adapter<AggregatedStatOutcome> {
        val NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatOutcome {
            var __typename: String? = null
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found".toString())
            }
            // Each inline fragment whose type matches re-reads the object from the start
            var opt_INLINE_FRAGMENT_0: AggregatedStatOutcome.OnNGPStat_StatValueSuccess? = null
            // At most one of the three checks matches, since each names a single type; e.g.
            // __typename NGPStat_StatValueNotFoundError runs only NotFoundErrorAdapter and leaves
            // the first two slots null.
            if (possibleTypes("NGPStat_StatValueSuccess").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                opt_INLINE_FRAGMENT_0 = SuccessAdapter.fromJson(reader, customScalarAdapters)
            }
            var opt_INLINE_FRAGMENT_1: AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError? = null
            if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                opt_INLINE_FRAGMENT_1 = UnknownErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            var opt_INLINE_FRAGMENT_2: AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError? = null
            if (possibleTypes("NGPStat_StatValueNotFoundError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                opt_INLINE_FRAGMENT_2 = NotFoundErrorAdapter.fromJson(reader, customScalarAdapters)
            }
            // The arguments are positional, so they must stay in the constructor's order:
            // __typename, then the success, unknown-error and not-found slots.
            return AggregatedStatOutcome(__typename, opt_INLINE_FRAGMENT_0, opt_INLINE_FRAGMENT_1, opt_INLINE_FRAGMENT_2)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatOutcome) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Null slots write nothing, so only the matched branch's fields follow __typename.
            if (value.onNGPStat_StatValueSuccess != null) {
                SuccessAdapter.toJson(writer, customScalarAdapters, value.onNGPStat_StatValueSuccess)
            }
            if (value.onNGPStat_UnknownStatDefinitionError != null) {
                UnknownErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPStat_UnknownStatDefinitionError)
            }
            if (value.onNGPStat_StatValueNotFoundError != null) {
                NotFoundErrorAdapter.toJson(writer, customScalarAdapters, value.onNGPStat_StatValueNotFoundError)
            }
        }
    }

    /**
     * Parses the success branch: statDefinitionName as a string and aggregatedStatValueAsInt as an
     * int, both required.
     */
    object SuccessAdapter : Adapter<AggregatedStatOutcome.OnNGPStat_StatValueSuccess> {
        val NAMES: List<String> = listOf("statDefinitionName", "aggregatedStatValueAsInt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatOutcome.OnNGPStat_StatValueSuccess {
            var statDefinitionName: String? = null
            var aggregatedStatValueAsInt: Int? = null
            loop@while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> aggregatedStatValueAsInt = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // With both fields absent, this first check throws, so the error reports
            // statDefinitionName.
            if (statDefinitionName == null) {
                missingField(reader, "statDefinitionName")
            }
            if (aggregatedStatValueAsInt == null) {
                missingField(reader, "aggregatedStatValueAsInt")
            }
            // Positional arguments: the name first, then the int value, matching the constructor
            // order.
            return AggregatedStatOutcome.OnNGPStat_StatValueSuccess(
                statDefinitionName,
                aggregatedStatValueAsInt
            )
        }

        /**
         * Both fields are written unconditionally, since neither can be null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatOutcome.OnNGPStat_StatValueSuccess) {
            writer.name("statDefinitionName")
            StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
            writer.name("aggregatedStatValueAsInt")
            IntAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValueAsInt)
        }
    }

    /**
     * Parses the unknown-definition branch of the aggregated outcome; its only field is
     * __typename, and a missing one throws through missingField.
     */
    object UnknownErrorAdapter : Adapter<AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError> {
        val NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError {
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
            return AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError(
                __typename
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatOutcome.OnNGPStat_UnknownStatDefinitionError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    /**
     * Same shape as UnknownErrorAdapter, for the not-found branch: __typename is its only,
     * required field.
     */
    object NotFoundErrorAdapter : Adapter<AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError> {
        val NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError {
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
            return AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError(
                __typename
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AggregatedStatOutcome.OnNGPStat_StatValueNotFoundError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }
  }
}
