/*
 * Describes the selections of the account upgrade operation: one nullable ngpAccountUpgrade field
 * whose options argument is bound to the operation variable of the same name. The result is read
 * through __typename and an NGPSignupFlowState fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.SignInFailed
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent

object SystemMetrics {
  /**
   * __typename is always requested, and the fragment's fields apply only when it equals
   * NGPSignupFlowState. The fragment takes its fields from SignupFlowStateSelections, so a change
   * to that list changes this operation's shape too.
   */
  private val upgradeStateSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupFlowState",
      possibleTypes = listOf("NGPSignupFlowState")
    )
      .selections(SignupFlowStateSelections.selections()).build()
  )

  /**
   * ngpAccountUpgrade has no notNull, so a null result is accepted; the whole upgrade state is
   * read through upgradeStateSelections.
   */
  private val ngpAccountUpgradeField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpAccountUpgrade",
      type = SignInFailed.set.getMetric()
    )
      .arguments(
        listOf(
          CompiledArgument.Builder(
            JsonSerializer.optionsArgument
          ).value(
            CompiledVariable("options")
          ).build()
        )
      )
      .selections(upgradeStateSelections).build()
  )

  /** Root selections of the account upgrade operation. */
  @JvmStatic
  fun CompositeMetrics(): List<CompiledSelection> = ngpAccountUpgradeField
}
