/*
 * Describes a GraphQL mutation that submits a batch of integer stat values in one request and
 * returns one outcome per submitted item. serializeVariables writes statsArray through
 * ParseErrorWriter, and adapter() parses the response into Data.values. Each SubmittedStatValue
 * holds the item's typename and a StatOutcome fragment. In the document, that outcome is either a
 * success carrying statDefinitionName, statValue and aggregatedStatValue, or one of two error
 * types that select only __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.StatAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.ParseErrorWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome
import com.netflix.nfgsdk.internal.graphql.data.d.SubmitStatValuesAsIntsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.Presentation as NGPStat_SubmitStatValueAsIntInput

/**
 * The document declares $statsArray as a non-null list of non-null inputs, matching the non-null
 * Kotlin list type. Equality and hashing depend only on this list.
 */
class SubmitStatsBatchMutation(val statsArray: List<NGPStat_SubmitStatValueAsIntInput>) : Mutation<SubmitStatsBatchMutation.Data> {
  override fun id(): String = "ba5a46fe-b743-454f-bfaa-a22eb0c61181"

  override fun document(): String = Document.text()

  override fun name(): String = "SubmitStatsBatch"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes the mutation itself, so the writer reads statsArray from this instance.
    ParseErrorWriter.writeStats(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = StatAdapters.StatValuesAdapter.obj()

  /**
   * rootSelections must describe the same fields as the mutation text under the root mutation
   * type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type()).selections(SubmitStatValuesAsIntsSelections.rootSelections).build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is SubmitStatsBatchMutation) return false
    if (statsArray != other.statsArray) return false

    return true
  }

  override fun hashCode(): Int = statsArray.hashCode()

  override fun toString(): String = "SubmitStatsBatchMutation(statsArray=$statsArray)"

  /**
   * values is non-null, and its toString label uses the server field name
   * ngpStat_submitStatValuesAsInts rather than the property name.
   */
  public class Data(public val values: List<SubmittedStatValue>) :
    Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Data) return false
      if (values != other.values) return false

      return true
    }

    override fun hashCode(): Int = values.hashCode()

    override fun toString(): String = "Data(ngpStat_submitStatValuesAsInts=$values)"

    public companion object {
      public const val VERSION: kotlin.Int = 8
    }
  }

  /**
   * typename tells which outcome member the server returned. Callers must check it, or the
   * fragment's fields, before reading success values.
   */
  public class SubmittedStatValue(
    public val typename: kotlin.String,
    public val fragment: StatOutcome,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is SubmittedStatValue) return false
      if (typename != other.typename) return false
      if (fragment != other.fragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragment.hashCode()
      return result
    }

    override fun toString(): String = "NgpStat_submitStatValuesAsInt(__typename=$typename, statOutcome=$fragment)"
  }

  public companion object Document {
    /**
     * The statOutcome fragment adds __typename to each error branch, so an error item still
     * carries a type name with no other data.
     */
    public fun text(): String = "mutation SubmitStatsBatch(\$statsArray: [NGPStat_SubmitStatValueAsIntInput!]!) { ngpStat_submitStatValuesAsInts(data: \$statsArray) { __typename ...statOutcome } }  fragment statOutcome on NGPStat_SubmitStatValueAsIntOutcome { __typename ... on NGPStat_SubmitStatValueAsIntSuccess { statDefinitionName statValue aggregatedStatValue } ... on NGPStat_UnknownStatDefinitionError { __typename } ... on NGPStat_ArchivedStatDefinitionError { __typename } }"
  }
}
