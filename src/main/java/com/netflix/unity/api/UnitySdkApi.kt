/*
 * Declares one interface for calling the games SDK, with plain strings, ints and JSON text as
 * parameters rather than richer objects. Most methods hand back their result later through a
 * Callback typed with what they deliver. Five methods answer directly:
 * shouldEnablePlayerAttribution() with no arguments, getTestParams, getHttpLog, getCurrentProfile
 * and getCrashReporterConfig. The rest, such as the modal and event methods, return nothing and
 * take no Callback, so the caller gets no result from them. Choices like a resolution, leaderboard
 * option, direction or event arrive as Int codes whose meaning each implementation defines.
 */
package com.netflix.unity.api

import android.app.Activity

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.messaging.deeplinks.DeepLinkConfig
import com.netflix.games.messaging.deeplinks.DeepLinkContext
import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.games.player.access.ParentalGateResult
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.games.player.profiles.CurrentProfile
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.sharing.ShareModalConfig
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult

import java.net.URL

interface UnitySdkApi {

  /**
   * Takes no Callback and returns nothing, so the registered object itself is how the
   * implementation gets a plugin-side receiver.
   */
  fun registerNetflixCallback(netflixPluginCallback: NetflixPluginCallback)

  fun getExperimentationPlayerConfig(customContext: Map<String, String>, callback: Callback<String>)

  fun logToEventSink(name: String, data: String?)

  fun forceNativeSdkCrash()

  /**
   * The resolution is a bare Int, so callers and implementations must agree on its values. The
   * Callback carries only success or failure, as its type is Unit.
   */
  fun resolveConflict(name: String, resolution: Int, callback: Callback<Unit>)

  fun readBlob(name: String, callback: Callback<ReadPlayerBlobResult>)

  /**
   * The data may be null, so an implementation must decide what writing a null blob means.
   */
  fun writeBlob(name: String, data: String?, callback: Callback<WritePlayerBlobResult>)

  fun deleteBlob(name: String, callback: Callback<DeletePlayerBlobResult>)

  fun getBlobs(callback: Callback<List<String>>)

  /**
   * Synchronous variant; the overload below delivers the same Boolean through a Callback instead.
   */
  fun shouldEnablePlayerAttribution(): Boolean

  fun shouldEnablePlayerAttribution(callback: Callback<Boolean>)

  fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>)

  fun resetPreferredLanguage(callback: Callback<String>)

  fun getPlayerAuthorizationCode(callback: Callback<String>)

  fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>)

  fun getPlayerTransferInfo(callback: Callback<PlayerTransferInfo>)

  /**
   * The event payload travels as JSON text, so its shape is checked only where it is parsed.
   */
  fun sendCLEvent(clTypeName: String, eventDataJson: String)

  /**
   * Results come back keyed by String, one entry per requested id in the array.
   */
  fun getProfiles(profileIds: Array<String>, callback: Callback<Map<String, ProfileResult>>)

  fun getFriends(callback: Callback<List<Profile>>)

  fun removeFriend(playerId: String, callback: Callback<String>)

  fun getBlocks(callback: Callback<List<Profile>>)

  fun getPresenceInfo(profileIds: Array<String>, callback: Callback<Map<String, PresenceInfoResult>>)

  /**
   * Like sendCLEvent, this takes an Int event code and JSON text and returns nothing.
   */
  fun notifyMessagingEvent(event: Int, jsonData: String)

  fun getTestParams(): String

  fun doTestLogin(email: String, password: String, callback: Callback<Boolean>)

  fun getHttpLog(): String

  /**
   * Answers at once, with success or failure wrapped in the NetflixResult rather than delivered
   * through a Callback.
   */
  fun getCurrentProfile(): NetflixResult<CurrentProfile>

  fun registerMessagingToken(messagingToken: String)

  fun getDeepLinkContext(url: String, callback: Callback<DeepLinkContext>)

  fun createDeepLink(config: DeepLinkConfig, callback: Callback<URL>)

  /**
   * The Boolean tells the implementation whether the game already processed this link.
   */
  fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean)

  fun showSocialModal(playerId: String)

  fun showBlockPlayerModal(playerId: String)

  fun showReportPlayerModal(playerId: String)

  fun getCurrentPlayerEntry(leaderboardName: String, leaderboardOption: Int, callback: Callback<LeaderboardEntry>)

  /**
   * maxEntries limits how many entries the returned LeaderboardPage may hold.
   */
  fun getTopEntries(leaderboardName: String, maxEntries: Int, leaderboardOption: Int, callback: Callback<LeaderboardPage>)

  fun getEntriesAroundCurrentPlayer(leaderboardName: String, maxEntries: Int, leaderboardOption: Int, callback: Callback<LeaderboardPage>)

  /**
   * Continues paging from a cursor string, with an Int direction code and the same maxEntries and
   * option parameters as the other page requests.
   */
  fun getMoreEntries(
    leaderboardName: String,
    cursor: String,
    maxEntries: Int,
    direction: Int,
    leaderboardOption: Int,
    callback: Callback<LeaderboardPage>
  )

  fun getLeaderboardInfo(leaderboardName: String, leaderboardOption: Int, callback: Callback<LeaderboardInfo>)

  fun getCrashReporterConfig(): CrashReporterConfig

  fun registerCrashReporterConfigChangeListener(listener: ConfigChangeListener)

  fun showNetflixAccessButton(activity: Activity)

  /**
   * Overload of the method above that also passes an Int location code.
   */
  fun showNetflixAccessButton(activity: Activity, location: Int)

  fun hideNetflixAccessButton(activity: Activity)

  fun showNetflixAccessUIIfNecessary()

  /**
   * Returns nothing and takes no Callback; submitStatNow below reports a SubmitStatRecordResult
   * instead.
   */
  fun submitStat(statName: String, statValue: Int)

  fun submitStatNow(statName: String, statValue: Int, callback: Callback<SubmitStatRecordResult>)

  fun getAchievements(callback: Callback<List<Achievement>>)

  fun unlockAchievement(achievementName: String, callback: Callback<Achievement>)

  fun getAggregatedStat(statName: String, callback: Callback<AggregatedStat>)

  fun showParentalGateModal(callback: Callback<ParentalGateResult>)

  fun showShareModal(config: ShareModalConfig)

  fun showAchievementsPanel()

  fun presentUpgradeMembership()
}
