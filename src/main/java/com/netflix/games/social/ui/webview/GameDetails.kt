/*
 * Holds one game's details and gives them value semantics by hand. Equality and the hash cover all
 * five properties, and toString renders them as a JSON object string. gameId, gameIconUrl and
 * gameVersion stay mutable, so changing one after the instance is stored in a hash set or used as
 * a map key changes its hash.
 */
package com.netflix.games.social.ui.webview

import org.json.JSONObject

class GameDetails(
    @JvmField var gameId: Int?,
    @JvmField var gameIconUrl: String?,
    @JvmField var gameVersion: Int?,
    val capabilities: List<GameCapability>,
    val gameplaySessionId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameDetails) return false

        if (gameId != other.gameId) return false
        if (gameIconUrl != other.gameIconUrl) return false
        if (gameVersion != other.gameVersion) return false
        // List equality compares element by element, so capabilities must match in the same order.
        if (capabilities != other.capabilities) return false
        if (gameplaySessionId != other.gameplaySessionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = gameId?.hashCode() ?: 0
        result = 31 * result + (gameIconUrl?.hashCode() ?: 0)
        result = 31 * result + (gameVersion?.hashCode() ?: 0)
        result = 31 * result + capabilities.hashCode()
        result = 31 * result + (gameplaySessionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = JSONObject().apply {
        put("gameId", gameId)
        put("gameIconUrl", gameIconUrl)
        put("gameVersion", gameVersion)
        // Each capability is written as its toString text, not as a nested JSON object.
        put("capabilities", capabilities.map { it.toString() })
        put("gameplaySessionId", gameplaySessionId)
    }.toString()
}
