/*
 * Declares the compiled selection tree Apollo walks to read the ngpLogin mutation's response. The
 * root field takes the credentials and recaptchaResult variables and returns a union. outcome
 * therefore selects __typename and one inline fragment per member: LoginSuccess, LoginFailure and
 * NGPSignupRequired. Only the fragment whose type condition matches the returned __typename adds
 * fields. The nested lists reuse ProfileFieldSelections and SignupFlowStateSelections, and each
 * must be declared before the list that nests it, since object properties initialise top to
 * bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.ProfileFieldSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.SignupFlowStateSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.InputKind as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer as Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailure
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceCategory as LoginOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.SignInFailed as NGPSignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.StringType
import com.netflix.nfgsdk.internal.graphql.data.type.logReflectionException as Account

/**
 * Compiled selections for the ngpLogin mutation: the account on success, the cause and message
 * on failure, and the sign-up flow state when sign-up is required.
 */
object DataSelections {
  /**
   * On success, the account's profile fields are read only when __typename is Account.
   */
  private val account: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "Account", possibleTypes = listOf("Account"))
      .selections(selections = ProfileFieldSelections.profileFields).build()
  )

  /**
   * The failure message is a localized string of which only the value leaf is read.
   */
  private val message: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "value", type = StringType.type).build()
  )

  /**
   * SignupFlowStateSelections.selections() returns that object's root list, so flowState reuses
   * the tree built there rather than repeating it.
   */
  private val flowState: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "NGPSignupFlowState", possibleTypes = listOf("NGPSignupFlowState"))
      .selections(selections = SignupFlowStateSelections.selections()).build()
  )

  /**
   * cause is sent supportsPasswordNotSet = true as a literal, so every login request carries it.
   * Inside LoginFailure, __typename is selected again under the same response key as the outer
   * one. flowState is nullable within NGPSignupRequired.
   */
  private val outcome: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "LoginSuccess", possibleTypes = listOf("LoginSuccess")).selections(
      selections = listOf(CompiledField.Builder(name = "account", type = Account.type.notNull()).selections(selections = account).build())
    ).build(),
    CompiledFragment.Builder(typeCondition = "LoginFailure", possibleTypes = listOf("LoginFailure")).selections(
      selections = listOf(
        CompiledField.Builder(name = "cause", type = LoginFailureCause.getMetric().notNull())
          .arguments(listOf(CompiledArgument.Builder(LoginFailure.supportsPasswordNotSetArgument).value(true).build())).build(),
        CompiledField.Builder(name = "message", type = LocalizedString.type).selections(selections = message).build(),
        CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build()
      )
    ).build(),
    CompiledFragment.Builder(typeCondition = "NGPSignupRequired", possibleTypes = listOf("NGPSignupRequired")).selections(
      selections = listOf(CompiledField.Builder(name = "flowState", type = NGPSignupFlowState.type).selections(selections = flowState).build())
    ).build()
  )

  @JvmField
  val selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "ngpLogin", type = LoginOutcome.unionType)
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.credentialsArgument).value(CompiledVariable("credentials")).build(),
        CompiledArgument.Builder(Mutation.recaptchaResultArgument).value(CompiledVariable("recaptchaResult")).build()
      )).selections(selections = outcome).build()
  )
}
