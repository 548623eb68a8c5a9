/*
 * Encodes the response shape of the ngpSignupRegistrationSubmit mutation: it sends the fields,
 * flowKey and isTrialOnly operation variables and reads back a nullable signup flow state, whose
 * fields come from the shared signup flow state selections once __typename matches
 * NGPSignupFlowState. __ngpSignupFlowState is declared before __root so it is already initialized
 * when __root is built.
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

object SignupRegistrationSubmit {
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
   * All three argument values are variable references, not literals, so each operation variable
   * name must match the string passed to CompiledVariable here.
   */
  private val __root = listOf(
    CompiledField.Builder(
      name = "ngpSignupRegistrationSubmit",
      type = NGPSignupFlowState.type).arguments(listOf(
      CompiledArgument.Builder(Mutation.ngpSignupRegistrationSubmitFields).value(CompiledVariable("fields")).build(),
      CompiledArgument.Builder(Mutation.ngpSignupRegistrationSubmitFlowKey).value(CompiledVariable("flowKey")).build(),
      CompiledArgument.Builder(Mutation.ngpSignupRegistrationSubmitIsTrialOnly).value(CompiledVariable("isTrialOnly")).build()
    )
    ).selections(__ngpSignupFlowState).build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = __root
}
