/*
 * Builds the selection tree for the allocateSyntheticTests mutation field. The field takes the
 * operation variable "appData" and returns a list of allocations, and each allocation is read as
 * testId and cell.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as IntType
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.TestAllocation as SyntheticTestAllocation

// Compiled selections of the allocateSyntheticTests field, called with the appData variable.
object AllocateSyntheticTestsSelections {
  /**
   * Both fields are non-null ints, so an allocation that lacks either one does not match this
   * shape.
   */
  private val testFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "testId",
        type = CompiledNotNullType(IntType.type)
      )
      .build(),
      CompiledField.Builder(
        name = "cell",
        type = CompiledNotNullType(IntType.type)
      )
      .build()
      )

  /**
   * The list itself is nullable but its elements are not, and testFields applies to every element.
   * A result of null or of [{testId: 3, cell: 1}] fits; a list that contains a null element does
   * not.
   */
  val allocateSyntheticTests: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "allocateSyntheticTests",
        type = CompiledListType(CompiledNotNullType(SyntheticTestAllocation.type))
      )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__allocateSyntheticTests_appData)
        .value(CompiledVariable("appData"))
        .build()
      ))
      .selections(
        selections = testFields
        )
      .build()
      )
}
