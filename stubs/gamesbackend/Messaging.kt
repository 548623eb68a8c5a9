/*
 * Games backend stand-in (see GamesBackend): push consent, notification settings and shareable
 * links. Push devices are registered and revoked by their token; a generated link keeps its payload
 * and the player who made it, and its context is read back by its URL. The stand-in game has no
 * Firebase project, so its notifications configuration is not found. The player support URL names the
 * game and app version it was asked for, on the support site's reserved host (not served).
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

class Messaging(private val players: Players) {
    /** Registered push devices: token to the consent flags it was sent with. */
    val pushDevices = HashMap<String, JSONObject>()

    class Link(val playerId: String, val payload: String?)

    /** Generated links by id (the last part of their URL). */
    val links = HashMap<String, Link>()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["NgpRegisterPushConsent"] = ::registerPush
        operations["NgpRevokePushConsent"] = ::revokePush
        operations["NotificationsConfiguration"] = ::notificationsConfiguration
        operations["NgpLinkSharingGenerateLink"] = ::generateLink
        operations["NgpLinkSharingGetLinkContext"] = ::linkContext
        operations["GrowthPlayerSupportUrl"] = { call ->
            val input = call.variables.optJSONObject("input") ?: JSONObject()
            val url = SUPPORT_BASE + "?game=" + input.opt("gameId") + (input.optString("appVersion").takeIf { it.isNotEmpty() }?.let { "&version=$it" } ?: "")
            JSONObject().put("growthPlayerSupportUrl", JSONObject().put("url", url))
        }
    }

    private fun registerPush(call: Call): JSONObject {
        val token = call.variables.optString("pushDeviceToken")
        if (token.isNotBlank()) pushDevices[token] = call.variables
        return JSONObject().put("registerPushConsent", JSONObject().put("infos", JSONArray().put(JSONObject().put("success", token.isNotBlank()))))
    }

    private fun revokePush(call: Call): JSONObject {
        val revoked = pushDevices.remove(call.variables.optString("pushDeviceToken")) != null
        return JSONObject().put("revokePushConsent", JSONObject().put("infos", JSONArray().put(JSONObject().put("success", revoked))))
    }

    private fun notificationsConfiguration(call: Call): JSONObject = JSONObject().put(
        "ngpCurrentGameNotificationsConfiguration",
        JSONObject().put("firebaseConfig", typed("NGPMessaging_FirebaseConfigNotFoundError", "message" to "the game has no Firebase project")),
    )

    private fun generateLink(call: Call): JSONObject {
        val player = players.player(call.profile())
        val payload = call.variables.optJSONObject("input")?.opt("payload") as? String
        val id = newId()
        links[id] = Link(player.id, payload)
        return JSONObject().put("ngpLinks_generateLink", typed("NGPLinks_GenerateLinkSuccess", "link" to JSONObject().put("url", LINK_BASE + id)))
    }

    private fun linkContext(call: Call): JSONObject {
        val url = call.variables.optString("url")
        val link = links[url.substringAfterLast('/')]?.takeIf { url.startsWith(LINK_BASE) }
        val result = if (link == null) typed("NGPLinks_LinkNotFoundError", "developerMessage" to "no link $url")
        else typed("NGPLinks_GetLinkContextSuccess", "link" to JSONObject()
            .put("player", players.playerFields(link.playerId)).put("payload", link.payload ?: JSONObject.NULL))
        return JSONObject().put("ngpLinks_getLinkContext", result)
    }

    companion object {
        /** Where the stand-in's links point: the game's own link address, which nothing serves. */
        const val LINK_BASE = "https://links.game.invalid/l/"
        const val SUPPORT_BASE = "https://help.game.invalid/support"
    }
}
