/*
 * Defines the selection tree for ngpSignupAccountConfirm, which takes the fields and flowKey
 * variables and returns a signup flow state. The flow state's own fields come from
 * SignupFlowStateSelections through a fragment. Its nested account is read through a fragment
 * reusing ProfileFieldSelections.profileFields. Lists run from the innermost outward because each
 * parent reads the ones above it during object initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.ProfileFieldSelections as AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.logReflectionException as AccountType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.SignInFailed

object NgpSignupAccountConfirmSelections {
  /**
   * Selects __typename, then the shared profile fields only when the type is Account.
   */
  private val accountSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.putMetric.putMetric().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "Account",
          possibleTypes = listOf("Account")
      ).selections(
          selections = AccountFields.profileFields
      ).build()
  )

  /**
   * SignupFlowStateSelections.selections() is called once here while the object initializes, so
   * this list keeps whatever that call returned.
   */
  private val signupSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.putMetric.putMetric().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "NGPSignupFlowState",
          possibleTypes = listOf("NGPSignupFlowState")
      ).selections(
          selections = SignupFlowStateSelections.selections()
      ).build(),
      CompiledField.Builder(
          name = "account",
          type = AccountType.CompositeMetrics.CompositeMetrics()
              ).selections(
          selections = accountSelections
      ).build()
  )

  /**
   * Both arguments are bound to the fields and flowKey operation variables, so the caller supplies
   * them for each request.
   */
  private val confirmSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ngpSignupAccountConfirm",
          type = SignInFailed.set.getMetric()
              )
      .arguments(
 listOf(
          CompiledArgument.Builder(
              JsonSerializer.fieldsArgument).value(CompiledVariable("fields")
              ).build(),
  CompiledArgument.Builder(
          JsonSerializer.flowKeyArgument).value(CompiledVariable("flowKey")
  ).build()
          )
      ).selections(
          selections = signupSelections
      ).build()
  )

  val selections: List<CompiledSelection>
    get() = confirmSelections
}
