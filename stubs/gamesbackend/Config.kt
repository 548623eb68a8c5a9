/*
 * Games backend stand-in (see GamesBackend): what the server configures. The SDK's remote settings
 * are what the game's operator put in sdkConfig (none at first: the SDK keeps its defaults), its sign-in screen sets no input
 * rules and offers no sign-up, each configuration request opens a new sign-in flow (its flow key is
 * fresh and kept), it runs no synthetic tests, so a device is allocated to none, and it has no
 * catalog entry or artwork: the current game and the logo come back empty.
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

class Config {
    /** The sign-in flows opened, by flow key. */
    val flowKeys: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** The SDK config the game's operator set (fields of ngpSdkConfig), answered as it stands. */
    val sdkConfig = JSONObject()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpSdkConfig"] = { JSONObject().put("ngpSdkConfig", JSONObject(sdkConfig.toString())) }
        operations["NgpLoginConfiguration"] = { loginConfiguration() }
        operations["AllocateSyntheticTests"] = { JSONObject().put("allocateSyntheticTests", JSONArray()) }
        operations["NgpCurrentPlatformGame"] = {
            JSONObject().put("ngpCurrentPlatformGame", JSONObject().put("ngpReleaseStatus", JSONObject.NULL).put("ngpGameSunset", JSONObject.NULL)
                .put("ngpSignupConfig", JSONObject.NULL).put("game", JSONObject.NULL))
        }
        operations["LocalizedNetflixGamesLogo"] = { JSONObject().put("globalAssets", JSONArray()) }
    }

    private fun loginConfiguration(): JSONObject {
        val flowKey = newId().also { flowKeys += it }
        val configuration = JSONObject().put("flowKey", flowKey).put("supportsSignup", false)
        return JSONObject().put("ngpLoginConfiguration", configuration).put("countries", JSONArray())
    }
}
