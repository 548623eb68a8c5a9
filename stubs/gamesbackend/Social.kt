/*
 * Games backend stand-in (see GamesBackend): friendships, invitations, privacy blocks and privacy
 * settings of players, kept in memory by player id; a friend is removed only where the friendship
 * stands, and the friends recommended are the other players of the game who are neither friends nor
 * blocked. An invitation goes to another known player who is no friend and has none pending with the
 * sender either way; accepting one makes the two friends. A block is of another known player, once;
 * it ends a friendship and the invitations between the two. A player's settings are those set, over
 * the game's defaults (DEFAULT_SETTINGS: game presence seen by friends). A player is looked up by
 * handle or id, with their friendship and block as the asking player sees them (no presence is kept).
 * A report of another known player is kept for the game's moderators (reports).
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

    /** The privacy settings each player set (setting id to scope). */
    val settings = HashMap<String, MutableMap<String, String>>()

    /** The players each player reported, in order. */
    val reports = HashMap<String, MutableList<String>>()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpFriendshipRemoveFriend"] = ::removeFriend
        operations["NgpFriendshipSendInvitation"] = ::sendInvitation
        operations["NgpFriendshipAcceptInvitation"] = ::acceptInvitation
        operations["NgpPlayerPrivacyAddBlock"] = ::addBlock
        operations["NgpPlayerPrivacyRemoveBlock"] = ::removeBlock
        operations["NpgPrivacySetting"] = { call ->
            val id = players.player(call.profile()).id
            val list = (DEFAULT_SETTINGS + settings[id].orEmpty()).map { (setting, scope) -> JSONObject().put("id", setting).put("scope", scope) }
            JSONObject().put("ngpCurrentPlayer", JSONObject().put("privacySettings", JSONObject().put("settings", JSONArray(list))))
        }
        operations["NpgPrivacySettingUpdate"] = ::updateSetting
        operations["NgpPlayerByHandle"] = ::playerByHandle
        operations["NgpFriendshipReportPlayer"] = { call ->
            val player = players.player(call.profile()).id
            val other = call.variables.optJSONObject("input")?.optString("playerId").orEmpty()
            val known = other != player && other in players.byId
            if (known) reports.getOrPut(player) { ArrayList() } += other
            JSONObject().put("reportPlayer", typed("GameModerationResponse", "isSuccess" to known))
        }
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

    private fun sendInvitation(call: Call): JSONObject {
        val sender = players.player(call.profile()).id
        val receiver = call.variables.optJSONObject("input")?.optString("receiverId").orEmpty()
        val result = when {
            receiver == sender || receiver !in players.byId -> typed("NGPFriendship_SendInvitationError", "description" to "$receiver can't be invited")
            receiver in friends[sender].orEmpty() -> typed("NGPFriendship_FriendshipAlreadyExistsError", "description" to "$receiver is a friend")
            receiver in invitations[sender].orEmpty() || sender in invitations[receiver].orEmpty() ->
                typed("NGPFriendship_DuplicateInvitationError", "description" to "an invitation is pending")
            else -> {
                invitations.getOrPut(sender) { HashMap() }[receiver] = now()
                typed("NGPFriendship_SendInvitationSuccess", "receiverId" to receiver)
            }
        }
        return JSONObject().put("ngpFriendship_sendInvitation", result)
    }

    private fun acceptInvitation(call: Call): JSONObject {
        val receiver = players.player(call.profile()).id
        val sender = call.variables.optJSONObject("input")?.optString("senderId").orEmpty()
        val result = if (invitations[sender]?.remove(receiver) != null) {
            val since = now()
            friends.getOrPut(receiver) { HashMap() }[sender] = since
            friends.getOrPut(sender) { HashMap() }[receiver] = since
            typed("NGPFriendship_AcceptInvitationSuccess", "senderId" to sender)
        } else typed("NGPFriendship_InvitationNotFoundError", "description" to "no invitation from $sender")
        return JSONObject().put("ngpFriendship_acceptInvitation", result)
    }

    private fun addBlock(call: Call): JSONObject {
        val player = players.player(call.profile()).id
        val other = call.variables.optJSONObject("input")?.optString("playerId").orEmpty()
        val result = when {
            other == player -> typed("NGPPlayerPrivacy_SelfPlayerBlockError", "description" to "a player can't block themselves")
            other !in players.byId -> typed("NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError", "description" to "no player $other")
            other in blocks[player].orEmpty() -> typed("NGPPlayerPrivacy_DuplicatePlayerBlockError", "description" to "$other is blocked already")
            else -> {
                blocks.getOrPut(player) { HashMap() }[other] = now()
                friends[player]?.remove(other)
                friends[other]?.remove(player)
                invitations[player]?.remove(other)
                invitations[other]?.remove(player)
                typed("NGPPlayerPrivacy_AddPlayerBlockSuccess", "blockedId" to other)
            }
        }
        return JSONObject().put("ngpPlayerPrivacy_addPlayerBlock", result)
    }

    private fun removeBlock(call: Call): JSONObject {
        val player = players.player(call.profile()).id
        val other = call.variables.optJSONObject("input")?.optString("playerId").orEmpty()
        val result = if (blocks[player]?.remove(other) != null) typed("NGPPlayerPrivacy_RemovePlayerBlockSuccess", "unblockedId" to other)
        else typed("NGPPlayerPrivacy_PlayerBlockNotFoundError", "description" to "$other is not blocked")
        return JSONObject().put("ngpPlayerPrivacy_removePlayerBlock", result)
    }

    private fun playerByHandle(call: Call): JSONObject {
        val me = players.player(call.profile()).id
        val input = call.variables.optJSONObject("handle") ?: JSONObject()
        val handle = input.optString("handle")
        val found = (if (handle.isNotEmpty()) players.holderOf(handle) else players.byId[input.optString("id")])?.id
        val result = if (found == null) typed("NGPPlayerNotFoundError", "playerId" to handle.ifEmpty { input.optString("id") },
            "localizedDescription" to JSONObject().put("value", "No player ${handle.ifEmpty { input.optString("id") }}"))
        else players.playerFields(found).apply {
            val friendship = when {
                found in friends[me].orEmpty() -> "FRIENDS"
                found in invitations[me].orEmpty() -> "SENT_FRIEND_INVITE"
                me in invitations[found].orEmpty() -> "RECEIVED_FRIEND_INVITE"
                else -> "NONE"
            }
            val blockedAt = blocks[me]?.get(found)
            put("presence", JSONObject.NULL).put("friendship", JSONObject().put("status", friendship)).put("socialEvidence", JSONArray())
            put("block", JSONObject().put("status", if (blockedAt != null) "BLOCKED" else "NONE").put("createdAt", blockedAt ?: JSONObject.NULL))
        }
        return JSONObject().put("ngpPlayer", result)
    }

    /** Sets one of the game's privacy settings to a scope that the schema knows. */
    private fun updateSetting(call: Call): JSONObject {
        val player = players.player(call.profile()).id
        val input = call.variables.optJSONObject("input") ?: JSONObject()
        val setting = input.optString("setting")
        val scope = input.optString("scope")
        val result = if (setting in DEFAULT_SETTINGS && scope in SCOPES) {
            settings.getOrPut(player) { HashMap() }[setting] = scope
            typed("NGPPlayerPrivacy_UpdatePrivacySettingSuccess", "setting" to setting)
        } else typed("NGPPlayerPrivacy_UpdatePrivacySettingError", "description" to "$setting can't be set to $scope")
        return JSONObject().put("ngpPlayerPrivacy_updatePrivacySetting", result)
    }

    private fun privacyBlocks(call: Call): JSONObject = currentPlayer(call, "blocks") { id ->
        blocks[id].orEmpty().map { (blocked, at) -> JSONObject().put("createdAt", at).put("player", players.playerFields(blocked)) }
    }

    /** The current player with one list of theirs. */
    private fun currentPlayer(call: Call, field: String, list: (String) -> List<JSONObject>): JSONObject {
        val id = players.player(call.profile()).id
        return JSONObject().put("ngpCurrentPlayer", typed("NGPCurrentPlayer", "id" to id, field to JSONArray(list(id))))
    }

    companion object {
        /** The game's privacy settings, with the scope each has until a player sets it. */
        val DEFAULT_SETTINGS = mapOf("GAME_PRESENCE" to "FRIENDS")
        val SCOPES = setOf("YOU", "FRIENDS")
    }
}
