/*
 * Games backend stand-in (see GamesBackend): friendships, invitations and privacy blocks between
 * players, kept in memory by player id; a friend is removed only where the friendship stands, and
 * the friends recommended are the other players of the game who are neither friends nor blocked.
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

class Social(private val players: Players) {
    /** Friends by player id, with since when. */
    val friends = HashMap<String, MutableMap<String, String>>()

    /** Invitations by sender, then receiver, with when they were sent. */
    val invitations = HashMap<String, MutableMap<String, String>>()

    /** The players each player blocked, with when. */
    val blocks = HashMap<String, MutableMap<String, String>>()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpFriendshipRemoveFriend"] = ::removeFriend
        operations["NgpPlayerPrivacyBlocks"] = ::privacyBlocks
        operations["NgpFriendshipFriends"] = { call ->
            currentPlayer(call, "friendships") { id -> friends[id].orEmpty().map { (friend, since) -> JSONObject().put("createdAt", since).put("readAt", JSONObject.NULL).put("player", players.playerFields(friend)) } }
        }
        operations["NgpFriendshipInvitationsSent"] = { call ->
            currentPlayer(call, "friendshipSentInvitations") { id -> invitations[id].orEmpty().map { (to, at) -> JSONObject().put("createdAt", at).put("receiver", players.playerFields(to)) } }
        }
        operations["NgpFriendshipInvitationsReceived"] = { call ->
            currentPlayer(call, "friendshipReceivedInvitations") { id ->
                invitations.filterValues { id in it }.map { (from, to) -> JSONObject().put("createdAt", to[id]).put("readAt", JSONObject.NULL).put("sender", players.playerFields(from)) }
            }
        }
        operations["NgpFriendshipRecommendedFriends"] = { call ->
            currentPlayer(call, "friendshipRecommendations") { id ->
                players.byId.keys.filter { it != id && it !in friends[id].orEmpty() && it !in blocks[id].orEmpty() }
                    .map { JSONObject().put("recommendationReason", "GAME_INTERACTION").put("player", players.playerFields(it)) }
            }
        }
    }

    private fun removeFriend(call: Call): JSONObject {
        val player = players.player(call.profile()).id
        val other = call.variables.optJSONObject("input")?.optString("playerId").orEmpty()
        val result = if (friends[player]?.remove(other) != null) {
            friends[other]?.remove(player)
            typed("NGPFriendship_RemoveFriendSuccess", "playerId" to other)
        } else typed("NGPFriendship_FriendshipNotFoundError", "description" to "$other is not a friend")
        return JSONObject().put("ngpFriendship_removeFriend", result)
    }

    private fun privacyBlocks(call: Call): JSONObject = currentPlayer(call, "blocks") { id ->
        blocks[id].orEmpty().map { (blocked, at) -> JSONObject().put("createdAt", at).put("player", players.playerFields(blocked)) }
    }

    /** The current player with one list of theirs. */
    private fun currentPlayer(call: Call, field: String, list: (String) -> List<JSONObject>): JSONObject {
        val id = players.player(call.profile()).id
        return JSONObject().put("ngpCurrentPlayer", typed("NGPCurrentPlayer", "id" to id, field to JSONArray(list(id))))
    }
}
