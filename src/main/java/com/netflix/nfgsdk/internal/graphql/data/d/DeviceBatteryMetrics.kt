/*
 * Describes the selection tree of the `ngpNonRegisteredGuestToRegisteredGuest` mutation, whose
 * result is read through one NGPSignupFlowState fragment with fields taken from
 * SignupFlowStateSelections. Because object initializers run in declaration order,
 * signupFlowSelections is built before registeredGuestSelections, and diff() returns the finished
 * root.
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

public object DeviceBatteryMetrics {
  /**
   * `__typename` is selected beside the fragment, so a result of any other type still carries its
   * type name. The fragment's fields apply only when that name is NGPSignupFlowState.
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
   * Both arguments are bound to the operation variables fields and flowKey, so their values come
   * with each call and are not fixed in the selections.
   */
  private val registeredGuestSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpNonRegisteredGuestToRegisteredGuest",
      type = SignInFailed.set.getMetric()
    ).arguments(listOf(
      CompiledArgument.Builder(JsonSerializer.fieldsArgument)
          .value(CompiledVariable("fields")).build(),
      CompiledArgument.Builder(JsonSerializer.flowKeyArgument)
          .value(CompiledVariable("flowKey")).build()
    )).selections(signupFlowSelections).build()
  )

  /** Root selections of the `ngpNonRegisteredGuestToRegisteredGuest` mutation. */
  @JvmStatic
  public fun diff(): List<CompiledSelection> = registeredGuestSelections
}
