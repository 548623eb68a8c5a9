/*
 * Games backend stand-in (see GamesBackend): stats, achievements and leaderboards of the game.
 * Stat values are kept per player, each stat's aggregate is the highest value submitted (a value
 * sent again under the same idempotent key counts once); a leaderboard ranks the players' aggregate
 * of the stat of its name; achievements are unlocked once per player, at the first unlock.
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

    fun register(operations: MutableMap<String, (Call) -> JSONObject>) {
        operations["SubmitStatsBatch"] = ::submitStats
        operations["unlockAchievements"] = ::unlock
        operations["LeaderboardInfo"] = ::leaderboardInfo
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

    private fun unlock(call: Call): JSONObject {
        val unlocked = achievements.getOrPut(players.player(call.profile()).id) { LinkedHashMap() }
        val results = call.variables.getJSONArray("input").objects().map { input ->
            val name = input.optString("achievementName")
            if (name.isBlank()) typed("NGPAchievement_UnknownAchievementError", "achievementName" to name, "message" to "no achievement")
            else typed("NGPAchievement_UnlockSuccess", "achievementName" to name, "idempotentKey" to input.optString("idempotentKey"),
                "unlockedAt" to unlocked.getOrPut(name) { now() })
        }
        return JSONObject().put("ngpAchievement_unlock", JSONArray(results))
    }

    /** Players ranked by their aggregate of the leaderboard's stat, best first. */
    fun ranking(leaderboard: String): List<Pair<String, Long>> =
        stats[leaderboard].orEmpty().entries.sortedByDescending { it.value }.map { it.key to it.value }

    private fun leaderboardInfo(call: Call): JSONObject {
        val name = call.variables.optString("leaderboardName")
        val result = if (name !in stats) typed("NGPLeaderboard_NotFoundError")
        else typed("NGPLeaderboard", "name" to name, "totalPlayerEntries" to ranking(name).size, "recurringState" to null)
        return JSONObject().put("ngpLeaderboard", result)
    }
}
