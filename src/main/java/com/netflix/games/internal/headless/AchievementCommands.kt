/*
 * Runs debug achievement commands that arrive as broadcast intents: unlocking an achievement by
 * name, returning the achievement list in a reply broadcast, opening the achievements panel,
 * deleting one stored achievement, or clearing the store. handleCommand first gets the
 * achievements manager from the game features agent and waits for the user agent, then dispatches
 * on the intent action. intentFilters lists the same five actions, and the base class registers a
 * receiver for them. Commands that need a name extra or a current profile return quietly when
 * either is missing.
 */
package com.netflix.games.internal.headless

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.awaitAgent
import com.netflix.mediaclient.service.user.UserAgent

internal object AchievementCommands: HeadlessCommands(
    tag = "nf_AchievementCommands"
) {

    override suspend fun handleCommand(context: Context, platform: NetflixPlatform, intent: Intent) {
        // The agent is looked up by name and cast, so a missing agent or one of another type makes
        // the cast throw before any command runs.
        val achievementsManager =
            (platform.getAgentRepository().getAgentByName("GameFeaturesAgent") as GameFeaturesAgent)
                .achievementsManager()
        val achievementRepository = achievementsManager.achievementRepository()
        val achievementCache = achievementsManager.achievementCache()
        // requireNotNull throws IllegalArgumentException when no UserAgent is registered.
        val userAgent =
            requireNotNull(
                platform.getAgentRepository().getAgent<UserAgent>(UserAgent::class.java),
            )
        // Suspends until awaitAgent returns, so every currentProfileGuid read below happens after
        // it.
        userAgent.awaitAgent()

        // An intent with no action returns at once, and an action outside these five branches does
        // nothing.
        when (intent.action ?: return) {
            "com.netflixgames.HEADLESS_UNLOCK" -> {
                val name = intent.getStringExtra("name") ?: return
                Log.debug(tag, "debug: trying to unlock $name")
                // The outcome reaches only logUnlockResult, so the sender gets no reply for an
                // unlock.
                NetflixGames.getInstance().getAchievementApi().unlockAchievement(name, ::logUnlockResult)
            }

            "com.netflixgames.HEADLESS_GET_ACHIEVEMENTS" -> {
                Log.debug(tag, "debug: tying to fetch Achievement list")
                val profileGuid = userAgent.currentProfileGuid ?: return
                val achievements = achievementCache.fetchAchievements(profileGuid, "").achievements
                val broadcastIntent =
                    Intent("com.netflixgames.HEADLESS_GET_ACHIEVEMENTS_COMPLETE")
                // When achievements is null, the completion broadcast is still sent but without
                // the achievementInfos extra, so listeners must read a missing extra as no data.
                // For example, two entries give a list of two Bundles with four string keys each.
                if (achievements != null) {
                    val achievementInfos = achievements.map { entry ->
                        Bundle().apply {
                            putString("name", entry.name)
                            putString("title", entry.title)
                            putString("unlockedIconUrl", entry.unlockedIconUrl)
                            putString("lockedIconUrl", entry.lockedIconUrl)
                        }
                    }
                    broadcastIntent.putParcelableArrayListExtra(
                        "achievementInfos",
                        ArrayList(achievementInfos),
                    )
                }
                context.sendBroadcast(broadcastIntent)
            }

            "com.netflixgames.HEADLESS_SHOW_PANEL" -> {
                Log.debug(tag, "debug: tying to show Achievement Panel")
                NetflixGames.getInstance().getAchievementApi().showAchievementsPanel()
            }

            "com.netflixgames.HEADLESS_ACHIEVEMENT_DELETE" -> {
                Log.debug(tag, "debug: trying to clear Achievements")
                val name = intent.getStringExtra("name") ?: return
                val profileGuid = userAgent.currentProfileGuid ?: return
                // The deletion is scoped to the current profile.
                achievementRepository.deleteAchievement(profileGuid, name)
            }

            "com.netflixgames.HEADLESS_ACHIEVEMENT_DB_CLEAR" -> {
                Log.debug(tag, "debug: trying to clear DB")
                // Unlike the delete branch, this call takes no profile or name.
                achievementRepository.clearAll()
            }
        }
    }

    /**
     * Each read builds a new list. An action missing here never reaches handleCommand, so this
     * list must stay in step with the when branches.
     */
    override val intentFilters: List<IntentFilter>
        get() =
            listOf(
                "com.netflixgames.HEADLESS_UNLOCK",
                "com.netflixgames.HEADLESS_GET_ACHIEVEMENTS",
                "com.netflixgames.HEADLESS_SHOW_PANEL",
                "com.netflixgames.HEADLESS_ACHIEVEMENT_DELETE",
                "com.netflixgames.HEADLESS_ACHIEVEMENT_DB_CLEAR",
            ).map(::IntentFilter)

    /**
     * Callback for unlockAchievement, which only logs the result.
     */
    private fun logUnlockResult(result: NetflixResult<*>) {
        Log.debug(tag, "debug: unlock result $result")
    }
}
