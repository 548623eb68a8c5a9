/*
 * Games backend stand-in (see GamesBackend): the games catalog that discovery reads. The stand-in game
 * has no catalog entry and the catalog lists no games, so the games home page comes back with no
 * sections, a game's detail page and a section edge are not found, and the current game has no
 * billboard; each answer carries a fresh request id for tracking.
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

class Discovery {
    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["pinotGamesSdkMenuPageNew"] = {
            val sections = JSONObject().put("totalCount", 0).put("edges", JSONArray())
                .put("pageInfo", JSONObject().put("hasNextPage", false).put("hasPreviousPage", false))
            val page = typed("PinotDefaultGamesSdkHomePage", "id" to newId(), "displayString" to "Games", "sections" to sections,
                "trackingInfo" to typed("PinotGamesSdkPageTrackingInfo", "requestId" to newId()))
            JSONObject().put("pinotGamesSdkHomePage", page).put("globalAssets", JSONArray())
        }
        operations["pinotGameDetailPage"] = { JSONObject().put("games", JSONArray().put(JSONObject.NULL)) }
        operations["PinotSectionEdgeById"] = { JSONObject().put("pinotSectionEdgeById", JSONObject.NULL) }
        operations["currentGameBillboard"] = {
            JSONObject().put("ngpCurrentPlatformGame", JSONObject().put("game", JSONObject.NULL))
                .put("gatewayRequestDetails", typed("GatewayRequestDetails", "requestId" to newId()))
        }
    }
}
