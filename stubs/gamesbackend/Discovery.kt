/*
 * Games backend stand-in (see GamesBackend): the games catalog that discovery reads, which the operator fills
 * (games, none at first; runningPackage names the game that is running). The games home page names the running game
 * and holds one section (none while the catalog is empty) that lists the catalog's games as app-icon cards, each
 * opening the game's detail page; sections and cards are paged by the request's cursors (positions, 1 for the first).
 * The section edge is found by its id, a detail page by the game's id (an unknown id finds none), and the current
 * game's billboard is the running game's. Each answer carries a fresh request id for tracking.
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

/** A game of the catalog: what its card and its detail page show. */
class Game(val id: Int, val title: String, val packageName: String, val artworkUrl: String, val synopsis: String = "", val genre: String? = null) {
    val unifiedEntityId get() = "Game:$id"
}

class Discovery {
    /** The catalog's games, in the order the home page lists them. */
    val games = ArrayList<Game>()

    /** The package of the game that is running (the current game), if the catalog holds it. */
    var runningPackage: String? = null

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["pinotGamesSdkMenuPageNew"] = { call ->
            val running = running()
            val sections = connection(if (games.isEmpty()) 0 else 1, call.variables.optString("rowCursor"), call.variables.getInt("rows")) { _, cursor ->
                section(cursor, call)
            }
            val page = typed("PinotDefaultGamesSdkHomePage", "id" to call.variables.optJSONObject("options")?.optString("path").orEmpty(),
                "displayString" to TITLE, "sections" to sections, "trackingInfo" to typed("PinotGamesSdkPageTrackingInfo",
                    "requestId" to newId(), "gameId" to running?.id?.toString(), "gameUnifiedEntityId" to running?.unifiedEntityId))
            JSONObject().put("pinotGamesSdkHomePage", page).put("globalAssets", JSONArray())
        }
        operations["PinotSectionEdgeById"] = { call ->
            val found = games.isNotEmpty() && call.variables.optString("sectionEdgeId") == SECTION
            JSONObject().put("pinotSectionEdgeById", if (found) section("1", call) else JSONObject.NULL)
        }
        operations["pinotGameDetailPage"] = { call ->
            JSONObject().put("games", JSONArray(games.filter { it.id == call.variables.getInt("gameId") }.map(::detail)))
        }
        operations["currentGameBillboard"] = {
            val game = running()?.let {
                JSONObject().put("gameId", it.id).put("unifiedEntityId", it.unifiedEntityId).put("heroImageAsset", JSONObject().put("url", it.artworkUrl))
            }
            JSONObject().put("ngpCurrentPlatformGame", JSONObject().put("game", game ?: JSONObject.NULL))
                .put("gatewayRequestDetails", typed("GatewayRequestDetails", "requestId" to newId()))
        }
    }

    private fun running() = games.firstOrNull { it.packageName == runningPackage }

    /** Edges [after, after + first) of [count] made by [edge] with their cursors; the end cursor is where more would follow. */
    private fun connection(count: Int, after: String, first: Int, edge: (Int, String) -> JSONObject): JSONObject {
        val from = after.toIntOrNull() ?: 0
        val end = minOf(count, from + first)
        val pageInfo = JSONObject().put("hasNextPage", end < count).put("hasPreviousPage", from > 0).put("endCursor", if (end < count) "$end" else null)
        return JSONObject().put("totalCount", count).put("edges", JSONArray((from until end).map { edge(it, "${it + 1}") })).put("pageInfo", pageInfo)
    }

    /** The section edge that lists the catalog's games, its cards paged by the request's entity cursor. */
    private fun section(cursor: String, call: Call): JSONObject {
        val listed = games.toList()
        val entities = connection(listed.size, call.variables.optString("entityCursor"), call.variables.getInt("cols")) { i, at ->
            JSONObject().put("cursor", at).put("node", card(listed[i]))
        }
        val section = typed("PinotListSection", "id" to SECTION, "sectionId" to SECTION, "displayString" to TITLE,
            "entities" to entities.put("__typename", "PinotEntityConnection"))
        return typed("PinotSectionEdge", "id" to SECTION, "cursor" to cursor, "node" to section)
    }

    private fun card(game: Game) = typed("PinotAppIconEntityTreatment",
        "unifiedEntity" to typed("Game", "gameId" to game.id, "detailsPageType" to "GameDetailsPage", "unifiedEntityId" to game.unifiedEntityId,
            "title" to game.title, "tags" to tags(game)),
        "onPress" to typed("PinotNavigateToDisplayPageAction", "id" to game.unifiedEntityId),
        "contextualArtwork" to JSONObject().put("icon", typed("Image", "url" to game.artworkUrl)))

    private fun detail(game: Game): JSONObject {
        val artwork = JSONObject().put("url", game.artworkUrl)
        return typed("Game", "gameId" to game.id, "unifiedEntityId" to game.unifiedEntityId, "title" to game.title, "tags" to tags(game),
            "contextualSynopsis" to JSONObject().put("text", game.synopsis), "artwork" to artwork, "heroImageAsset" to artwork,
            "landscapeHeroImageAsset" to artwork, "androidInstallation" to JSONObject().put("packageName", game.packageName))
    }

    private fun tags(game: Game) = game.genre?.let { JSONArray().put(JSONObject().put("displayName", it)) }

    companion object {
        private const val TITLE = "Games"
        private const val SECTION = "games"
    }
}
