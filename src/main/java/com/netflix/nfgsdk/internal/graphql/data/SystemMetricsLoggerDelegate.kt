/*
 * Describes one GraphQL mutation for the Apollo client: the three nullable constructor values are
 * its variables, and the operation text, id and name identify it to the server. Variables are
 * written out through NgpTokenOperationVariablesAdapter, and the response is read back through
 * SystemMetricsAdapters into the nested data classes below. Those classes follow the shape of the
 * query text: each union-typed object keeps its __typename next to nullable fields that match its
 * inline fragments.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpTokenOperationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.SystemMetricsLogger
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementErrorBase
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeTiming

/**
 * Being a data class, two instances are equal when all three variable values match, and any of the
 * three may be null.
 */
data class SystemMetricsLoggerDelegate(
    val ngpToken: String?,
    val gamerAccessToken: String?,
    val gameplaySessionId: String?,
) : Mutation<SystemMetricsLoggerDelegate.Data> {
  override fun id(): String = "66552e08-86cd-453f-a9ad-fb9bca015280"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "NgpCheckAccess"

  /**
   * withDefaultValues is not passed on, so the adapter decides alone how each of the three values,
   * including nulls, is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    NgpTokenOperationVariablesAdapter.writeTo(writer, this, customScalarAdapters)
  }

  override fun adapter(): Adapter<Data> = SystemMetricsAdapters.Data.obj()

  /**
   * Builds the compiled root field "data" on the mutation type, taking its selection set from
   * SystemMetricsLogger.set().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          "data", JsonSerializer.getMutationType()).selections(SystemMetricsLogger.set()).build()

  // Reported under the GraphQL operation's class name
  override fun toString(): String =
      "NgpCheckAccessMutation(ngpToken=" + ngpToken + ", gamerAccessToken=" + gamerAccessToken +
          ", gameplaySessionId=" + gameplaySessionId + ")"

  public data class Data(
    public val ngpCheckAccess: CheckAccess?,
  ) : Mutation.Data

  /**
   * __typename tells which fragment applied: access holds the NGPAccess selection and
   * accessDeniedError holds the NGPAccessDeniedError selection.
   */
  public data class CheckAccess(
    public val __typename: String,
    public val access: Access?,
    public val accessDeniedError: AccessDenied?,
  )

  public data class Access(
    public val ngpTokenExpirationEpoch: Double?,
    public val renewedAccessToken: Token?,
    public val limits: Limits,
  )

  /**
   * Follows the same union pattern: limits matches the NGPLimits fragment and limitsExceededError
   * matches NGPLimitsExceededError.
   */
  public data class Limits(
    public val __typename: String,
    public val limits: LimitsToken?,
    public val limitsExceededError: LimitsExceededError?,
  )

  public data class LimitsToken(
    public val ngpToken: String,
  )

  public data class LimitsExceededError(
    public val reason: AchievementErrorBase?,
    public val localizedString: LocalizedString?,
  )

  public data class LocalizedString(
    public val `value`: String?,
  )

  public data class Token(
    public val token: String,
  )

  public data class AccessDenied(
    public val action: NetflixTraceEventTypeTiming,
    public val localizedString: LocalizedMessage?,
    public val player: EnforcementState?,
  )

  public data class LocalizedMessage(
    public val `value`: String?,
  )

  public data class EnforcementState(
    public val activeEnforcement: Enforcement?,
  )

  /**
   * The query selects enforcementId both on the base object and inside each of the Ban, Suspension
   * and Warning fragments, so the value appears here and again in whichever subtype is set.
   */
  public data class Enforcement(
    public val __typename: String,
    public val enforcementId: String,
    public val ban: Ban?,
    public val suspension: Suspension?,
    public val warning: Warning?,
  )

  public data class Ban(
    public val enforcementId: String,
  )

  public data class Suspension(
    public val enforcementId: String,
    public val restrictedUntil: Any,
  )

  public data class Warning(
    public val enforcementId: String,
  )

  public companion object {
    // The $ signs are escaped so Kotlin does not treat them as string templates, and the $ngpToken
    // variable is bound to the server argument ngpPlayToken.
    public val OPERATION_DOCUMENT: String
      get() = "mutation NgpCheckAccess(\$ngpToken: String, \$gamerAccessToken: String, \$gameplaySessionId: String) { ngpCheckAccess(ngpPlayToken: \$ngpToken, gamerAccessToken: \$gamerAccessToken, gameplaySessionId: \$gameplaySessionId) { __typename ... on NGPAccess { ngpTokenExpirationEpoch renewedAccessToken { token } limits { __typename ... on NGPLimits { ngpToken } ... on NGPLimitsExceededError { reason localizedString { value } } } } ... on NGPAccessDeniedError { action localizedString { value } player { activeEnforcement { __typename enforcementId ... on NGPEnforcement_Ban { enforcementId } ... on NGPEnforcement_Suspension { enforcementId restrictedUntil } ... on NGPEnforcement_Warning { enforcementId } } } } } }"
  }
}
