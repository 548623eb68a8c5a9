/*
 * Wraps an achievements backend so callers get asynchronous, callback-based results. Each call
 * launches a coroutine in the client's own context (IO unless another is given), queries the
 * backend there, and maps the status and payload into a NetflixResult. It then hands that result
 * to the callback from a separate coroutine on the main dispatcher. The client holds no state
 * beyond the backend and logger, so no call depends on another having run first.
 */
package com.netflix.games.progression.achievements

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.achievements.AchievementStatus as Status
import com.netflix.games.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class AchievementsClient(
    private val backend: AchievementsBackend,
    val logger: Logger,
    override val coroutineContext: CoroutineContext = Dispatchers.IO
) : AchievementsApi, CoroutineScope {

    override fun getAchievements(callback: Callback<List<Achievement>>) {
        launch {
            val ur = backend.fetchAchievements()
            logger.log(TAG, "getAchievements(callback=${ur.status}, ${ur.achievements?.size})")
            val result: NetflixResult<List<Achievement>> = when {
                // Any non-OK status takes precedence, and its code becomes the error; an OK
                // response whose list is null still fails, with code -1.
                ur.status != Status.OK -> NetflixResult.withError(ur.status.code)
                else -> ur.achievements?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(-1)
            }
            // Callbacks are delivered on the main thread.
            launch(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    override fun showAchievementsPanel() {
        logger.log(TAG, "showAchievementTray()")
        launch(Dispatchers.Main) {
            // Unlike the two fetch-style calls, this backend call runs on the main dispatcher, and
            // nothing is reported back to the caller.
            backend.showAchievementTray()
        }
    }

    override fun unlockAchievement(
        achievementId: String,
        callback: Callback<Achievement>
    ) {
        launch {
            val achResp = backend.unlockAchievement(achievementId)
            logger.log(TAG, "unlockAchievement(unlockAchievementNow=${achResp.status}, callback=${achResp.achievement}")
            val result: NetflixResult<Achievement> = when {
                achResp.status != Status.OK -> NetflixResult.withError(achResp.status.code)
                else -> achResp.achievement?.let { NetflixResult.withData(it) } ?: NetflixResult.withError(-1)
            }
            launch(Dispatchers.Main) { callback.onResult(result) }
        }
    }

    companion object {
        private const val TAG = "nf_achievementClientImpl"
    }


}
