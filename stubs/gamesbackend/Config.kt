/*
 * Games backend stand-in (see GamesBackend): what the server configures. The SDK's remote settings
 * are what the game's operator put in sdkConfig (none at first: the SDK keeps its defaults), its sign-in screen sets no input
 * rules and offers sign-up (Signup.kt), each configuration request opens a new sign-in flow (its flow key is
 * fresh and kept), it runs no synthetic tests, so a device is allocated to none, and it has no
 * catalog entry or artwork: the current game and the logo come back empty. A player's in-game config is
 * the first override the operator set (inGameConfigs) whose context pairs the request's context holds, else none.
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

class Config {
    /** The sign-in flows opened, by flow key. */
    val flowKeys: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** The SDK config the game's operator set (fields of ngpSdkConfig), answered as it stands. */
    val sdkConfig = JSONObject()

    /** The in-game config overrides the game's operator set: a context (key to value) and the config for it. */
    val inGameConfigs = LinkedHashMap<Map<String, String>, JSONObject>()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpSdkConfig"] = { JSONObject().put("ngpSdkConfig", JSONObject(sdkConfig.toString())) }
        operations["NgpLoginConfiguration"] = { loginConfiguration() }
        operations["AllocateSyntheticTests"] = { JSONObject().put("allocateSyntheticTests", JSONArray()) }
        operations["NgpCurrentPlatformGame"] = {
            JSONObject().put("ngpCurrentPlatformGame", JSONObject().put("ngpReleaseStatus", JSONObject.NULL).put("ngpGameSunset", JSONObject.NULL)
                .put("ngpSignupConfig", JSONObject.NULL).put("game", JSONObject.NULL))
        }
        operations["NgpInGameConfig"] = { call ->
            val context = call.variables.optJSONArray("params")?.objects().orEmpty().associate { it.optString("key") to it.optString("value") }
            val config = inGameConfigs.entries.firstOrNull { (wanted, _) -> wanted.all { (k, v) -> context[k] == v } }?.value
            JSONObject().put("ngpInGameConfig", JSONObject().put("overriddenInGameConfig", config ?: JSONObject.NULL))
        }
        operations["LocalizedNetflixGamesLogo"] = { JSONObject().put("globalAssets", JSONArray()) }
    }

    private fun loginConfiguration(): JSONObject {
        val flowKey = newId().also { flowKeys += it }
        val configuration = JSONObject().put("flowKey", flowKey).put("supportsSignup", true)
        return JSONObject().put("ngpLoginConfiguration", configuration).put("countries", JSONArray())
    }
}
