/*
 * Describes, as Apollo compiled selections, which fields the SDK configuration query asks for
 * under ngpSdkConfig, how they nest and which must be non-null. Leaf selection lists are built
 * first and handed by reference to the builders of their parent fields, up to sysconfField, which
 * adds the params argument and is returned by putMetric. The lists are properties of one object,
 * so their initializers run once, in declaration order. A list must therefore stay declared above
 * every list that nests it.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.Action
import com.netflix.nfgsdk.internal.graphql.data.type.CLContext
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked
import com.netflix.nfgsdk.internal.graphql.data.type.ExceptionOccurred
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.type.PerformanceTrace
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageResetCached
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSet
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSetCached
import com.netflix.nfgsdk.internal.graphql.data.type.Severed
import com.netflix.nfgsdk.internal.graphql.data.type.ShowShareModalStart
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted
import com.netflix.nfgsdk.internal.graphql.data.type.TraceEventFormatTypeX
import com.netflix.nfgsdk.internal.graphql.data.type.ValidateInputRejected
import com.netflix.nfgsdk.internal.graphql.data.type.WebViewGameplayEvent
import com.netflix.nfgsdk.internal.graphql.data.type.IntScalar as cancelSession
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.type.PostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.BooleanType as reportOnStartSession
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments

/**
 * All lists are built once when the object is first used, and every call to putMetric returns that
 * same sysconfField instance rather than building a new one.
 */
object Sysconf {
  /**
   * These three timeouts are non-null only within webViewConfig, which is itself nullable where it
   * is used. A response may leave webViewConfig out, but a webViewConfig object that is present
   * must carry all three values.
   */
  private val timeoutSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "backgroundSetupTimeout",
      type = cancelSession.set.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "openViewSetupTimeout",
      type = cancelSession.set.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "openViewTimeout",
      type = cancelSession.set.set().notNull()
    ).build()
  )

  /**
   * No field here is marked notNull, so any of them may be absent or null. ssoRevokedAppPackages
   * uses list() without notNull, so both the list and each element in it may be null.
   * webViewConfig is the only field with a sub-selection, and it nests timeoutSelections.
   */
  private val androidSdkSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isDeviceIdTokenDisabled",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "isSharedLogoutDisabled",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "isSsoDisabled",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "ssoRevokedAppPackages",
      type = flushPriorityEvent.putMetric.putMetric().list()
    ).build(),
    CompiledField.Builder(
      name = "oauthWebviewPackageSupported",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "webViewConfig",
      type = ValidateInputRejected.set.putMetric()
    )
      .selections(timeoutSelections).build(),
    CompiledField.Builder(
      name = "signupAccountRefreshRate",
      type = cancelSession.set.set()
    ).build(),
    CompiledField.Builder(
      name = "signupCopyAction",
      type = DeepLinkInput.CompositeMetrics.set()
    ).build()
  )

  /**
   * All six sample percentages are notNull, so an appQoeConfig object in the response must include
   * every one of them. The range of these values is not checked here.
   */
  private val appQoeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "navigationLevelTrackingSamplePercentage",
      type = cancelSession.set.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "cpuTrackingSamplePercentage",
      type = cancelSession.set.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "batteryTrackingSamplePercentage",
      type = cancelSession.set.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "memoryTrackingSamplePercentage",
      type = cancelSession.set.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "fpsPerfTrackingSamplePercentage",
      type = cancelSession.set.set().notNull()
    ).build(),
    CompiledField.Builder(
      name = "networkPerfTrackingSamplePercentage",
      type = cancelSession.set.set().notNull()
    ).build()
  )

  /**
   * Both entitlement fields are nullable, so an entitlement entry may arrive with either namespace
   * or enabled missing.
   */
  private val entitlementSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "namespace",
      type = OsVersion.putMetric.getMetric()
    ).build(),
    CompiledField.Builder(
      name = "enabled",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build()
  )

  /**
   * notNull is applied to the element type before list() wraps it. The result is a nullable list
   * of non-null entitlements: a missing list is accepted, but a list such as [entry, null] does
   * not match this shape.
   */
  private val ngpFeatureEntitlementsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "entitlements",
      type = Severed.CompositeMetrics.putMetric().notNull().list()
    )
      .selections(entitlementSelections).build()
  )

  /**
   * Each of the four social flags (blocking, friends, reporting, settings) has its own list that
   * requests a single non-null enabled value. The four lists have the same contents but stay
   * separate objects, so editing one does not change the others.
   */
  private val blockingSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enabled",
      type = reportOnStartSession.getMetric.CompositeMetrics().notNull()
    ).build()
  )

  private val friendsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enabled",
      type = reportOnStartSession.getMetric.CompositeMetrics().notNull()
    ).build()
  )

  private val reportingSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enabled",
      type = reportOnStartSession.getMetric.CompositeMetrics().notNull()
    ).build()
  )

  private val settingsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enabled",
      type = reportOnStartSession.getMetric.CompositeMetrics().notNull()
    ).build()
  )

  /**
   * All four flag objects are notNull, so when ngpSocialFeatureFlags is present it must contain
   * blocking, friends, reporting and settings, each with its enabled value.
   */
  private val socialFeatureFlagsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "blocking",
      type = Action.set.set().notNull()
    )
      .selections(blockingSelections).build(),
    CompiledField.Builder(
      name = "friends",
      type = Action.set.set().notNull()
    )
      .selections(friendsSelections).build(),
    CompiledField.Builder(
      name = "reporting",
      type = Action.set.set().notNull()
    )
      .selections(reportingSelections).build(),
    CompiledField.Builder(
      name = "settings",
      type = Action.set.set().notNull()
    )
      .selections(settingsSelections).build()
  )

  /**
   * Both age bounds are nullable ints. Nothing here checks that the minimum is at most the
   * maximum.
   */
  private val ageGateSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "minimumAllowedAgeYears",
      type = cancelSession.set.set()
    ).build(),
    CompiledField.Builder(
      name = "maximumAllowedAgeYears",
      type = cancelSession.set.set()
    ).build()
  )

  /**
   * gateLocations has the same nullable-list-of-non-null-items shape as entitlements.
   * maximumGateFailures may be null, and playerAgeGate nests ageGateSelections.
   */
  private val playerGateConfigSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "gateLocations",
      type = PreferredLanguageSet.getMetric.diff().notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "maximumGateFailures",
      type = cancelSession.set.set()
    ).build(),
    CompiledField.Builder(
      name = "playerAgeGate",
      type = PreferredLanguageResetCached.CompositeMetrics.diff()
    )
      .selections(ageGateSelections).build()
  )

  /**
   * Children of ngpSdkConfig. Fields built without selections, such as ngpHomeExperience or
   * guestTransferExperience, have no subfields and are read as single values. Fields with
   * selections are objects whose shape comes from the lists above; for example, ngpSdkConfig →
   * androidSdkConfig → webViewConfig → openViewTimeout spans four levels.
   */
  private val sdkConfigSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "androidSdkConfig",
      type = TraceEventFormatTypeX.CompositeMetrics.putMetric()
    )
      .selections(androidSdkSelections).build(),
    CompiledField.Builder(
      name = "appQoeConfig",
      type = CLContext.CompositeMetrics.CompositeMetrics()
    )
      .selections(appQoeSelections).build(),
    CompiledField.Builder(
      name = "ngpHomeExperience",
      type = ExceptionOccurred.diff.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "ngpPostLoginNavigation",
      type = PostLoginNavigation.type()
    ).build(),
    CompiledField.Builder(
      name = "isRemoteDebugLoggerEnabled",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "isPlayerAttributionEnabled",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "isLegacyGamerProfileIdSupported",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "isLegacyGamerAccessTokenSupported",
      type = reportOnStartSession.getMetric.CompositeMetrics()
    ).build(),
    CompiledField.Builder(
      name = "ngpFeatureEntitlements",
      type = PerformanceTrace.CompositeMetrics.set()
    )
      .selections(ngpFeatureEntitlementsSelections).build(),
    CompiledField.Builder(
      name = "ngpSocialExperience",
      type = StatEventStarted.CompositeMetrics.getMetric()
    ).build(),
    CompiledField.Builder(
      name = "ngpSocialFeatureFlags",
      type = WebViewGameplayEvent.set.getMetric()
    )
      .selections(socialFeatureFlagsSelections).build(),
    CompiledField.Builder(
      name = "ngpPlayerGateConfig",
      type = PreferredLanguageSetCached.set.diff()
    )
      .selections(playerGateConfigSelections).build(),
    CompiledField.Builder(
      name = "guestTransferExperience",
      type = DiscreteEventTracked.CompositeMetrics.diff()
    ).build()
  )

  /**
   * The query has only this one root field, and it is non-null. Its argument value is a
   * CompiledVariable, so the value is taken at request time from the operation variable named
   * params and not fixed here. That name must match the variable the operation declares.
   */
  private val sysconfField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpSdkConfig",
      type = ShowShareModalStart.diff.diff().notNull()
    )
      .arguments(
        listOf(
          CompiledArgument.Builder(
            QueryArguments.params
          ).value(
            CompiledVariable("params")
          ).build()
        )
      )
      .selections(sdkConfigSelections).build()
  )

  /** Root selections of the SDK config query. */
  @JvmStatic
  fun putMetric(): List<CompiledSelection> = sysconfField
}
