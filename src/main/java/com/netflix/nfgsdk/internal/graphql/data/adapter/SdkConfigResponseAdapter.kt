/*
 * Converts the JSON of the SDK configuration query response to typed Kotlin objects and back, with
 * one Apollo Adapter object per response type. Reading starts at SdkConfigAdapter, which hands the
 * ngpSdkConfig object to SessionConfigAdapter. That adapter delegates each nested object to the
 * matching adapter here (feature flags, QoE sampling, entitlements, social flags, age gate), down
 * to leaves such as TimeoutsAdapter and AgeRangeAdapter. Every nested adapter is called through
 * obj(), which opens and closes the JSON object, so these adapters only read and write the
 * name/value pairs inside it. The same CustomScalarAdapters instance is passed unchanged down
 * every level.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AndroidSdkConfig
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.AppQoeConfig
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Blocking
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Entitlement
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Friends
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpFeatureEntitlements
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpPlayerGateConfig
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSdkConfig
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.NgpSocialFeatureFlags
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.PlayerAgeGate
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Reporting
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Data as SdkConfigData
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.Settings
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery.WebViewConfig
import com.netflix.nfgsdk.internal.graphql.data.type.OsVersion as EntitlementNamespace
import com.netflix.nfgsdk.internal.graphql.data.type.DiscreteEventTracked as GuestTransferExperience
import com.netflix.nfgsdk.internal.graphql.data.type.ExceptionOccurred as NgpHomeExperience
import com.netflix.nfgsdk.internal.graphql.data.type.PostLoginNavigation as NgpPostLoginNavigation
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted as NgpSocialExperience
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput as SignupCopyAction
import com.netflix.nfgsdk.internal.graphql.data.type.c.ParseError as EntitlementNamespaceAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.GateLocationAdapter as GateLocationAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.ComposeViewOverlayManager as GuestTransferExperienceAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.VolleyError as NgpHomeExperienceAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NgpPostLoginNavigationAdapter as NgpPostLoginNavigationAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.StatEventStartedAdapter as NgpSocialExperienceAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.c.AuthFailureError as SignupCopyActionAdapter

/**
 * JSON adapters for the SDK configuration response types.
 */
object SdkConfigResponseAdapter {
  /**
   * Reads and writes AndroidSdkConfig, in which every field is optional. A missing key and an
   * explicit JSON null both leave the property null, and no missingField check is made, so any
   * subset of the eight keys is accepted.
   */
  object FeatureFlagsAdapter : Adapter<AndroidSdkConfig> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "isDeviceIdTokenDisabled",
      "isSharedLogoutDisabled",
      "isSsoDisabled",
      "ssoRevokedAppPackages",
      "oauthWebviewPackageSupported",
      "webViewConfig",
      "signupAccountRefreshRate",
      "signupCopyAction"
    )

    /**
     * Collects each recognised field into its own local variable while walking the object's keys,
     * then builds the result once the keys run out. Because dispatch is by matched name, the order
     * of keys in the input does not change the result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AndroidSdkConfig {
      var _isDeviceIdTokenDisabled: Boolean? = null
      var _isSharedLogoutDisabled: Boolean? = null
      var _isSsoDisabled: Boolean? = null
      var _ssoRevokedAppPackages: List<String?>? = null
      var _oauthWebviewPackageSupported: Boolean? = null
      var _webViewConfig: WebViewConfig? = null
      var _signupAccountRefreshRate: Int? = null
      var _signupCopyAction: SignupCopyAction? = null
      // selectName returns the list index of the next recognised field name, or -1 once the object
      // has no fields left; -1 falls into else and ends the loop. A key that appears twice is
      // assigned twice, so the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isDeviceIdTokenDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isSharedLogoutDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isSsoDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The outer nullable() lets the whole list be JSON null, and NullableStringAdapter lets
          // single entries be null, which gives List<String?>?. For example, ["a", null] yields a
          // two-element list whose second entry is null.
          3 -> _ssoRevokedAppPackages = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _oauthWebviewPackageSupported = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // webViewConfig itself may be null or missing. If it is an object, TimeoutsAdapter
          // requires all three timeouts, so a partial object makes the whole read throw instead of
          // producing null here.
          5 -> _webViewConfig = TimeoutsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _signupAccountRefreshRate = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() handles a JSON null before SignupCopyActionAdapter sees the value, so that
          // adapter only ever decodes a present value.
          7 -> _signupCopyAction = SignupCopyActionAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields never seen in the input keep their initial null. An empty object {} therefore
      // produces an AndroidSdkConfig with all eight properties null.
      return AndroidSdkConfig(
        isDeviceIdTokenDisabled = _isDeviceIdTokenDisabled,
        isSharedLogoutDisabled = _isSharedLogoutDisabled,
        isSsoDisabled = _isSsoDisabled,
        ssoRevokedAppPackages = _ssoRevokedAppPackages,
        oauthWebviewPackageSupported = _oauthWebviewPackageSupported,
        webViewConfig = _webViewConfig,
        signupAccountRefreshRate = _signupAccountRefreshRate,
        signupCopyAction = _signupCopyAction
      )
    }

    /**
     * Writes each of the eight names followed by its value, with no begin or end object calls,
     * because the caller's obj() wrapper supplies the braces. Null properties are written as
     * explicit JSON null rather than left out, so every key appears in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AndroidSdkConfig,
    ) {
      writer.name("isDeviceIdTokenDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeviceIdTokenDisabled)
      writer.name("isSharedLogoutDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSharedLogoutDisabled)
      writer.name("isSsoDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSsoDisabled)
      writer.name("ssoRevokedAppPackages")
      // Mirrors the read chain: a null list becomes JSON null, and null entries inside a present
      // list are written as null elements.
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ssoRevokedAppPackages)
      writer.name("oauthWebviewPackageSupported")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.oauthWebviewPackageSupported)
      writer.name("webViewConfig")
      // Uses the same obj().nullable() chain as reading. A null webViewConfig is written as null,
      // and a present one as a nested object with all three timeouts.
      TimeoutsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.webViewConfig)
      writer.name("signupAccountRefreshRate")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.signupAccountRefreshRate)
      writer.name("signupCopyAction")
      SignupCopyActionAdapter.nullable().toJson(writer, customScalarAdapters, value.signupCopyAction)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Unlike FeatureFlagsAdapter, all six sampling percentages here are required. Each is read with
   * the non-null IntAdapter, and any one still unset after the loop makes missingField throw.
   */
  object TrackingSamplingAdapter : Adapter<AppQoeConfig> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "navigationLevelTrackingSamplePercentage",
      "cpuTrackingSamplePercentage",
      "batteryTrackingSamplePercentage",
      "memoryTrackingSamplePercentage",
      "fpsPerfTrackingSamplePercentage",
      "networkPerfTrackingSamplePercentage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AppQoeConfig {
      var _navigationLevelTrackingSamplePercentage: Int? = null
      var _cpuTrackingSamplePercentage: Int? = null
      var _batteryTrackingSamplePercentage: Int? = null
      var _memoryTrackingSamplePercentage: Int? = null
      var _fpsPerfTrackingSamplePercentage: Int? = null
      var _networkPerfTrackingSamplePercentage: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter is not wrapped in nullable(), so these fields have no null case; a value is
          // either a number or the read fails.
          0 -> _navigationLevelTrackingSamplePercentage = IntAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _cpuTrackingSamplePercentage = IntAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _batteryTrackingSamplePercentage = IntAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _memoryTrackingSamplePercentage = IntAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _fpsPerfTrackingSamplePercentage = IntAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> _networkPerfTrackingSamplePercentage = IntAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so the constructor runs only when all six values were read. Example:
      // {"cpuTrackingSamplePercentage": 10} leaves the other five null, and arguments are
      // evaluated left to right, so the first elvis, on navigationLevelTrackingSamplePercentage,
      // is the one that throws.
      return AppQoeConfig(
        navigationLevelTrackingSamplePercentage = _navigationLevelTrackingSamplePercentage
            ?: missingField(reader, "navigationLevelTrackingSamplePercentage"),
        cpuTrackingSamplePercentage = _cpuTrackingSamplePercentage ?: missingField(reader,
            "cpuTrackingSamplePercentage"),
        batteryTrackingSamplePercentage = _batteryTrackingSamplePercentage ?:
            missingField(reader, "batteryTrackingSamplePercentage"),
        memoryTrackingSamplePercentage = _memoryTrackingSamplePercentage ?:
            missingField(reader, "memoryTrackingSamplePercentage"),
        fpsPerfTrackingSamplePercentage = _fpsPerfTrackingSamplePercentage ?:
            missingField(reader, "fpsPerfTrackingSamplePercentage"),
        networkPerfTrackingSamplePercentage = _networkPerfTrackingSamplePercentage ?:
            missingField(reader, "networkPerfTrackingSamplePercentage")
      )
    }

    /**
     * Every property is a non-null Int, so each is written straight as a JSON number and no null
     * handling is needed.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AppQoeConfig,
    ) {
      writer.name("navigationLevelTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters,
          value.navigationLevelTrackingSamplePercentage)
      writer.name("cpuTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.cpuTrackingSamplePercentage)
      writer.name("batteryTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.batteryTrackingSamplePercentage)
      writer.name("memoryTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.memoryTrackingSamplePercentage)
      writer.name("fpsPerfTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.fpsPerfTrackingSamplePercentage)
      writer.name("networkPerfTrackingSamplePercentage")
      IntAdapter.toJson(writer, customScalarAdapters, value.networkPerfTrackingSamplePercentage)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Maps the blocking object, whose single enabled flag is required. Example: {"enabled": false}
   * gives Blocking(enabled = false), while {} throws from missingField.
   */
  object EnabledOnlyAdapter : Adapter<Blocking> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Blocking {
      var _enabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter, not the nullable variant, so JSON null is not accepted for enabled.
          0 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // _enabled is still null only if the key never appeared, and in that case missingField
      // throws instead of building Blocking.
      return Blocking(
        enabled = _enabled ?: missingField(reader, "enabled")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Blocking,
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Same single required enabled field as EnabledOnlyAdapter, but it produces Friends, so it is a
   * separate Adapter object.
   */
  object EnabledFlagAdapter : Adapter<Friends> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Friends {
      var _enabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // {"enabled": true} yields Friends(enabled = true); a missing key throws from missingField.
      return Friends(
        enabled = _enabled ?: missingField(reader, "enabled")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Friends,
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Same required-enabled pattern, producing Reporting; a missing or null enabled fails the read.
   */
  object ReportingAdapter : Adapter<Reporting> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Reporting {
      var _enabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Reporting(
        enabled = _enabled ?: missingField(reader, "enabled")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Reporting,
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Same required-enabled pattern, producing Settings; a missing or null enabled fails the read.
   */
  object SettingsAdapter : Adapter<Settings> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "enabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Settings {
      var _enabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Settings(
        enabled = _enabled ?: missingField(reader, "enabled")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Settings,
    ) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Reads the social feature flag group, which requires all four sub-objects. Each one is read
   * through obj() without nullable(), so a JSON null for any of them fails as surely as a missing
   * key.
   */
  object SocialAdapter : Adapter<NgpSocialFeatureFlags> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "blocking",
      "friends",
      "reporting",
      "settings"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSocialFeatureFlags {
      var _blocking: Blocking? = null
      var _friends: Friends? = null
      var _reporting: Reporting? = null
      var _settings: Settings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the adapter so that beginObject and endObject are issued around the inner
          // fromJson; the inner adapter never consumes the braces itself.
          0 -> _blocking = EnabledOnlyAdapter.obj().fromJson(reader, customScalarAdapters)
          1 -> _friends = EnabledFlagAdapter.obj().fromJson(reader, customScalarAdapters)
          2 -> _reporting = ReportingAdapter.obj().fromJson(reader, customScalarAdapters)
          3 -> _settings = SettingsAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // SessionConfigAdapter accepts a missing or null ngpSocialFeatureFlags. Once the object is
      // present, though, all four children must be there, or the whole response read throws.
      return NgpSocialFeatureFlags(
        blocking = _blocking ?: missingField(reader, "blocking"),
        friends = _friends ?: missingField(reader, "friends"),
        reporting = _reporting ?: missingField(reader, "reporting"),
        settings = _settings ?: missingField(reader, "settings")
      )
    }

    /**
     * Writes the four sub-objects in RESPONSE_NAMES order, each wrapped by obj() so it appears as
     * a nested JSON object with its enabled flag.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpSocialFeatureFlags,
    ) {
      writer.name("blocking")
      EnabledOnlyAdapter.obj().toJson(writer, customScalarAdapters, value.blocking)
      writer.name("friends")
      EnabledFlagAdapter.obj().toJson(writer, customScalarAdapters, value.friends)
      writer.name("reporting")
      ReportingAdapter.obj().toJson(writer, customScalarAdapters, value.reporting)
      writer.name("settings")
      SettingsAdapter.obj().toJson(writer, customScalarAdapters, value.settings)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Reads the feature entitlement group, whose only field is an optional list of entitlement
   * objects.
   */
  object EntitlementsAdapter : Adapter<NgpFeatureEntitlements> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "entitlements"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpFeatureEntitlements {
      var _entitlements: List<Entitlement>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies NamespaceAdapter.obj() to each element. The
          // array may be null, but the element adapter is not nullable, so a null entry inside the
          // array is not accepted. An empty array [] yields an empty list, not null.
          0 -> _entitlements =
              NamespaceAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // entitlements has no missingField check, so {} gives NgpFeatureEntitlements(entitlements =
      // null).
      return NgpFeatureEntitlements(
        entitlements = _entitlements
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpFeatureEntitlements,
    ) {
      // A null list is written as JSON null; otherwise each Entitlement becomes a nested object
      // inside a JSON array.
      writer.name("entitlements")
      NamespaceAdapter.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.entitlements)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Reads one entitlement entry with two optional fields, so even an empty object {} is a valid
   * entry with both properties null.
   */
  object NamespaceAdapter : Adapter<Entitlement> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "namespace",
      "enabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entitlement {
      var _namespace: EntitlementNamespace? = null
      var _enabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() intercepts JSON null before EntitlementNamespaceAdapter decodes the value.
          0 -> _namespace = EntitlementNamespaceAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return Entitlement(
        namespace = _namespace,
        enabled = _enabled
      )
    }

    /**
     * Writes both keys every time, using null for any property that is unset.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Entitlement,
    ) {
      writer.name("namespace")
      EntitlementNamespaceAdapter.nullable().toJson(writer, customScalarAdapters,
          value.namespace)
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Reads the player gate configuration; all three fields are optional at this level.
   */
  object AgeGateAdapter : Adapter<NgpPlayerGateConfig> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "gateLocations",
      "maximumGateFailures",
      "playerAgeGate"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpPlayerGateConfig {
      var _gateLocations: List<com.netflix.nfgsdk.internal.graphql.data.type.PreferredLanguageSet>? = null
      var _maximumGateFailures: Int? = null
      var _playerAgeGate: PlayerAgeGate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null; its elements are decoded one by one by GateLocationAdapter, and
          // the element type is non-null.
          0 -> _gateLocations =
              GateLocationAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _maximumGateFailures = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // playerAgeGate is optional, and when present it is decoded by AgeRangeAdapter inside
          // its own object braces.
          2 -> _playerAgeGate = AgeRangeAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Example: {"maximumGateFailures": 3} gives gateLocations = null, maximumGateFailures = 3
      // and playerAgeGate = null.
      return NgpPlayerGateConfig(
        gateLocations = _gateLocations,
        maximumGateFailures = _maximumGateFailures,
        playerAgeGate = _playerAgeGate
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpPlayerGateConfig,
    ) {
      // The write order matches RESPONSE_NAMES, and null values are written out rather than
      // omitted.
      writer.name("gateLocations")
      GateLocationAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.gateLocations)
      writer.name("maximumGateFailures")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumGateFailures)
      writer.name("playerAgeGate")
      AgeRangeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.playerAgeGate)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Reads the age bounds. Both are optional nullable Ints, stored as read, with no comparison made
   * between them.
   */
  object AgeRangeAdapter : Adapter<PlayerAgeGate> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "minimumAllowedAgeYears",
      "maximumAllowedAgeYears"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlayerAgeGate {
      var _minimumAllowedAgeYears: Int? = null
      var _maximumAllowedAgeYears: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _minimumAllowedAgeYears = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _maximumAllowedAgeYears = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // {"minimumAllowedAgeYears": 13} gives minimumAllowedAgeYears = 13 and
      // maximumAllowedAgeYears = null.
      return PlayerAgeGate(
        minimumAllowedAgeYears = _minimumAllowedAgeYears,
        maximumAllowedAgeYears = _maximumAllowedAgeYears
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlayerAgeGate,
    ) {
      writer.name("minimumAllowedAgeYears")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.minimumAllowedAgeYears)
      writer.name("maximumAllowedAgeYears")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.maximumAllowedAgeYears)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Reads the query's top-level data object. No adapter in this file refers to this one, and its
   * single field, ngpSdkConfig, is required.
   */
  object SdkConfigAdapter : Adapter<SdkConfigData> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "ngpSdkConfig"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SdkConfigData {
      var _ngpSdkConfig: NgpSdkConfig? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // SessionConfigAdapter.obj() is not wrapped in nullable(), so a JSON null ngpSdkConfig
          // fails inside obj() when it tries to open an object, before missingField is reached.
          0 -> _ngpSdkConfig = SessionConfigAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Reached only if ngpSdkConfig was read; a response without that key throws here through
      // missingField.
      return SdkConfigData(
        ngpSdkConfig = _ngpSdkConfig ?: missingField(reader, "ngpSdkConfig")
      )
    }

    /**
     * Writes the single required field as a nested object through the same obj() wrapper used for
     * reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SdkConfigData,
    ) {
      writer.name("ngpSdkConfig")
      SessionConfigAdapter.obj().toJson(writer, customScalarAdapters, value.ngpSdkConfig)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Reads the web view timeout settings; all three are required non-null Ints.
   */
  object TimeoutsAdapter : Adapter<WebViewConfig> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "backgroundSetupTimeout",
      "openViewSetupTimeout",
      "openViewTimeout"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        WebViewConfig {
      var _backgroundSetupTimeout: Int? = null
      var _openViewSetupTimeout: Int? = null
      var _openViewTimeout: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _backgroundSetupTimeout = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _openViewSetupTimeout = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _openViewTimeout = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"backgroundSetupTimeout": 5, "openViewSetupTimeout": 10} leaves openViewTimeout
      // null, so the third elvis throws and no WebViewConfig is built, even though the enclosing
      // webViewConfig field is itself optional.
      return WebViewConfig(
        backgroundSetupTimeout = _backgroundSetupTimeout ?: missingField(reader,
            "backgroundSetupTimeout"),
        openViewSetupTimeout = _openViewSetupTimeout ?: missingField(reader, "openViewSetupTimeout"),
        openViewTimeout = _openViewTimeout ?: missingField(reader, "openViewTimeout")
      )
    }

    /**
     * The three non-null Ints are written in RESPONSE_NAMES order as plain JSON numbers.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: WebViewConfig,
    ) {
      writer.name("backgroundSetupTimeout")
      IntAdapter.toJson(writer, customScalarAdapters, value.backgroundSetupTimeout)
      writer.name("openViewSetupTimeout")
      IntAdapter.toJson(writer, customScalarAdapters, value.openViewSetupTimeout)
      writer.name("openViewTimeout")
      IntAdapter.toJson(writer, customScalarAdapters, value.openViewTimeout)
    }

    @JvmField
    val version: Int = 8
  }

  /**
   * Reads the main SDK configuration object. All thirteen fields are optional here: nested groups
   * go through obj().nullable(), flags through NullableBooleanAdapter, and the remaining values
   * through their own adapters wrapped in nullable().
   */
  object SessionConfigAdapter : Adapter<NgpSdkConfig> {
    /**
     * Thirteen names; their indexes 0 to 12 must line up with the branches in fromJson below.
     */
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
      "androidSdkConfig",
      "appQoeConfig",
      "ngpHomeExperience",
      "ngpPostLoginNavigation",
      "isRemoteDebugLoggerEnabled",
      "isPlayerAttributionEnabled",
      "isLegacyGamerProfileIdSupported",
      "isLegacyGamerAccessTokenSupported",
      "ngpFeatureEntitlements",
      "ngpSocialExperience",
      "ngpSocialFeatureFlags",
      "ngpPlayerGateConfig",
      "guestTransferExperience"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpSdkConfig {
      var _androidSdkConfig: AndroidSdkConfig? = null
      var _appQoeConfig: AppQoeConfig? = null
      var _ngpHomeExperience: NgpHomeExperience? = null
      var _ngpPostLoginNavigation: NgpPostLoginNavigation? = null
      var _isRemoteDebugLoggerEnabled: Boolean? = null
      var _isPlayerAttributionEnabled: Boolean? = null
      var _isLegacyGamerProfileIdSupported: Boolean? = null
      var _isLegacyGamerAccessTokenSupported: Boolean? = null
      var _ngpFeatureEntitlements: NgpFeatureEntitlements? = null
      var _ngpSocialExperience: NgpSocialExperience? = null
      var _ngpSocialFeatureFlags: NgpSocialFeatureFlags? = null
      var _ngpPlayerGateConfig: NgpPlayerGateConfig? = null
      var _guestTransferExperience: GuestTransferExperience? = null
      // Loops until selectName reports no further recognised field; a repeated key overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A present androidSdkConfig object is decoded by FeatureFlagsAdapter, and a JSON null
          // is returned as null without calling it.
          0 -> _androidSdkConfig = FeatureFlagsAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _appQoeConfig = TrackingSamplingAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // nullable() handles JSON null first, so NgpHomeExperienceAdapter only decodes a present
          // value; the same holds for the post-login navigation, social experience and guest
          // transfer fields.
          2 -> _ngpHomeExperience = NgpHomeExperienceAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _ngpPostLoginNavigation =
              NgpPostLoginNavigationAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _isRemoteDebugLoggerEnabled = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> _isPlayerAttributionEnabled = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> _isLegacyGamerProfileIdSupported =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _isLegacyGamerAccessTokenSupported =
              NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Entitlements are optional here, but when present their list elements must be objects,
          // as EntitlementsAdapter enforces.
          8 -> _ngpFeatureEntitlements = EntitlementsAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          9 -> _ngpSocialExperience = NgpSocialExperienceAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // Optional here; when present, SocialAdapter requires all four of its child objects.
          10 -> _ngpSocialFeatureFlags = SocialAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> _ngpPlayerGateConfig = AgeGateAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          12 -> _guestTransferExperience =
              GuestTransferExperienceAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // No field is checked with missingField, so {} produces an NgpSdkConfig with every property
      // null. Required-field failures can come only from inside nested objects such as
      // appQoeConfig or ngpSocialFeatureFlags.
      return NgpSdkConfig(
        androidSdkConfig = _androidSdkConfig,
        appQoeConfig = _appQoeConfig,
        ngpHomeExperience = _ngpHomeExperience,
        ngpPostLoginNavigation = _ngpPostLoginNavigation,
        isRemoteDebugLoggerEnabled = _isRemoteDebugLoggerEnabled,
        isPlayerAttributionEnabled = _isPlayerAttributionEnabled,
        isLegacyGamerProfileIdSupported = _isLegacyGamerProfileIdSupported,
        isLegacyGamerAccessTokenSupported = _isLegacyGamerAccessTokenSupported,
        ngpFeatureEntitlements = _ngpFeatureEntitlements,
        ngpSocialExperience = _ngpSocialExperience,
        ngpSocialFeatureFlags = _ngpSocialFeatureFlags,
        ngpPlayerGateConfig = _ngpPlayerGateConfig,
        guestTransferExperience = _guestTransferExperience
      )
    }

    /**
     * Writes all thirteen keys in RESPONSE_NAMES order with the same adapter chains used for
     * reading, so a value read by fromJson is written back in the same shape, with nulls written
     * explicitly.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpSdkConfig,
    ) {
      writer.name("androidSdkConfig")
      FeatureFlagsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.androidSdkConfig)
      writer.name("appQoeConfig")
      TrackingSamplingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appQoeConfig)
      writer.name("ngpHomeExperience")
      NgpHomeExperienceAdapter.nullable().toJson(writer, customScalarAdapters,
          value.ngpHomeExperience)
      writer.name("ngpPostLoginNavigation")
      NgpPostLoginNavigationAdapter.nullable().toJson(writer, customScalarAdapters,
          value.ngpPostLoginNavigation)
      writer.name("isRemoteDebugLoggerEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isRemoteDebugLoggerEnabled)
      writer.name("isPlayerAttributionEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isPlayerAttributionEnabled)
      writer.name("isLegacyGamerProfileIdSupported")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isLegacyGamerProfileIdSupported)
      writer.name("isLegacyGamerAccessTokenSupported")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.isLegacyGamerAccessTokenSupported)
      writer.name("ngpFeatureEntitlements")
      EntitlementsAdapter.obj().nullable().toJson(writer, customScalarAdapters,
          value.ngpFeatureEntitlements)
      writer.name("ngpSocialExperience")
      NgpSocialExperienceAdapter.nullable().toJson(writer, customScalarAdapters,
          value.ngpSocialExperience)
      writer.name("ngpSocialFeatureFlags")
      SocialAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpSocialFeatureFlags)
      writer.name("ngpPlayerGateConfig")
      AgeGateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpPlayerGateConfig)
      writer.name("guestTransferExperience")
      GuestTransferExperienceAdapter.nullable().toJson(writer,
          customScalarAdapters, value.guestTransferExperience)
    }

    @JvmField
    val version: Int = 8
  }
}
