/*
 * Games backend stand-in (see GamesBackend): what the server configures. The stand-in game sets
 * none of the SDK's remote settings (the SDK keeps its defaults), its sign-in screen sets no input
 * rules and offers no sign-up, each configuration request opens a new sign-in flow (its flow key is
 * fresh and kept), and it runs no synthetic tests, so a device is allocated to none.
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

class Config {
    /** The sign-in flows opened, by flow key. */
    val flowKeys: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet())

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpSdkConfig"] = { JSONObject().put("ngpSdkConfig", JSONObject()) }
        operations["NgpLoginConfiguration"] = { loginConfiguration() }
        operations["AllocateSyntheticTests"] = { JSONObject().put("allocateSyntheticTests", JSONArray()) }
    }

    private fun loginConfiguration(): JSONObject {
        val flowKey = newId().also { flowKeys += it }
        val configuration = JSONObject().put("flowKey", flowKey).put("supportsSignup", false)
        return JSONObject().put("ngpLoginConfiguration", configuration).put("countries", JSONArray())
    }
}
