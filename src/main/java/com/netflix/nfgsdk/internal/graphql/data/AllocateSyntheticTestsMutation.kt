/*
 * Describes one GraphQL mutation for the Apollo client. The constructor's appData becomes the
 * $appData variable, and the reply is read into Data, a nullable list of AllocateSyntheticTest
 * entries that each hold a testId and a cell. The client sends document() or id(), writes appData
 * through serializeVariables, parses the reply with adapter() and uses rootField() to describe the
 * selection for caching. Instances compare and hash by appData alone, so two mutations built from
 * equal payloads are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SyntheticAllocationPayload

class AllocateSyntheticTestsMutation(
  val appData: SyntheticAllocationPayload,
) : Mutation<AllocateSyntheticTestsMutation.Data> {
  companion object {
    /**
     * The text asks only for testId and cell of each allocation; a field added here must also be
     * matched by AllocateSyntheticTest and by the adapters that read the reply.
     */
    fun mutationText(): String = "mutation AllocateSyntheticTests(\$appData: SyntheticAllocationPayload!) { allocateSyntheticTests(payload: \$appData) { testId cell } }"
  }

  /**
   * Fixed operation id that the client can send instead of the full text; it is kept apart from
   * mutationText, so editing the text leaves this value unchanged.
   */
  override fun id(): String = "361bd861-63c6-41c5-8491-e2b753667534"

  override fun document(): String = mutationText()

  override fun name(): String = "AllocateSyntheticTests"

  override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.AllocateSyntheticTestsMutation_ResponseAdapter.SyntheticTestsAdapter.obj()

  /**
   * Builds a root field named data typed MutationType.type and attaches the allocateSyntheticTests
   * selections, which describe for the cache the same fields that mutationText requests.
   */
  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(
          name = "data",
          type = MutationType.type
        )
    val searchAndView = com.netflix.nfgsdk.internal.graphql.data.selections.AllocateSyntheticTestsSelections
    return builder
        .selections(searchAndView.allocateSyntheticTests)
        .build()
  }

  /**
   * Hands this whole instance to AppDataOperationVariablesAdapter; appData is the only property
   * the class holds for it to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    com.netflix.nfgsdk.internal.graphql.data.adapter.AppDataOperationVariablesAdapter.serializeVariables(writer, this, customScalarAdapters)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AllocateSyntheticTestsMutation) return false

    if (appData != other.appData) return false
    return true
  }

  override fun hashCode(): Int {
    return appData.hashCode()
  }

  override fun toString(): String = "AllocateSyntheticTestsMutation(appData=$appData)"

  /**
   * A null allocateSyntheticTests hashes to 0, while a non-null list compares element by element
   * through AllocateSyntheticTest.equals.
   */
  class Data(
    val allocateSyntheticTests: List<AllocateSyntheticTest>?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (allocateSyntheticTests != other.allocateSyntheticTests) return false
      return true
    }

    override fun hashCode(): Int {
      return allocateSyntheticTests?.hashCode() ?: 0
    }

    override fun toString(): String = "Data(allocateSyntheticTests=$allocateSyntheticTests)"

    companion object {
      const val CLASS_ID = 8
    }
  }

  class AllocateSyntheticTest(
    val testId: Int,
    val cell: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AllocateSyntheticTest) return false

      if (testId != other.testId) return false
      if (cell != other.cell) return false
      return true
    }

    override fun hashCode(): Int {
      // An Int's hash is its own value, so testId 2 and cell 3 give 2*31+3 = 65.
      return this.testId.hashCode() * 31 + this.cell.hashCode()
    }

    override fun toString(): String = "AllocateSyntheticTest(testId=$testId, cell=$cell)"
  }
}
