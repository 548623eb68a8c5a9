/*
 * Games backend stand-in (see GamesBackend): stats, achievements and leaderboards of the game.
 * Stat values are kept per player, each stat's aggregate is the highest value submitted (a value
 * sent again under the same idempotent key counts once); a leaderboard ranks the players' aggregate
 * of the stat of its name; achievements are the game's (ACHIEVEMENTS, the stand-in game's setting),
 * each unlocked once per player, at the first unlock, and marked read once unlocked; a locked hidden
 * achievement shows as hidden.
 */
package gamesbackend

import org.json.JSONArray
import org.json.JSONObject

class Progression(private val players: Players) {
    /** Aggregated stat values by stat name, then by player id. */
    val stats = HashMap<String, MutableMap<String, Long>>()
    private val statKeys = HashSet<String>()

    /** Unlock times of achievements by player id, then by achievement name. */
    val achievements = HashMap<String, MutableMap<String, String>>()

    /** When each player marked their unlocked achievements read, by player id, then by achievement name. */
    val readAt = HashMap<String, MutableMap<String, String>>()

    /** When the game's achievements were defined. */
    private val definedAt = now()

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["SubmitStatsBatch"] = ::submitStats
        operations["GetAggregatedStatValue"] = ::aggregatedStat
        operations["unlockAchievements"] = ::unlock
        operations["Achievements"] = ::achievementList
        operations["markAchievementsAsRead"] = ::markRead
        operations["LeaderboardInfo"] = ::leaderboardInfo
        operations["LeaderboardTopEntries"] = { call -> entries(call) { ranked, _ -> page(ranked, 0, call.variables.getInt("maxEntries")) } }
        operations["LeaderboardMoreEntriesForward"] = { call ->
            entries(call) { ranked, _ -> page(ranked, call.variables.optString("after").toIntOrNull() ?: 0, call.variables.optInt("first", ranked.size)) }
        }
        operations["LeaderboardMoreEntriesBackward"] = { call ->
            entries(call) { ranked, _ ->
                val before = (call.variables.optString("before").toIntOrNull() ?: (ranked.size + 1)) - 1
                val last = call.variables.optInt("last", before)
                page(ranked, maxOf(0, before - last), minOf(last, before))
            }
        }
        operations["LeaderboardPlayerCenteredEntries"] = { call ->
            entries(call) { ranked, player ->
                val at = ranked.indexOfFirst { it.first == player }
                if (at < 0) null else {
                    val size = call.variables.getInt("maxEntries")
                    page(ranked, (at - size / 2).coerceIn(0, maxOf(0, ranked.size - size)), size)
                }
            }
        }
        operations["LeaderboardCurrentPlayerEntry"] = { call ->
            leaderboard(call, "ngpLeaderboard") { name, ranked, player ->
                typed("NGPLeaderboard", "name" to name, "currentPlayerEntry" to ranked.indexOfFirst { it.first == player }.takeIf { it >= 0 }?.let { entry(ranked, it) })
            }
        }
        // The stand-in's leaderboards don't recur: none has a previous occurrence.
        for (operation in PREVIOUS_OCCURRENCE) {
            operations[operation] = { call -> leaderboard(call, "ngpLeaderboard_previousOccurrence") { _, _, _ -> typed("NGPLeaderboard_NonRecurringError") } }
        }
    }

    private fun submitStats(call: Call): JSONObject {
        val player = players.player(call.profile())
        val outcomes = call.variables.getJSONArray("statsArray").objects().map { stat ->
            val name = stat.optString("statDefinitionName")
            val value = stat.getLong("statValue")
            if (name.isBlank()) return@map typed("NGPStat_UnknownStatDefinitionError")
            val values = stats.getOrPut(name) { LinkedHashMap() }
            if (statKeys.add(player.id + "/" + stat.optString("idempotentKey", newId()))) {
                values[player.id] = maxOf(values[player.id] ?: value, value)
            }
            typed("NGPStat_SubmitStatValueAsIntSuccess", "statDefinitionName" to name, "statValue" to value,
                "aggregatedStatValue" to values[player.id])
        }
        return JSONObject().put("ngpStat_submitStatValuesAsInts", JSONArray(outcomes))
    }

    private fun aggregatedStat(call: Call): JSONObject {
        val name = call.variables.optString("aggregatedStatName")
        val value = stats[name]?.get(players.player(call.profile()).id)
        val result = when {
            name.isBlank() -> typed("NGPStat_UnknownStatDefinitionError")
            value == null -> typed("NGPStat_StatValueNotFoundError")
            else -> typed("NGPStat_StatValueSuccess", "statDefinitionName" to name, "aggregatedStatValueAsInt" to value)
        }
        return JSONObject().put("ngpStat_aggregatedStatValue", result)
    }

    private fun unlock(call: Call): JSONObject {
        val unlocked = achievements.getOrPut(players.player(call.profile()).id) { LinkedHashMap() }
        val results = call.variables.getJSONArray("input").objects().map { input ->
            val name = input.optString("achievementName")
            if (name !in ACHIEVEMENTS) typed("NGPAchievement_UnknownAchievementError", "achievementName" to name, "message" to "no achievement")
            else typed("NGPAchievement_UnlockSuccess", "achievementName" to name, "idempotentKey" to input.optString("idempotentKey"),
                "unlockedAt" to unlocked.getOrPut(name) { now() })
        }
        return JSONObject().put("ngpAchievement_unlock", JSONArray(results))
    }

    /** The game's achievements with the player's status of each. */
    private fun achievementList(call: Call): JSONObject {
        val id = players.player(call.profile()).id
        val list = ACHIEVEMENTS.entries.mapIndexed { index, (name, definition) ->
            val (title, description, hidden) = definition
            val unlockedAt = achievements[id]?.get(name)
            val status = if (unlockedAt != null) typed("NGPAchievement_Unlocked", "unlockedAt" to unlockedAt, "markedReadAt" to readAt[id]?.get(name))
            else typed("NGPAchievement_Locked", "isHidden" to hidden)
            typed("NGPAchievement", "name" to name, "status" to status, "definition" to typed("NGPAchievement_Definition",
                "title" to title, "lockedDescription" to description, "lockedIconUrl" to null, "unlockedDescription" to description,
                "unlockedIconUrl" to null, "createdAt" to definedAt, "lockedSortOrder" to index + 1))
        }
        return JSONObject().put("ngpAchievements", JSONArray(list))
    }

    private fun markRead(call: Call): JSONObject {
        val id = players.player(call.profile()).id
        val results = call.variables.getJSONArray("input").objects().map { input ->
            val name = input.optString("achievementName")
            when {
                name !in ACHIEVEMENTS -> typed("NGPAchievement_UnknownAchievementError", "achievementName" to name, "message" to "no achievement")
                achievements[id]?.get(name) == null -> typed("NGPAchievement_AchievementLockedError", "achievementName" to name, "message" to "locked")
                else -> typed("NGPAchievement_MarkAsReadSuccess", "achievementName" to name, "idempotentKey" to input.optString("idempotentKey"),
                    "readAt" to readAt.getOrPut(id) { LinkedHashMap() }.getOrPut(name) { now() })
            }
        }
        return JSONObject().put("ngpAchievement_unlockedMarkAsRead", JSONArray(results))
    }

    /** Players ranked by their aggregate of the leaderboard's stat, best first. */
    fun ranking(leaderboard: String): List<Pair<String, Long>> =
        stats[leaderboard].orEmpty().entries.sortedByDescending { it.value }.map { it.key to it.value }

    private fun leaderboardInfo(call: Call): JSONObject = leaderboard(call, "ngpLeaderboard") { name, ranked, _ ->
        typed("NGPLeaderboard", "name" to name, "totalPlayerEntries" to ranked.size, "recurringState" to null)
    }

    /** The leaderboard that the call names, answered by [answer], or not found when no player has its stat. */
    private fun leaderboard(call: Call, field: String, answer: (String, List<Pair<String, Long>>, String) -> JSONObject): JSONObject {
        val name = call.variables.optString("leaderboardName")
        val player = players.player(call.profile()).id
        return JSONObject().put(field, if (name !in stats) typed("NGPLeaderboard_NotFoundError") else answer(name, ranking(name), player))
    }

    /** A page of entries of the leaderboard; a null page means the player has no entry. */
    private fun entries(call: Call, page: (List<Pair<String, Long>>, String) -> JSONObject?): JSONObject =
        leaderboard(call, "ngpLeaderboard") { name, ranked, player ->
            val entries = page(ranked, player) ?: return@leaderboard typed("NGPLeaderboard_EntryNotFoundError")
            typed("NGPLeaderboard", "name" to name, ENTRIES_FIELD.getValue(call.operation) to entries)
        }

    /** Entries from index [from], at most [count]; cursors are positions, 1 for the best. */
    private fun page(ranked: List<Pair<String, Long>>, from: Int, count: Int): JSONObject {
        val indices = (from until minOf(ranked.size, from + maxOf(0, count))).toList()
        val pageInfo = typed(
            "PageInfo",
            "hasNextPage" to ((indices.lastOrNull() ?: (from - 1)) < ranked.size - 1),
            "hasPreviousPage" to (from > 0),
            "startCursor" to indices.firstOrNull()?.let { (it + 1).toString() },
            "endCursor" to indices.lastOrNull()?.let { (it + 1).toString() },
        )
        return typed("NGPLeaderboard_EntriesConnection", "pageInfo" to pageInfo,
            "edges" to JSONArray(indices.map { JSONObject().put("node", entry(ranked, it)) }))
    }

    /** The entry at [index]: players with the same value share the best rank among them. */
    private fun entry(ranked: List<Pair<String, Long>>, index: Int): JSONObject {
        val (player, value) = ranked[index]
        return typed("NGPLeaderboard_Entry", "position" to index + 1, "rank" to ranked.indexOfFirst { it.second == value } + 1,
            "statValueAsInt" to value, "player" to players.playerFields(player))
    }

    companion object {
        /** The stand-in game's achievements, in their sort order: title, description, hidden while locked. */
        val ACHIEVEMENTS = linkedMapOf(
            "first_win" to Triple("First win", "Win a race", false),
            "collector" to Triple("Collector", "Collect every car", false),
            "secret_track" to Triple("Secret track", "Find the hidden track", true),
        )
        private val ENTRIES_FIELD = mapOf(
            "LeaderboardTopEntries" to "topEntries",
            "LeaderboardMoreEntriesForward" to "moreEntries",
            "LeaderboardMoreEntriesBackward" to "moreEntries",
            "LeaderboardPlayerCenteredEntries" to "playerCentricEntries",
        )
        private val PREVIOUS_OCCURRENCE = listOf(
            "LeaderboardInfoPrevOccurrence", "LeaderboardTopEntriesPrevOccurrence", "LeaderboardMoreEntriesForwardPrevOccurrence",
            "LeaderboardMoreEntriesBackwardPrevOccurrence", "LeaderboardPlayerCenteredEntriesPrevOccurrence",
            "LeaderboardCurrentPlayerEntryPrevOccurrence",
        )
    }
}
