/*
 * Games backend stand-in (see GamesBackend): players and their public identity. A player is the
 * profile that a request is sent for (its guid is the player id); handles are set, checked, looked up
 * and refused when another player holds them, from what was set before; a reset language goes back to
 * the game's default language (DEFAULT_LANGUAGE, the stand-in game's setting); a moderation
 * enforcement is acknowledged once, by the player it was issued to.
 */
package gamesbackend

import kotlin.random.Random
import org.json.JSONArray
import org.json.JSONObject

class Players {
    class Player(val id: String) {
        var handle: String? = null
        var preferredLanguage: String? = null
        var name: String = "Player"

        /** The moderation warnings issued to the player (by moderators, outside the SDK) and not yet acknowledged. */
        val enforcements: MutableSet<String> = LinkedHashSet()
    }

    val byId = LinkedHashMap<String, Player>()

    /** The profile signed in on the device: the last one that a request named or switched to. */
    @Volatile
    var signedIn: String = ""

    fun player(id: String): Player = byId.getOrPut(id) { Player(id) }

    fun holderOf(handle: String): Player? = byId.values.firstOrNull { it.handle.equals(handle, ignoreCase = true) }

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["upiSetHandle"] = ::setHandle
        operations["upiSuggestHandle"] = ::suggestHandle
        operations["upiHandleAvailability"] = ::handleAvailability
        operations["NgpPublicUsers"] = ::publicUsers
        operations["ResetPreferredLanguage"] = ::resetLanguage
        operations["SavePreferredLanguage"] = ::saveLanguage
        operations["NgpPlayerAcknowledgeEnforcement"] = ::acknowledgeEnforcement
    }

    private fun setHandle(call: Call): JSONObject {
        val player = player(call.profile())
        val handle = call.variables.optString("handle").trim()
        val holder = holderOf(handle)
        val result = when {
            !HANDLE.matches(handle) -> typed("UPIHandleValidationError", "alert" to alert("Handle not valid", "HANDLE_INVALID"))
            holder != null && holder !== player -> typed("UPIHandleUnavailableError", "alert" to alert("Handle taken", "HANDLE_UNAVAILABLE"))
            else -> {
                player.handle = handle
                typed("UPISetHandleSuccess", "handle" to typed("UPIHandle", "fullHandle" to handle))
            }
        }
        return JSONObject().put("upiSetHandle", result)
    }

    /** A handle is available when it is valid and no other player holds it. */
    private fun handleAvailability(call: Call): JSONObject {
        val handle = call.variables.optString("handle").trim()
        val holder = holderOf(handle)
        val result = if (HANDLE.matches(handle) && (holder == null || holder.id == call.profileGuid))
            typed("UPIHandleAvailable", "localizedDescription" to localized("$handle is available"))
        else typed("UPIHandleUnavailableError", "alert" to alert("Handle not available", "HANDLE_UNAVAILABLE"))
        return JSONObject().put("upiHandleAvailability", result)
    }

    /** A handle that no player holds, made from the player's name. */
    private fun suggestHandle(call: Call): JSONObject {
        val player = player(call.profile())
        val handle = generateSequence { player.name + Random.nextInt(1000, 10000) }.first { holderOf(it) == null }
        return JSONObject().put("ngpPlayer_suggestHandle", typed("NGPPlayer_SuggestedHandle", "handle" to handle, "nextAvailableAfterMillis" to 0))
    }

    private fun publicUsers(call: Call): JSONObject {
        val users = call.variables.optJSONArray("userIds")?.strings().orEmpty().map { id ->
            val player = byId[id]
            if (player == null) typed("NGPPublicUserNotFoundError", "userId" to id, "localizedDescription" to localized("No player $id"))
            else playerFields(id).put("__typename", "NGPPublicUser")
        }
        return JSONObject().put("ngpPublicUsers", JSONArray(users))
    }

    private fun resetLanguage(call: Call): JSONObject {
        val player = player(call.profile())
        player.preferredLanguage = null
        return JSONObject().put("ngpPlayer_resetPreferredLanguage",
            typed("NGPPlayer_ResetPreferredLanguageSuccess", "preferredLanguageForGame" to DEFAULT_LANGUAGE))
    }

    private fun saveLanguage(call: Call): JSONObject {
        val player = player(call.profile())
        val language = call.variables.optString("preferredLanguage")
        val result = if (!LANGUAGE.matches(language)) typed("NGPPlayer_PreferredLanguageInvalidError", "description" to "not a language: $language")
        else typed("NGPPlayer_SavePreferredLanguageSuccess", "preferredLanguageForGame" to language.also { player.preferredLanguage = it })
        return JSONObject().put("ngpPlayer_savePreferredLanguage", result)
    }

    /** A player acknowledges a moderation enforcement issued to them, once. */
    private fun acknowledgeEnforcement(call: Call): JSONObject {
        val id = call.variables.optString("enforcementId")
        val result = if (player(call.profile()).enforcements.remove(id))
            typed("NGPPlayer_AcknowledgeEnforcementSuccess", "acknowledgedEnforcement" to JSONObject().put("enforcementId", id))
        else typed("NGPPlayer_AcknowledgeEnforcementError", "message" to "no enforcement $id to acknowledge")
        return JSONObject().put("ngpPlayer_acknowledgeEnforcement", result)
    }

    /** The playerFields of a player: id, handle and (none here) profile icon. */
    fun playerFields(id: String): JSONObject = typed(
        "NGPPlayer",
        "id" to id,
        "publicIdentity" to typed("NGPPublicIdentity", "handle" to byId[id]?.handle?.let { JSONObject().put("fullHandle", it) }),
        "profileIcon" to typed("NGPPlayer_ProfileIconUnavailableError", "message" to "no profile icon"),
    )

    /** The AlertDialog fields that the SDK shows for a refused request. */
    private fun alert(title: String, errorCode: String) = typed(
        "AlertDialog",
        "title" to localized(title),
        "message" to localized(title),
        "errorCode" to errorCode,
        "dismissAction" to JSONObject().put("label", localized("OK")),
        "secondaryAction" to null,
    )

    companion object {
        const val DEFAULT_LANGUAGE = "en"
        private val HANDLE = Regex("[A-Za-z0-9_]{3,16}")

        /** A language tag: a language, then optionally a script and a region. */
        private val LANGUAGE = Regex("[a-z]{2,3}(-[A-Z][a-z]{3})?(-([A-Z]{2}|[0-9]{3}))?")
    }
}
