/*
 * Describes the selection tree for renewSSOToken, which takes the ssoToken variable and returns a
 * result of one of two types. The result selects __typename, then one fragment per type.
 * SSOTokenRenewed yields a non-null ssoToken, and SSOTokenNotRenewed yields a nullable reason.
 * Reading code tells the outcomes apart by __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.SSOTokenRenewalOutcome as RenewSsoTokenResult
import com.netflix.nfgsdk.internal.graphql.data.type.SsoTokenNotRenewedReason as SocialEventHandler

object RenewSsoTokenSelections {
  private val ssoTokenSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "ssoToken",
          type = GraphQLString.putMetric.putMetric().notNull()
      ).build()
  )

  private val reasonSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "reason",
          type = SocialEventHandler.putMetric.CompositeMetrics()
              ).build()
  )

  /**
   * Each fragment lists a single possible type, so at most one matches a given result. Any other
   * type returns only __typename.
   */
  private val renewedSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.putMetric.putMetric().notNull()
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "SSOTokenRenewed",
          possibleTypes = listOf("SSOTokenRenewed")
      ).selections(
          selections = ssoTokenSelections
      ).build(),
      CompiledFragment.Builder(
          typeCondition = "SSOTokenNotRenewed",
          possibleTypes = listOf("SSOTokenNotRenewed")
      ).selections(
          selections = reasonSelections
      ).build()
  )

  /**
   * The argument is bound to the ssoToken operation variable. The ssoToken field selected inside
   * the result is a separate value from it.
   */
  private val renewSsoTokenSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "renewSSOToken",
          type = RenewSsoTokenResult.getMetric.set()
              )
      .arguments(
 listOf(
          CompiledArgument.Builder(
              JsonSerializer.ssoTokenArgument2).value(CompiledVariable("ssoToken")
              ).build()
          )
      ).selections(
          selections = renewedSelections
      ).build()
  )

  val selections: List<CompiledSelection>
    get() = renewSsoTokenSelections
}
