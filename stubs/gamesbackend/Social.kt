/*
 * Games backend stand-in (see GamesBackend): friendships and privacy blocks between players, kept
 * in memory by player id; a friend is removed only where the friendship stands.
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

class Social(private val players: Players) {
    /** Friends by player id. */
    val friends = HashMap<String, MutableSet<String>>()

    /** The players each player blocked, with when. */
    val blocks = HashMap<String, MutableMap<String, String>>()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpFriendshipRemoveFriend"] = ::removeFriend
        operations["NgpPlayerPrivacyBlocks"] = ::privacyBlocks
    }

    private fun removeFriend(call: Call): JSONObject {
        val player = players.player(call.profile()).id
        val other = call.variables.optJSONObject("input")?.optString("playerId").orEmpty()
        val result = if (friends[player]?.remove(other) == true) {
            friends[other]?.remove(player)
            typed("NGPFriendship_RemoveFriendSuccess", "playerId" to other)
        } else typed("NGPFriendship_FriendshipNotFoundError", "description" to "$other is not a friend")
        return JSONObject().put("ngpFriendship_removeFriend", result)
    }

    private fun privacyBlocks(call: Call): JSONObject {
        val player = players.player(call.profile())
        val blocked = blocks[player.id].orEmpty().map { (id, at) -> JSONObject().put("createdAt", at).put("player", players.playerFields(id)) }
        return JSONObject().put("ngpCurrentPlayer", typed("NGPCurrentPlayer", "id" to player.id, "blocks" to JSONArray(blocked)))
    }
}
