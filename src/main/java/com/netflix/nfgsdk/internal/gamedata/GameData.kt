/*
 * Builds GameData from a decrypted JSON object: the nested appid object becomes an AppId, and kmgm
 * and backtrace are copied across.
 */
package com.netflix.nfgsdk.internal.gamedata

import org.json.JSONException
import org.json.JSONObject

internal data class GameData(val appId: AppId, @JvmField var kmgm: String, val backtrace: String) {
    companion object {
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject): GameData {
            // A missing appid, id, version, key or backtrace makes the getter throw JSONException;
            // only kmgm is optional and falls back to an empty string.
            val appid = json.getJSONObject("appid")
            return GameData(
                appid.let {
                    AppId(it.getString("id"), it.getInt("version"), it.getString("key"))
                },
                kmgm = json.optString("kmgm", ""),
                backtrace = json.getString("backtrace")
            )
        }
    }

    override fun toString(): String {
        return "GameData(appId=$appId, kmgm=$kmgm, backtrace=$backtrace)"
    }
}
