/*
 * Describes the selection tree of the `ngpSignupNavigateBack` mutation, which reads its result
 * through the same NGPSignupFlowState fragment layout as the guest registration mutation. The
 * lists are built leaf first because object initializers run in order, and set() returns the root
 * list.
 */
package com.netflix.nfgsdk.internal.graphql.data.d.`data`.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateSelections
import com.netflix.nfgsdk.internal.graphql.`data`.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.`data`.type.SignInFailed
import com.netflix.nfgsdk.internal.graphql.`data`.type.StringType as flushPriorityEvent

public object DeviceBatteryMetricsCollector {
  /**
   * This list has the same layout as the registration mutation's list but is its own instance, so
   * editing one leaves the other untouched.
   */
  private val signupFlowSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupFlowState",
      possibleTypes = listOf("NGPSignupFlowState")
    ).selections(SignupFlowStateSelections.selections()).build()
  )

  /**
   * Unlike the registration mutation, only flowKey is passed, and its value is resolved from the
   * operation variables when the mutation runs.
   */
  private val navigateBackSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpSignupNavigateBack",
      type = SignInFailed.set.getMetric()
    ).arguments(listOf(
      CompiledArgument.Builder(JsonSerializer.flowKeyArgument)
          .value(CompiledVariable("flowKey")).build()
    )).selections(signupFlowSelections).build()
  )

  /** Root selections of the `ngpSignupNavigateBack` mutation. */
  @JvmStatic
  public fun `set`(): List<CompiledSelection> = navigateBackSelections
}
