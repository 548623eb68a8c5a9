/*
 * Encodes the response shape of the ngpSignupReturningAccountContinue mutation, which reads back
 * the same signup flow state selections as registration submit, guarded by a __typename check
 * against NGPSignupFlowState. The nested list is declared first because object properties
 * initialize top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.SignInFailed as NGPSignupFlowState

object SignupReturningAccountContinue {
  private val __ngpSignupFlowState = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPSignupFlowState",
      possibleTypes = listOf("NGPSignupFlowState")
    ).selections(SignupFlowStateSelections.selections()).build()
  )

  /**
   * Only flowKey comes from an operation variable; the second argument is the literal true, so
   * every request built from this selection sends true and callers cannot change it.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "ngpSignupReturningAccountContinue",
      type = NGPSignupFlowState.type).arguments(listOf(
      CompiledArgument.Builder(Mutation.ngpSignupReturningAccountContinueFlowKey).value(CompiledVariable("flowKey")).build(),
      CompiledArgument.Builder(Mutation.ngpSignupReturningAccountContinueFlag).value(true).build()
    )
    ).selections(__ngpSignupFlowState).build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = __root
}
