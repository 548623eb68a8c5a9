/*
 * Defines one GraphQL query for the Apollo runtime: its operation text, name and id, how its
 * single optional params variable is written, and how the JSON reply is read into the nested data
 * classes below. Apollo builds the request from document() and serializeVariables(), then parses
 * the reply with the adapter from adapter(). The result is a Data whose ngpSdkConfig holds each
 * config group. Each nested class corresponds to one selection set in DOCUMENT, so a field added
 * there also needs a matching property.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SdkConfigResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PriorityEventWriter
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked
import com.netflix.nfgsdk.internal.graphql.data.type.ExceptionOccurred
import com.netflix.nfgsdk.internal.graphql.data.type.PostLoginNavigation as NgpPostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSet
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments
import com.netflix.nfgsdk.internal.graphql.data.type.ShowShareModalEnd
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted

/**
 * DOCUMENT declares $params without a non-null marker, so the operation text accepts a null
 * params.
 */
class NgpSdkConfigQuery(
  val params: ShowShareModalEnd?,
) : Query<NgpSdkConfigQuery.Data> {
  override fun id(): String  = "64d3c03f-ef7e-4b53-aea4-1bbf074d75c5"

  override fun document(): String = DOCUMENT

  /**
   * Must match the operation name written after query in DOCUMENT.
   */
  override fun name(): String = "NgpSdkConfig"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writing the variables is handed to PriorityEventWriter, which receives the whole query so it
    // can reach params.
    PriorityEventWriter.write(writer, this, customScalarAdapters)
  }

  /**
   * obj() wraps the response adapter for reading a JSON object; the field-by-field parsing happens
   * in SdkConfigResponseAdapter.
   */
  override fun adapter(): Adapter<Data> = SdkConfigResponseAdapter.SdkConfigAdapter.obj()

  override fun rootField(): CompiledField {
    // The root field is named data and typed by QueryArguments.compiledType(); its selections come
    // from Sysconf.putMetric() and are attached before build().
    val builder = CompiledField.Builder("data", QueryArguments.compiledType())
    return builder.selections(com.netflix.nfgsdk.internal.graphql.data.d.Sysconf.putMetric())  
        .build()
  }

  /**
   * Equality rests on params alone, so two queries with equal params are interchangeable, for
   * example as cache or map keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is NgpSdkConfigQuery && params == other.params
  }

  /**
   * Kept consistent with equals; for a null params, Kotlin's nullable hashCode() yields 0.
   */
  override fun hashCode(): Int = params.hashCode()

  override fun toString(): String = "NgpSdkConfigQuery(params=$params)"

  
  /**
   * Top of the parsed reply; ngpSdkConfig itself is non-null even though every property inside it
   * is nullable.
   */
  data class Data(
    val ngpSdkConfig: NgpSdkConfig,
  ) : Query.Data

  /**
   * Properties with no nested selection in DOCUMENT, such as ngpHomeExperience,
   * ngpSocialExperience and guestTransferExperience, are leaf values typed by the imported types
   * rather than by classes nested here.
   */
  data class NgpSdkConfig(
    val androidSdkConfig: AndroidSdkConfig?,
    val appQoeConfig: AppQoeConfig?,
    val ngpHomeExperience: ExceptionOccurred?,
    val ngpPostLoginNavigation: NgpPostLoginNavigation?,
    val isRemoteDebugLoggerEnabled: Boolean?,
    val isPlayerAttributionEnabled: Boolean?,
    val isLegacyGamerProfileIdSupported: Boolean?,
    val isLegacyGamerAccessTokenSupported: Boolean?,
    val ngpFeatureEntitlements: NgpFeatureEntitlements?,
    val ngpSocialExperience: StatEventStarted?,
    val ngpSocialFeatureFlags: NgpSocialFeatureFlags?,
    val ngpPlayerGateConfig: NgpPlayerGateConfig?,
    /**
     * The Guest Transfer Experience type
     */
    val guestTransferExperience: DiscreteEventTracked?,
  )

  /**
   * All six sampling values are non-null Ints, so a reply that includes appQoeConfig must supply
   * every one.
   */
  data class AppQoeConfig(
    val navigationLevelTrackingSamplePercentage: Int,
    val cpuTrackingSamplePercentage: Int,
    val batteryTrackingSamplePercentage: Int,
    val memoryTrackingSamplePercentage: Int,
    val fpsPerfTrackingSamplePercentage: Int,
    val networkPerfTrackingSamplePercentage: Int,
  )

  /**
   * Holds the enabled flag from the blocking selection of ngpSocialFeatureFlags.
   */
  data class Blocking(
    val enabled: Boolean,
  )

  /**
   * Android Sdk related configs
   */
  data class AndroidSdkConfig(
    /**
     * Denotes whether deviceIdToken access should be disabled or not
     */
    val isDeviceIdTokenDisabled: Boolean?,
    /**
     * Denotes whether shared logout should be disabled or not
     */
    val isSharedLogoutDisabled: Boolean?,
    /**
     * Denotes whether SSO should be disabled or not
     */
    val isSsoDisabled: Boolean?,
    /**
     * Denotes SSO revoked Android packages
     */
    val ssoRevokedAppPackages: List<String?>?,
    val oauthWebviewPackageSupported: Boolean?,
    val webViewConfig: WebViewConfig?,
    val signupAccountRefreshRate: Int?,
    val signupCopyAction: DeepLinkInput?,
  )

  /**
   * Player age gate configurations value.
   */
  data class NgpPlayerGateConfig(
    /**
     * The locations where the player age gate is active.
     */
    val gateLocations: List<PreferredLanguageSet>?,
    /**
     * The maximum number of times a user can fail the player age gate.
     */
    val maximumGateFailures: Int?,
    /**
     * The player age gate minimum and maximum allowed age configuration values.
     */
    val playerAgeGate: PlayerAgeGate?,
  )

  data class NgpFeatureEntitlements(
    val entitlements: List<Entitlement>?,
  )

  /**
   * All four members are non-null, each wrapping a single enabled Boolean from the selection of
   * the same name.
   */
  data class NgpSocialFeatureFlags(
    val blocking: Blocking,
    val friends: Friends,
    val reporting: Reporting,
    val settings: Settings,
  )

  data class Settings(
    val enabled: Boolean,
  )

  /**
   * One item of the entitlements list; both namespace and enabled may be null.
   */
  data class Entitlement(
    val namespace: OsVersion?,
    val enabled: Boolean?,
  )

  /**
   * All three timeouts are non-null Ints.
   */
  data class WebViewConfig(
    val backgroundSetupTimeout: Int,
    /**
     * Denotes Open View Setup time out
     */
    val openViewSetupTimeout: Int,
    val openViewTimeout: Int,
  )

  /**
   * The age gate minimum and maximum allowed age.
   */
  data class PlayerAgeGate(
    /**
     * Minimum age permitted in years.
     */
    val minimumAllowedAgeYears: Int?,
    /**
     * Maximum age permitted in years.
     */
    val maximumAllowedAgeYears: Int?,
  )

  data class Reporting(
    val enabled: Boolean,
  )

  data class Friends(
    val enabled: Boolean,
  )

  companion object {
    // Declared as a getter, so the string is rebuilt on each access; ${'$'} inserts a literal
    // dollar sign, which gives the variable the name $params in the query text.
    val DOCUMENT: String
      get() = "query NgpSdkConfig(${'$'}params: NGPSdkConfigParams) { ngpSdkConfig(params: ${'$'}params) { androidSdkConfig { isDeviceIdTokenDisabled isSharedLogoutDisabled isSsoDisabled ssoRevokedAppPackages oauthWebviewPackageSupported webViewConfig { backgroundSetupTimeout openViewSetupTimeout openViewTimeout } signupAccountRefreshRate signupCopyAction } appQoeConfig { navigationLevelTrackingSamplePercentage cpuTrackingSamplePercentage batteryTrackingSamplePercentage memoryTrackingSamplePercentage fpsPerfTrackingSamplePercentage networkPerfTrackingSamplePercentage } ngpHomeExperience ngpPostLoginNavigation isRemoteDebugLoggerEnabled isPlayerAttributionEnabled isLegacyGamerProfileIdSupported isLegacyGamerAccessTokenSupported ngpFeatureEntitlements { entitlements { namespace enabled } } ngpSocialExperience ngpSocialFeatureFlags { blocking { enabled } friends { enabled } reporting { enabled } settings { enabled } } ngpPlayerGateConfig { gateLocations maximumGateFailures playerAgeGate { minimumAllowedAgeYears maximumAllowedAgeYears } } guestTransferExperience } }"
  }
}
