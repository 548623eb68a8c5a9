/*
 * Copies automation test settings into preferences and applies some of them as device settings,
 * once at construction and again whenever the app receives the AUTOMATION_PREFS_LOAD broadcast. In
 * each pass, applyAll first mirrors the listed keys from a JSON blob stored under test_params into
 * separate preferences, and fills an SDK config override from a bundled asset if none is stored.
 * It then reads network speed, API stack, country and language back out and applies them. The
 * later steps read what the first step wrote, so the order inside applyAll matters.
 */
package com.netflix.nfgsdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.speedcontrol.NetworkSpeed
import com.netflix.mediaclient.net.speedcontrol.NetworkSpeedPrefs
import com.netflix.mediaclient.service.deviceauth.ApiStacks
import com.netflix.mediaclient.util.DeviceSettings
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.GsonProvider
import com.netflix.mediaclient.util.debug.DebugTools
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class TestParamsLoader(private val context: Context) {

    companion object

    /**
     * Each load that finds test_params rewrites every key here: non-empty values are stored and
     * all others are removed, so a key left out of the JSON also disappears from preferences.
     */
    private val testParamKeys = listOf(
        "stack",
        "country",
        "language",
        "pft_id",
        "pft_dta_run_id",
        "pft_scenario",
        "network_speed",
        "log_game_play_events",
        "enable_menu_2",
        "enable_webview_ui_experience",
        "enable_social_feature_blocking",
        "enable_social_feature_friends",
        "enable_social_feature_reporting",
        "enable_social_feature_settings",
        "notification_delay_duration",
        "enable_nme_ui",
        "override_ngpSdkConfig",
        "automation_guest_mode_transfer_type_merge",
        "automation_guest_mode_fail_create",
        "automation_guest_mode_fail_profile_selection",
        "automation_guest_mode_fail_handle_selection",
        "automation_guest_mode_fail_transfer_call",
        "automation_guest_mode_fail_transfer_call_guest_not_found",
        "automation_guest_mode_fail_transfer_call_guest_is_registered",
        "automation_guest_mode_fail_transfer_call_current_player_is_guest",
        "automation_guest_mode_fail_transfer_call_server_claim_error",
        "automation_guest_mode_fail_registration",
        "automation_kraken_guest_mode_enable",
        "automation_world_of_peppa_pig_enable",
        "automation_puzzled_guest_mode_enable",
        "automation_guest_mode_member_played_before",
        "automation_ngpEnableMessagingEasyMode",
        "automation_ngpDisableAutoPushConsent",
    )

    /**
     * Creates TestParamsLoader to load test params into shared prefs and to reload them
     * whenever the automation broadcast is received.
     */
    init {
        Log.debug("nf_TestParamsLoader", "Logging test preferences at TestParamsLoader constructor")
        // Logging comes before applying, so the log shows the state left by the previous pass.
        logPreferences()
        // This runs in the constructor, before the receiver exists, so creating the loader is
        // enough to apply the params once.
        applyAll()
        Log.verbose("nf_TestParamsLoader", "${context.packageName}: Registering testPreferencesLoader receiver")
        val baseLoaderBroadcastReceiver =
            object : BroadcastReceiver() {
                // This context parameter shadows the loader's field. The log below uses the
                // receiver's context, while logPreferences and applyAll use the field captured at
                // construction.
                override fun onReceive(
                    context: Context,
                    intent: Intent,
                ) {
                    when (intent.action) {
                        "com.netflix.games.AUTOMATION_PREFS_LOAD" -> {
                            Log.verbose(
                                "nf_TestParamsLoader",
                                "${context.packageName}: Received broadcast - loading automation prefs.",
                            )
                            logPreferences()
                            applyAll()
                        }
                    }
                }
            }
        // With RECEIVER_NOT_EXPORTED, other apps' broadcasts of this action are not delivered.
        // With flag 0 no such restriction is set.
        context.registerReceiver(
            baseLoaderBroadcastReceiver,
            IntentFilter("com.netflix.games.AUTOMATION_PREFS_LOAD"),
            // the not-exported flag is only passed from API 33 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Context.RECEIVER_NOT_EXPORTED else 0,
        )
    }

    private fun logPreferences() {
        val sharedPreferences =
            context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE)
        val sharedPrefsMap = sharedPreferences.all
        if (sharedPrefsMap.isEmpty()) {
            Log.debug("nf_TestParamsLoader", "Preferences map is empty")
        } else {
            Log.debug("nf_TestParamsLoader", "Logging preferences map:")
        }
        sharedPrefsMap.forEach { (key, value) -> Log.debug("nf_TestParamsLoader", "$key: $value") }
    }

    /**
     * Returns null only when no test_params string is stored. Unparseable text gives an empty
     * object instead, which makes loadTestParams remove every listed key rather than leave them
     * alone.
     */
    private fun readTestParams(): JSONObject? {
        PreferenceUtils.getString(context, "test_params", null)?.let { testParams ->
            return try {
                JSONObject(testParams)
            } catch (e: JSONException) {
                Log.debug("nf_TestParamsLoader", "Unable to parse automation test params: $e")
                JSONObject()
            }
        }
        Log.debug("nf_TestParamsLoader", "Automation test params not found")
        return null
    }

    private fun applyNetworkSpeed(networkSpeedValue: String?) {
        if (StringUtils.isEmpty(networkSpeedValue)) {
            return
        }
        // The value must be a decimal integer id. Anything else is logged and ignored.
        val networkSpeedId = networkSpeedValue!!.toIntOrNull() ?: run {
            Log.debug("nf_TestParamsLoader", "bad network speed value - ignore $networkSpeedValue")
            return
        }
        // For input "3", fromId(3) resolves a NetworkSpeed, and the id saved is that
        // NetworkSpeed's own id, not the raw string.
        val networkSpeed = NetworkSpeed.fromId(networkSpeedId)
        NetworkSpeedPrefs.save(context, networkSpeed.id)
    }

    /**
     * Any failure, from a missing nfg_sdk_config.json asset to malformed JSON, becomes null, and
     * the caller logs both cases with the same message.
     */
    private fun readSdkConfigFromAssets(): NgpSdkConfigQuery.NgpSdkConfig? {
        return try {
            context.assets.open("nfg_sdk_config.json").bufferedReader().use {
                it.readText()
            }.let { jsonString ->
                GsonProvider.getGson().fromJson(jsonString, NgpSdkConfigQuery.NgpSdkConfig::class.java)
            }
        } catch (exception: Exception) {
            null
        }
    }

    private fun loadTestParams() {
        readTestParams()?.let { testParams ->
            testParamKeys.forEach { key ->
                val value = testParams.optString(key)
                // optString returns an empty string for absent keys, so absent and explicitly
                // empty values are both removed.
                if (value.isEmpty()) {
                    PreferenceUtils.remove(context, key)
                } else {
                    PreferenceUtils.putString(context, key, value)
                }
            }
        }
        // The asset is used only when no override is stored, so an override_ngpSdkConfig from
        // test_params wins. The asset is stored as Gson re-serialized it, not as the file's text.
        // Once written, the value stays, so later passes skip the asset unless test_params clears
        // the key.
        val testSdkConfig = PreferenceUtils.getString(context, "override_ngpSdkConfig", null)
        if (testSdkConfig.isNullOrBlank()) {
            readSdkConfigFromAssets()?.let {
                Log.verbose("nf_TestParamsLoader", "SDK config loaded from assets: $it")
                val sdkConfigJson = GsonProvider.getGson().toJson(it)
                PreferenceUtils.putString(context, "override_ngpSdkConfig", sdkConfigJson)
            } ?: Log.debug("nf_TestParamsLoader", "SDK config file nfg_sdk_config.json not found or invalid")
        }
    }

    private fun applyStack(userStackChoice: String?) {
        if (StringUtils.isEmpty(userStackChoice)) {
            return
        }
        // Input is uppercased with Locale.ENGLISH before the lookup, so lowercase and uppercase
        // spellings select the same stack on any device locale.
        val stack = ApiStacks.fromName(userStackChoice!!.uppercase(Locale.ENGLISH))
        if (!ApiStacks.isSupported(stack)) {
            Log.debug("nf_TestParamsLoader", "bad userStack choice - ignore $userStackChoice")
            return
        }
        val currentStack = DeviceSettings.getInstance(context).getApiStack()
        // Returning here skips DebugTools.onApiStackChange, so that hook runs only when the stored
        // stack actually changes, and always before the new value is written.
        if (stack == currentStack) {
            Log.debug(
                "nf_TestParamsLoader",
                "launchStackChoice: $stack is already the current stack setting. Nothing to do.",
            )
            return
        }
        DebugTools.onApiStackChange()
        Log.debug("nf_TestParamsLoader", "changeApiStack setting stack to: $userStackChoice")
        // Save the api stack preference
        PreferenceUtils.putInt(context, "api_stack_preference", stack)
    }

    /**
     * A null or empty network_speed, stack, country or language leaves the earlier device setting
     * in place, because each apply step returns early. Removing a key from test_params therefore
     * does not undo an override that was already applied.
     */
    fun applyAll() {
        loadTestParams()
        applyNetworkSpeed(PreferenceUtils.getString(context, "network_speed", null))
        applyStack(PreferenceUtils.getString(context, "stack", null))
        applyDebugOverride("debug_override_preference_country", PreferenceUtils.getString(context, "country", null))
        applyDebugOverride("debug_override_preference_language", PreferenceUtils.getString(context, "language", null))
    }

    private fun applyDebugOverride(
        key: String,
        value: String?,
    ) {
        if (StringUtils.isEmpty(value)) {
            return
        }
        // For example, a country of "us" is stored as "US" under
        // debug_override_preference_country. Locale.ENGLISH keeps the uppercasing the same on any
        // device locale.
        PreferenceUtils.putString(context, key, value!!.uppercase(Locale.ENGLISH))
    }
}
