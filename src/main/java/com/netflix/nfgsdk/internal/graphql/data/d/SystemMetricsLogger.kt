/*
 * Describes the selections of the access check operation. Its root field ngpCheckAccess takes
 * three arguments from operation variables, and its result is either NGPAccess or
 * NGPAccessDeniedError, chosen by __typename. Each branch nests further type-dependent selections,
 * for limits and for an enforcement. As in the other selection objects, leaf lists are declared
 * before the lists that reference them.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementErrorBase
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkSharedContext
import com.netflix.nfgsdk.internal.graphql.data.type.GameplayStart
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceEventTypeTiming
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixTraceStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NetlixAppState
import com.netflix.nfgsdk.internal.graphql.data.type.NetworkConnection
import com.netflix.nfgsdk.internal.graphql.data.type.Selected
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar
import com.netflix.nfgsdk.internal.graphql.data.type.FloatType
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as getAllSnapshotsToSend

/**
 * Each list is built once at first use, and set returns the same root list on every call.
 */
object SystemMetricsLogger {
  /**
   * token is non-null, but only within renewedAccessToken, which is nullable. An access result may
   * therefore carry no renewed token at all.
   */
  private val tokenSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "token",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build()
  )

  /**
   * Used by the NGPLimits fragment. A limits object of that type must carry a non-null ngpToken.
   */
  private val ngpTokenSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpToken",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build()
  )

  /**
   * Its contents match playerValueSelections, but it is a separate list used under
   * NGPLimitsExceededError, so the two can change independently.
   */
  private val localizedValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = flushPriorityEvent.putMetric.putMetric()
    ).build()
  )

  /**
   * reason may be null. localizedString is an object whose nullable value is read through
   * localizedValueSelections.
   */
  private val limitsExceededSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = AchievementErrorBase.CompositeMetrics.diff()
    ).build(),
    CompiledField.Builder(
      name = "localizedString",
      type = GameplayStart.putMetric.CompositeMetrics()
    )
      .selections(localizedValueSelections).build()
  )

  /**
   * __typename decides which fragment applies. For example, if it reads NGPLimitsExceededError,
   * only reason and localizedString are read and ngpToken is not expected; if it reads NGPLimits,
   * only ngpToken is read.
   */
  private val limitsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLimits",
      possibleTypes = listOf("NGPLimits")
    )
      .selections(ngpTokenSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPLimitsExceededError",
      possibleTypes = listOf("NGPLimitsExceededError")
    )
      .selections(limitsExceededSelections).build()
  )

  /**
   * Of the three fields, only limits is notNull, so an NGPAccess response must carry it. The
   * expiration epoch and renewedAccessToken may be absent.
   */
  private val accessSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpTokenExpirationEpoch",
      type = FloatType.type
    ).build(),
    CompiledField.Builder(
      name = "renewedAccessToken",
      type = NetflixTraceStatus.set.CompositeMetrics()
    )
      .selections(tokenSelections).build(),
    CompiledField.Builder(
      name = "limits",
      type = Selected.getMetric.CompositeMetrics().notNull()
    )
      .selections(limitsSelections).build()
  )

  private val playerValueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = flushPriorityEvent.putMetric.putMetric()
    ).build()
  )

  /**
   * Beyond the shared enforcementId, a ban requests nothing else.
   */
  private val banSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enforcementId",
      type = getAllSnapshotsToSend.putMetric.set().notNull()
    ).build()
  )

  /**
   * A suspension adds restrictedUntil, a non-null date-time. A suspension response without it does
   * not match this shape.
   */
  private val suspensionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enforcementId",
      type = getAllSnapshotsToSend.putMetric.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "restrictedUntil",
      type = DateTimeScalar.type.notNull()
    ).build()
  )

  /**
   * Like a ban, a warning requests only enforcementId.
   */
  private val warningSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enforcementId",
      type = getAllSnapshotsToSend.putMetric.set().notNull()
    ).build()
  )

  /**
   * enforcementId is requested both at this level and inside each fragment, so it is read
   * whichever of the three types the server returns. For an NGPEnforcement_Suspension result, the
   * fields read are __typename, enforcementId and restrictedUntil.
   */
  private val enforcementSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build(),
    CompiledField.Builder(
      name = "enforcementId",
      type = getAllSnapshotsToSend.putMetric.set().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPEnforcement_Ban",
      possibleTypes = listOf("NGPEnforcement_Ban")
    )
      .selections(banSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPEnforcement_Suspension",
      possibleTypes = listOf("NGPEnforcement_Suspension")
    )
      .selections(suspensionSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPEnforcement_Warning",
      possibleTypes = listOf("NGPEnforcement_Warning")
    )
      .selections(warningSelections).build()
  )

  /**
   * activeEnforcement has no notNull, so the player object may report no enforcement as null.
   */
  private val activeEnforcementSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "activeEnforcement",
      type = NetworkConnection.diff.getMetric()
    )
      .selections(enforcementSelections).build()
  )

  /**
   * action is the only notNull field in the denied branch. localizedString and player may be
   * absent; when player is present, its enforcement is read through activeEnforcementSelections.
   */
  private val accessDeniedSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "action",
      type = NetflixTraceEventTypeTiming.diff.putMetric().notNull()
    ).build(),
    CompiledField.Builder(
      name = "localizedString",
      type = GameplayStart.putMetric.CompositeMetrics()
    )
      .selections(playerValueSelections).build(),
    CompiledField.Builder(
      name = "player",
      type = NetlixAppState.diff.putMetric()
    )
      .selections(activeEnforcementSelections).build()
  )

  /**
   * The two fragments split the result by __typename into the granted case (accessSelections) and
   * the denied case (accessDeniedSelections).
   */
  private val ngpCheckAccessSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = flushPriorityEvent.putMetric.putMetric().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPAccess",
      possibleTypes = listOf("NGPAccess")
    )
      .selections(accessSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPAccessDeniedError",
      possibleTypes = listOf("NGPAccessDeniedError")
    )
      .selections(accessDeniedSelections).build()
  )

  /**
   * Each argument is bound to an operation variable and read when the request is executed. The
   * third argument, ngpPlayTokenArgument, is bound to the variable named ngpToken, so renaming
   * either side breaks the binding.
   */
  private val ngpCheckAccessField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpCheckAccess",
      type = DeepLinkSharedContext.getMetric.getMetric()
    )
      .arguments(
        listOf(
          CompiledArgument.Builder(
            JsonSerializer.gameplaySessionIdArgument
          ).value(
            CompiledVariable("gameplaySessionId")
          ).build(),
          CompiledArgument.Builder(
            JsonSerializer.gamerAccessTokenArgument
          ).value(
            CompiledVariable("gamerAccessToken")
          ).build(),
          CompiledArgument.Builder(
            JsonSerializer.ngpPlayTokenArgument
          ).value(
            CompiledVariable("ngpToken")
          ).build()
        )
      )
      .selections(ngpCheckAccessSelections).build()
  )

  /** Root selections of the access check operation. */
  @JvmStatic
  fun set(): List<CompiledSelection> = ngpCheckAccessField
}
