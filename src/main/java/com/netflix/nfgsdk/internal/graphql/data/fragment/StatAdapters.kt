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
   * Reads and writes only the __typename field of this error type.
   */
  object TypenameMetricAdapter : Adapter<SubmitStatResult.ArchivedStatDefinitionError> {
    val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SubmitStatResult.ArchivedStatDefinitionError {
      var _typename: String? = null
      // Loops until selectName returns an index that is not in names. If a field appears twice,
      // the last value read is kept.
      while(true) {
        when(reader.selectName(names)) {
          0 -> _typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      if (_typename == null) {
        // missingField never returns, which is what lets _typename be passed on as non-null below.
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

  object StatValueAdapter : Adapter<SubmitStatResult.SubmitStatValueAsIntSuccess> {
    /**
     * Each name's position is the index selectName returns, so reordering this list must also
     * reorder the when branches.
     */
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
        when(reader.selectName(names)) {
          0 -> _unknownFields = StringAdapter.fromJson(reader, adapters)
          1 -> _value = IntAdapter.fromJson(reader, adapters)
          2 -> _added = IntAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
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
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, adapters, value.statDefinitionName)

      writer.name("statValue")
      IntAdapter.toJson(writer, adapters, value.statValue)

      writer.name("aggregatedStatValue")
      IntAdapter.toJson(writer, adapters, value.aggregatedStatValue)
    }
  }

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
   * Chooses the concrete result by __typename. An unrecognized typename still yields a
   * SubmitStatResult, with all three branch fields null.
   */
  object PriorityEventAdapter : Adapter<SubmitStatResult> {
    val names: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        SubmitStatResult  {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(names)) {
          0 -> __typename = StringAdapter.fromJson(reader, adapters)
          else -> break
        }
      }
      // Without a typename no branch can be picked, so this throws IllegalStateException instead
      // of returning a partial result.
      if (__typename == null) { error("__typename was not found") }
      // Each matching concrete type re-reads the object from the start.
      var ngpstatSubmitstatvalueasintsuccess: SubmitStatResult.SubmitStatValueAsIntSuccess? = null
      // The three typenames differ, so at most one of these checks can match a given __typename.
      if (possibleTypes("NGPStat_SubmitStatValueAsIntSuccess")
          .evaluate(adapters.falseVariables, __typename, adapters.deferredFragmentIdentifiers, null)) {
        // Reading the typename above moved the reader into the object. Rewinding lets the branch
        // adapter see every field again, including __typename.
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
      // The branch adapter writes its fields into this same object with no nested wrapper,
      // matching how fromJson reads them from one object.
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)

        value.ngpstatSubmitstatvalueasintsuccess?.let { StatValueAdapter.toJson(writer, adapters, it) }
        value.ngpstatUnknownstatdefinitionerror?.let { CompositeTypenameAdapter.toJson(writer, adapters, it) }
        value.ngpstatArchivedstatdefinitionerror?.let { TypenameMetricAdapter.toJson(writer, adapters, it) }
    }
  }
}
