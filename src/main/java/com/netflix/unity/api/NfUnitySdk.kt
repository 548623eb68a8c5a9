/*
 * Implements UnitySdkApi as a thin front that hands each call, with the same arguments and
 * callback, to one NfUnitySdkInternal built in init. The two lateinit fields are the only state,
 * so init must run first; before it, any other method fails with
 * UninitializedPropertyAccessException. Eleven methods first log their name under TAG and then
 * check applicationContext explicitly, while the rest rely on the sdkImpl read to fail. Results
 * come back through the passed Callback or, for a few methods, as a direct return value.
 */
package com.netflix.unity.api

import android.app.Activity
import android.content.Context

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
import com.netflix.unity.impl.Log
import com.netflix.unity.impl.NfUnitySdkInternal

import java.net.URL

/**
 * Has no constructor arguments, so a Java or Unity caller can create it with no setup and must
 * call init afterwards before anything else.
 */
class NfUnitySdk : UnitySdkApi {

    /**
     * Kept only so ensureApplicationContext can tell whether init has run; no method here reads
     * its value otherwise.
     */
    private lateinit var applicationContext: Context
    /**
     * Target of every forwarded call; a second init replaces it with a fresh NfUnitySdkInternal,
     * and this class drops its reference to the old one.
     */
    private lateinit var sdkImpl: NfUnitySdkInternal

    // Fails the same way a read of the uninitialized lateinit property would.
    private fun ensureApplicationContext() {
        // isInitialized on the property reference tests a lateinit field without reading it, so
        // the check itself never throws.
        if (!this::applicationContext.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property applicationContext has not been initialized")
        }
    }

    /**
     * Adds InterruptedException to the Java signature, so Java callers must catch or declare it;
     * Kotlin callers are not forced to.
     */
    @Throws(InterruptedException::class)
    fun init(applicationContext: Context) {
        Log.i(TAG, "init start")
        // Assigned before sdkImpl, so if the NfUnitySdkInternal constructor throws,
        // ensureApplicationContext passes on later calls while reading sdkImpl still throws
        // UninitializedPropertyAccessException.
        this.applicationContext = applicationContext
        sdkImpl = NfUnitySdkInternal(applicationContext)
        Log.i(TAG, "init done")
    }

    /**
     * Like the other methods without an explicit check, calling this before init fails when
     * sdkImpl is read, with a message naming sdkImpl rather than applicationContext.
     */
    override fun submitStat(statName: String, statValue: Int) {
        sdkImpl.submitStat(statName, statValue)
    }

    override fun showBlockPlayerModal(playerId: String) {
        sdkImpl.showBlockPlayerModal(playerId)
    }

    override fun logToEventSink(name: String, data: String?) {
        sdkImpl.logToEventSink(name, data)
    }

    override fun notifyMessagingEvent(event: Int, jsonData: String) {
        // Logs only the event number; jsonData is not written to the log.
        Log.i(TAG, "notifyMessagingEvent $event")
        sdkImpl.notifyMessagingEvent(event, jsonData)
    }

    override fun registerNetflixCallback(netflixPluginCallback: NetflixPluginCallback) {
        // The log line uses the callback's toString, which for an object without its own override
        // is the class name and hash code.
        Log.i(TAG, "registerNetflixCallback $netflixPluginCallback")
        sdkImpl.registerNetflixCallback(netflixPluginCallback)
    }

    override fun registerMessagingToken(messagingToken: String) {
        Log.i(TAG, "registerMessagingToken $messagingToken")
        sdkImpl.registerMessagingToken(messagingToken)
    }

    override fun getFriends(callback: Callback<List<Profile>>) {
        sdkImpl.getFriends(callback)
    }

    override fun getPresenceInfo(profileIds: Array<String>, callback: Callback<Map<String, PresenceInfoResult>>) {
        sdkImpl.getPresenceInfo(profileIds, callback)
    }

    override fun showSocialModal(playerId: String) {
        sdkImpl.showSocialModal(playerId)
    }

    override fun getProfiles(
        profileIds: Array<String>,
        callback: Callback<Map<String, ProfileResult>>
    ) {
        sdkImpl.getProfiles(profileIds, callback)
    }

    override fun removeFriend(playerId: String, callback: Callback<String>) {
        sdkImpl.removeFriend(playerId, callback)
    }

    override fun getLeaderboardInfo(
        leaderboardName: String,
        leaderboardOption: Int,
        callback: Callback<LeaderboardInfo>
    ) {
        sdkImpl.getLeaderboardInfo(leaderboardName, leaderboardOption, callback)
    }

    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        leaderboardOption: Int,
        callback: Callback<LeaderboardEntry>
    ) {
        sdkImpl.getCurrentPlayerEntry(leaderboardName, leaderboardOption, callback)
    }

    override fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: Int,
        callback: Callback<LeaderboardPage>
    ) {
        sdkImpl.getTopEntries(leaderboardName, maxEntries, leaderboardOption, callback)
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        leaderboardOption: Int,
        callback: Callback<LeaderboardPage>
    ) {
        sdkImpl.getEntriesAroundCurrentPlayer(
            leaderboardName,
            maxEntries,
            leaderboardOption,
            callback
        )
    }

    /**
     * Paging state lives in cursor and direction, which are handed to sdkImpl without checks; this
     * class keeps no cursor between calls, so the caller must carry it from the previous
     * LeaderboardPage.
     */
    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: Int,
        leaderboardOption: Int,
        callback: Callback<LeaderboardPage>
    ) {
        sdkImpl.getMoreEntries(
            leaderboardName,
            cursor,
            maxEntries,
            direction,
            leaderboardOption,
            callback
        )
    }

    /**
     * Synchronous: returns whatever sdkImpl reports, so before init it throws rather than
     * returning a default config.
     */
    override fun getCrashReporterConfig(): CrashReporterConfig {
        return sdkImpl.getCrashReporterConfig()
    }

    override fun registerCrashReporterConfigChangeListener(listener: ConfigChangeListener) {
        sdkImpl.registerCrashReporterConfigChangeListener(listener)
    }

    override fun createDeepLink(config: DeepLinkConfig, callback: Callback<URL>) {
        Log.i(TAG, "createDeepLink")
        // The check runs after the log call, so a call made before init still leaves its log line
        // before failing.
        ensureApplicationContext()
        sdkImpl.createDeepLink(config, callback)
    }

    override fun getDeepLinkContext(url: String, callback: Callback<DeepLinkContext>) {
        Log.i(TAG, "getDeepLinkContext")
        ensureApplicationContext()
        sdkImpl.getDeepLinkContext(url, callback)
    }

    override fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        // The log text says notifyDeeplinkReceived, so searches for this method in the log must
        // use that string.
        Log.i(TAG, "notifyDeeplinkReceived $deepLinkUrl $processedByGame")
        sdkImpl.handleDeepLink(deepLinkUrl, processedByGame)
    }

    override fun getHttpLog(): String {
        return sdkImpl.getHttpLog()
    }

    override fun getAchievements(callback: Callback<List<Achievement>>) {
        sdkImpl.getAchievements(callback)
    }

    override fun showAchievementsPanel() {
        sdkImpl.showAchievementsPanel()
    }

    override fun unlockAchievement(achievementName: String, callback: Callback<Achievement>) {
        sdkImpl.unlockAchievement(achievementName, callback)
    }

    override fun getPlayerAuthorizationCode(callback: Callback<String>) {
        Log.i(TAG, "getPlayerAuthorizationCode")
        sdkImpl.getPlayerAuthorizationCode(callback)
    }

    override fun getPlayerTransferInfo(callback: Callback<PlayerTransferInfo>) {
        sdkImpl.getPlayerTransferInfo(callback)
    }

    /**
     * One of two overloads: this one returns its answer directly, the next delivers it through the
     * callback; both log the same text, so the log does not show which one was used.
     */
    override fun shouldEnablePlayerAttribution(): Boolean {
        Log.i(TAG, "shouldEnablePlayerAttribution")
        return sdkImpl.shouldEnablePlayerAttribution()
    }

    override fun shouldEnablePlayerAttribution(callback: Callback<Boolean>) {
        Log.i(TAG, "shouldEnablePlayerAttribution")
        sdkImpl.shouldEnablePlayerAttribution(callback)
    }

    override fun showNetflixAccessButton(activity: Activity) {
        Log.i(TAG, "showNetflixAccessButton")
        ensureApplicationContext()
        sdkImpl.showNetflixAccessButton(activity)
    }

    /**
     * location is passed on unchanged; its meaning and valid range are left to sdkImpl.
     */
    override fun showNetflixAccessButton(activity: Activity, location: Int) {
        Log.i(TAG, "showNetflixAccessButton")
        ensureApplicationContext()
        sdkImpl.showNetflixAccessButton(activity, location)
    }

    override fun hideNetflixAccessButton(activity: Activity) {
        Log.i(TAG, "hideNetflixAccessButton")
        ensureApplicationContext()
        sdkImpl.hideNetflixAccessButton(activity)
    }

    override fun showNetflixAccessUIIfNecessary() {
        Log.i(TAG, "showNetflixAccessUIIfNecessary")
        ensureApplicationContext()
        sdkImpl.showNetflixAccessUIIfNecessary()
    }

    override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        Log.i(TAG, "requestPlayerAccess")
        ensureApplicationContext()
        sdkImpl.requestPlayerAccess(callback)
    }

    override fun resetPreferredLanguage(callback: Callback<String>) {
        sdkImpl.resetPreferredLanguage(callback)
    }

    override fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>) {
        sdkImpl.setPreferredLanguage(preferredLanguage, callback)
    }

    override fun showParentalGateModal(callback: Callback<ParentalGateResult>) {
        Log.i(TAG, "showParentalGateModal")
        ensureApplicationContext()
        sdkImpl.showParentalGateModal(callback)
    }

    override fun presentUpgradeMembership() {
        sdkImpl.presentUpgradeMembership()
    }

    /**
     * Returns a NetflixResult directly rather than through a Callback, so the caller gets the
     * value synchronously.
     */
    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        return sdkImpl.getCurrentProfile()
    }

    override fun getBlobs(callback: Callback<List<String>>) {
        sdkImpl.getBlobs(callback)
    }

    override fun readBlob(name: String, callback: Callback<ReadPlayerBlobResult>) {
        sdkImpl.readBlob(name, callback)
    }

    /**
     * data may be null and is forwarded as null; this class does not convert it to an empty
     * string.
     */
    override fun writeBlob(
        name: String,
        data: String?,
        callback: Callback<WritePlayerBlobResult>
    ) {
        sdkImpl.writeBlob(name, data, callback)
    }

    override fun deleteBlob(name: String, callback: Callback<DeletePlayerBlobResult>) {
        sdkImpl.deleteBlob(name, callback)
    }

    /**
     * resolution is forwarded as a raw Int with no range check here.
     */
    override fun resolveConflict(name: String, resolution: Int, callback: Callback<Unit>) {
        sdkImpl.resolveConflict(name, resolution, callback)
    }

    override fun showShareModal(config: ShareModalConfig) {
        Log.i(TAG, "showShareModal")
        ensureApplicationContext()
        sdkImpl.showShareModal(config)
    }

    override fun showReportPlayerModal(playerId: String) {
        sdkImpl.showReportPlayerModal(playerId)
    }

    override fun getBlocks(callback: Callback<List<Profile>>) {
        sdkImpl.getBlocks(callback)
    }

    override fun sendCLEvent(clTypeName: String, eventDataJson: String) {
        Log.i(TAG, "sendCLEvent")
        ensureApplicationContext()
        sdkImpl.sendCLEvent(clTypeName, eventDataJson)
    }

    override fun getAggregatedStat(statName: String, callback: Callback<AggregatedStat>) {
        sdkImpl.getAggregatedStat(statName, callback)
    }

    override fun submitStatNow(
        statName: String,
        statValue: Int,
        callback: Callback<SubmitStatRecordResult>
    ) {
        sdkImpl.submitStatNow(statName, statValue, callback)
    }

    override fun getTestParams(): String {
        return sdkImpl.getTestParams()
    }

    override fun forceNativeSdkCrash() {
        sdkImpl.forceNativeSdkCrash()
    }

    /**
     * Not an override, so it is reachable only through an NfUnitySdk reference, not through the
     * UnitySdkApi type.
     */
    fun getNfgSdkVersion(): String {
        return sdkImpl.getNfgSdkVersion()
    }

    fun getNfgSymbolicationId(): String {
        return sdkImpl.getNfgSymbolicationId()
    }

    /**
     * This method writes nothing to the log, so email and password reach sdkImpl without being
     * recorded here.
     */
    override fun doTestLogin(email: String, password: String, callback: Callback<Boolean>) {
        sdkImpl.doTestLogin(email, password, callback)
    }

    /**
     * customContext is passed as the caller's map instance; any later change the caller makes to a
     * mutable map could be seen by sdkImpl.
     */
    override fun getExperimentationPlayerConfig(
        customContext: Map<String, String>,
        callback: Callback<String>
    ) {
        Log.i(TAG, "getExperimentationPlayerConfig")
        ensureApplicationContext()
        sdkImpl.getExperimentationPlayerConfig(customContext, callback)
    }

    companion object {
        /**
         * Shared by every log call in this class, so filtering on this tag shows init and the
         * logged calls together.
         */
        private const val TAG = "nf_unitysdk"
    }
}
