/*
 * Connects a Unity plugin to the Netflix games SDK: each UnitySdkApi call is forwarded to the
 * matching sub-API of the NetflixGames singleton, with integer arguments turned into SDK enums
 * along the way. The constructor posts init() to the main looper and waits for it, so logging
 * setup and the profile, access and social event handlers are in place before any call can arrive.
 * Calls that touch deep links, notifications, player access, telemetry events or access UI are
 * moved onto the main thread when they come from elsewhere. Test helpers read from and write to
 * this app's own content provider.
 */
package com.netflix.unity.impl

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.netflix.games.Callback
import com.netflix.games.NetflixGames
import com.netflix.games.NetflixResult
import com.netflix.games.messaging.deeplinks.DeepLinkConfig
import com.netflix.games.messaging.deeplinks.DeepLinkContext
import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.games.performance.crashreporting.CrashReportingExtendedApi
import com.netflix.games.performance.telemetry.TelemetryExtendedApi
import com.netflix.games.player.access.Location
import com.netflix.games.player.access.ParentalGateResult
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.games.player.profiles.CurrentProfile
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardInfo
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.sharing.ShareModalConfig
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.games.storage.blobs.DeletePlayerBlobResult
import com.netflix.games.storage.blobs.ReadPlayerBlobResult
import com.netflix.games.storage.blobs.WritePlayerBlobResult
import com.netflix.unity.api.NetflixPluginCallback
import com.netflix.unity.api.UnitySdkApi
import java.net.URL
import java.util.concurrent.CountDownLatch

/**
 * Implements both the Unity-facing API and SdkContext; the event handlers built in init() get this
 * same object as their context, so they share its Gson and global callback.
 */
internal class NfUnitySdkInternal(internal val applicationContext: Context) : UnitySdkApi, SdkContext {
    /**
     * Every forwarding method goes through this single SDK instance.
     */
    private val netflixGames: NetflixGames = NetflixGames.getInstance()
    /**
     * Exposed through getGson() so code holding only the SdkContext uses the same Gson instance.
     */
    private val gson: Gson = GsonBuilder().create()
    /**
     * Target for every main-thread hop in this class, including the one that runs init().
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Blocks the constructor until init() has run on the main thread.
    private var latch: CountDownLatch = CountDownLatch(1)

    /**
     * Construction must happen off the main thread: the await below parks the calling thread until
     * the main looper runs the posted init(), and if the caller is the main thread that task can
     * never run.
     */
    init {
        mainHandler.post {
            init()
        }
        // Returns only after init() has counted the latch down, which is its last step.
        latch.await()
    }

    private fun doHandleDeeplink(deepLinkURL: String, processedByGame: Boolean) {
        netflixGames.getDeepLinksApi().handleDeepLink(deepLinkURL, processedByGame)
    }

    private fun doHandleNotificationEvent(eventType: Int, jsonData: String) {
        // Maps the plugin's integer codes onto SDK events, for example 2 becomes ACKNOWLEDGED; any
        // value outside 0 to 5 throws IllegalArgumentException, and when the call was posted to
        // the main thread it is thrown there, not to the caller.
        val messagingEvent = when(eventType) {
            0 -> NotificationEvent.RECEIVED
            1 -> NotificationEvent.PRESENTED
            2 -> NotificationEvent.ACKNOWLEDGED
            3 -> NotificationEvent.DISMISSED
            4 -> NotificationEvent.IGNORED
            5 -> NotificationEvent.SCHEDULED
            else -> throw IllegalArgumentException("unsupported eventType=$eventType")
        }
        Log.d(TAG,"doHandleNotificationEvent eventType: %s, messagingEvent: %s", eventType, messagingEvent)
        netflixGames.getNotificationsApi().handleNotificationEvent(messagingEvent, jsonData)
    }

    private fun doRegisterNotificationToken(notificationToken: String) {
        netflixGames.getNotificationsApi().registerNotificationToken(notificationToken)
    }

    private fun doRequestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        netflixGames.getAccessApi().requestPlayerAccess(callback)
    }

    private fun doSendCLEvent(clTypeName: String, eventDataJson: String) {
        (netflixGames.getTelemetryApi() as TelemetryExtendedApi).sendCLEvent(clTypeName, eventDataJson)
    }

    private fun doShowNetflixUIIfNecessary() {
        netflixGames.getAccessApi().showNetflixAccessUIIfNecessary()
    }

    private fun doShowParentalGateModal(callback: Callback<ParentalGateResult>) {
        netflixGames.getAccessApi().showParentalGateModal(callback)
    }

    /**
     * Reads one string from the first row of this app's networkDataJson table and returns null
     * when there is no provider, no row, no matching column, or any other failure.
     */
    private fun getDataFromNetworkEvents() : String? {
        val testParamsUri = Uri.parse("content://" + applicationContext.packageName + ".provider/" + NETWORK_DATA_TABLE)
        applicationContext.getContentResolver().query(testParamsUri, null, null, null)?.let { cursor ->
            try {
                // The result of moveToFirst is ignored; on an empty cursor, or when getColumnIndex
                // returns -1, getString throws and the catch below leads to the null return.
                cursor.moveToFirst()
                return cursor.getString(cursor.getColumnIndex(NETWORK_DATA_SERIES_COLUMN))
            } catch (e: Exception) {
                // Exception - nothing to be done here, just move on
            } finally {
                // The cursor is closed on every path, including the early return from the try
                // block.
                cursor.close()
            }
        }
        return null
    }

    /**
     * Hands out this object under its SdkContext type so the event handlers see only that
     * interface.
     */
    private fun getSdkContext(): SdkContext {
        return this
    }

    /**
     * Runs on the main thread through the constructor's post; the constructor blocks until this
     * method reaches countDown.
     */
    private fun init() {
        Log.i(TAG, "init")

        // Logging stays on unless the manifest meta-data explicitly turns it off.
        var isLoggerEnabled = true
        try {
            val appInfo: ApplicationInfo = applicationContext.packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            val metaData = appInfo.metaData
            // A missing meta-data bundle or a missing key both give false for the disable flag, so
            // logging is enabled; only a true value disables it.
            isLoggerEnabled = !(metaData?.getBoolean("com.netflix.nfgsdk.ngpDisableLogs", false) ?: false)
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package info for this app cannot be found, logging is turned off instead of
            // on.
            isLoggerEnabled = false
        }

        if (!isLoggerEnabled) {
            // Called before any handler is registered, so the disabled state is already in effect
            // when handler code runs.
            Log.lockLogs()
        }
        //
        // Register the event handlers with the SDK.
        //
        netflixGames.getProfilesApi().registerEventHandler(ProfileEventHandlerImpl(getSdkContext()))
        // Handler registration happens before the latch is released, so no API call can reach the
        // SDK before its profile, access and social events have a receiver.
        netflixGames.getAccessApi().registerEventHandler(EventSenderImpl(getSdkContext()))
        netflixGames.getSocialApi().registerEventHandler(SocialEventHandlerImpl(getSdkContext()))

        // Must stay the last step; moving it earlier would let the constructor return before the
        // handlers are registered.
        latch.countDown()
    }

    override fun createDeepLink(config: DeepLinkConfig, callback: Callback<URL>) {
        Log.i(TAG, "createDeepLink")
        netflixGames.getDeepLinksApi().createDeepLink(config, callback)
    }

    override fun deleteBlob(name: String, callback: Callback<DeletePlayerBlobResult>) {
        // The SDK result is passed on to the caller's callback unchanged.
        netflixGames.getBlobStoreApi().deletePlayerBlob(name) { deleteBlobResult ->
            callback.onResult(deleteBlobResult)
        }
    }

    /**
     * Asks for a login by sending a broadcast inside this app's package and reports the outcome
     * when a completion broadcast carrying the same request id comes back.
     */
    override fun doTestLogin(email: String, password: String, callback: Callback<Boolean>) {
        val intentFilter = IntentFilter("com.netflixgames.HEADLESS_LOGIN_COMPLETE")
        // The current time in milliseconds serves as the request id that ties the completion
        // broadcast to this call.
        val requestId = System.currentTimeMillis().toString()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only react to the completion of this request
                if (intent.getStringExtra("requestId") != requestId) {
                    return
                }
                // The receiver unregisters itself after the first matching broadcast, so the
                // callback fires at most once; if none ever arrives it stays registered and the
                // callback is never called.
                applicationContext.unregisterReceiver(this)
                // A completion broadcast without a success extra counts as a failed login.
                callback.onResult(NetflixResult.withData(intent.getBooleanExtra("success", false)))
            }
        }
        // From API 33 the exported flag is passed explicitly when registering the receiver; older
        // versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            applicationContext.registerReceiver(receiver, intentFilter)
        }
        val intent = Intent()
        intent.action = "com.netflixgames.HEADLESS_LOGIN"
        // Restricting the request to this app's package keeps it from being delivered to receivers
        // in other apps.
        intent.setPackage(applicationContext.packageName)
        intent.putExtra("email", email)
        intent.putExtra("password", password)
        intent.putExtra("requestId", requestId)
        // The receiver is registered before this send so a quick reply cannot be missed.
        applicationContext.sendBroadcast(intent)
    }

    /**
     * The cast throws ClassCastException if the crash reporting API does not implement the
     * extended interface; the other crash-reporting methods here rely on the same cast.
     */
    override fun forceNativeSdkCrash() {
        (netflixGames.getCrashReportingApi() as CrashReportingExtendedApi).forceCrash()
    }

    override fun getAchievements(callback: Callback<List<Achievement>>) {
        netflixGames.getAchievementApi().getAchievements(callback)
    }

    override fun getAggregatedStat(statName: String, callback: Callback<AggregatedStat>) {
        Log.d(TAG, "getAggregatedStat(\"%s\")", statName)
        netflixGames.getStatsApi().getAggregatedStat(statName, callback)
    }

    override fun getBlobs(callback: Callback<List<String>>) {
        netflixGames.getBlobStoreApi().getPlayerBlobs { getBlobResult ->
            callback.onResult(getBlobResult)
        }
    }

    override fun getBlocks(callback: Callback<List<Profile>>) {
        netflixGames.getSocialApi().getBlocks(callback)
    }

    override fun getCrashReporterConfig(): CrashReporterConfig {
        return (netflixGames.getCrashReportingApi() as CrashReportingExtendedApi).getCrashReporterConfig()
    }

    override fun getCurrentPlayerEntry(leaderboardName: String, leaderboardOption: Int, callback: Callback<LeaderboardEntry>) {
        // Unity passes the option as an integer, which LeaderboardOption.fromValue turns into the
        // SDK enum; the other leaderboard calls convert it the same way.
        netflixGames.getLeaderboardsApi().getPlayerLeaderboardEntry(leaderboardName, LeaderboardOption.fromValue(leaderboardOption), callback)
    }

    override fun getCurrentProfile(): NetflixResult<CurrentProfile> {
        return netflixGames.getProfilesApi().getCurrentProfile()
    }

    override fun getDeepLinkContext(url: String, callback: Callback<DeepLinkContext>) {
        Log.i(TAG, "getDeepLinkContext")
        netflixGames.getDeepLinksApi().getDeepLinkContext(url, callback)
    }

    override fun getEntriesAroundCurrentPlayer(leaderboardName: String, maxEntries: Int, leaderboardOption: Int, callback: Callback<LeaderboardPage>) {
        netflixGames.getLeaderboardsApi().getPlayerCentricLeaderboardEntries(leaderboardName, maxEntries, LeaderboardOption.fromValue(leaderboardOption), callback)
    }

    override fun getExperimentationPlayerConfig(customContext: Map<String, String>, callback: Callback<String>) {
        Log.i(TAG, "getExperimentationPlayerConfig")
        netflixGames.getGameConfigurationApi().getExperimentationPlayerConfig(customContext, callback)
    }

    override fun getFriends(callback: Callback<List<Profile>>) {
        netflixGames.getSocialApi().getFriends(callback)
    }

    override fun getGson(): Gson {
        return gson
    }

    override fun getHttpLog(): String {
        Log.d(TAG, "Pulling http logs from content provider")
        // When the provider gives nothing, an empty JSON array is returned, so the caller always
        // gets parseable text.
        return getDataFromNetworkEvents() ?: "[]"
    }

    override fun getLeaderboardInfo(leaderboardName: String, leaderboardOption: Int, callback: Callback<LeaderboardInfo>) {
        netflixGames.getLeaderboardsApi().getLeaderboardInfo(leaderboardName, LeaderboardOption.fromValue(leaderboardOption), callback)
    }

    override fun getMoreEntries(leaderboardName: String, cursor: String, maxEntries: Int, direction: Int, leaderboardOption: Int, callback: Callback<LeaderboardPage>) {
        // Pages from an earlier result using its cursor, with the integer direction mapped through
        // FetchDirection.fromValue.
        netflixGames.getLeaderboardsApi().getMoreLeaderboardEntries(leaderboardName, cursor, maxEntries, FetchDirection.fromValue(direction), LeaderboardOption.fromValue(leaderboardOption), callback)
    }

    /**
     * Returns a fixed string set in this code, not a value queried from the SDK.
     */
    fun getNfgSdkVersion(): String {
        return "1.9.1+22.58313aa1"
    }

    /**
     * Fetched from the extended crash reporting API, with the same cast as forceNativeSdkCrash.
     */
    fun getNfgSymbolicationId(): String {
        return (netflixGames.getCrashReportingApi() as CrashReportingExtendedApi).getSymbolicationId()
    }

    override fun getPlayerAuthorizationCode(callback: Callback<String>) {
        Log.i(TAG, "getPlayerAuthorizationCode")
        netflixGames.getAccessApi().getPlayerAuthorizationCode(callback)
    }

    override fun getPlayerTransferInfo(callback: Callback<PlayerTransferInfo>) {
        Log.d(TAG, "getPlayerTransferInfo")
        netflixGames.getAccessApi().getPlayerTransferInfo(callback)
    }

    /**
     * The array is copied to a List for the SDK call, and the ids are logged comma separated.
     */
    override fun getPresenceInfo(profileIds: Array<String>, callback: Callback<Map<String, PresenceInfoResult>>) {
        Log.v(TAG, "getPresenceInfo: [${profileIds.joinToString(",")}]")
        netflixGames.getSocialApi().getPresenceInfo(profileIds.toList(), callback)
    }

    override fun getProfiles(profileIds: Array<String>, callback: Callback<Map<String, ProfileResult>>) {
        netflixGames.getProfilesApi().getProfiles(profileIds.toList(), callback)
    }

    /**
     * Returns the test_params column of the first row in this app's testparams table, or an empty
     * string when the provider, row or column is missing or the query throws.
     */
    override fun getTestParams(): String {
        try {
            Log.e(TAG, "getTestParams()")
            val testParamsUri = Uri.parse("content://" + applicationContext.packageName + ".provider/testparams")
            applicationContext.getContentResolver().query(testParamsUri, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val colIdx = cursor.getColumnIndex(TEST_PARAMS_COLUMN)
                    // getColumnIndex gives -1 for a missing column, and that case falls through to
                    // the empty-string result.
                    if (colIdx >= 0){
                        val testParams: String = cursor.getString(colIdx)
                        cursor.close()
                        return testParams
                    }
                }
                cursor.close()
            }
        } catch (e: Exception) {
            Log.e(TAG, "getTestParams() failed with exception")
            Log.e(TAG, e.localizedMessage)
        }
        // Reached on every path that did not find a value, including exceptions.
        return ""
    }

    override fun getTopEntries(leaderboardName: String, maxEntries: Int, leaderboardOption: Int, callback: Callback<LeaderboardPage>) {
        netflixGames.getLeaderboardsApi().getTopLeaderboardEntries(leaderboardName, maxEntries, LeaderboardOption.fromValue(leaderboardOption), callback)
    }

    /**
     * Runs at once on the main thread; from any other thread it is posted and this method returns
     * before the deep link is handled. Every other main-thread wrapper in this class follows the
     * same pattern.
     */
    override fun handleDeepLink(deepLinkUrl: String, processedByGame: Boolean) {
        if (isOnMainThread()) {
            doHandleDeeplink(deepLinkUrl, processedByGame)
        } else {
            mainHandler.post {
                doHandleDeeplink(deepLinkUrl, processedByGame)
            }
        }
    }

    override fun hideNetflixAccessButton(activity: Activity) {
        Log.i(TAG, "hideNetflixAccessButton")
        netflixGames.getAccessApi().hideNetflixAccessButton(activity)
    }

    /**
     * Inserts the event name and data as one row in this app's eventlog table; failures are logged
     * and never rethrown to the caller.
     */
    override fun logToEventSink(name: String, data: String?) {
        val logString = "logToEventSink(" + name + ", " + data + ")"
        try {
            Log.e(TAG, logString)
            val contentUri = Uri.parse("content://" + applicationContext.packageName + ".provider/eventlog")
            val contentValues = ContentValues()
            contentValues.put(EVENT_NAME_COLUMN, name)
            // A null data value is stored as a null column value rather than skipped.
            contentValues.put(EVENT_DATA_COLUMN, data)
            applicationContext.getContentResolver().insert(contentUri, contentValues)
        } catch (e: Exception) {
            Log.e(TAG, "$logString failed with exception")
            Log.e(TAG, e.localizedMessage)
        }
    }

    /**
     * The integer event code is checked only when doHandleNotificationEvent runs, which can be
     * later on the main thread.
     */
    override fun notifyMessagingEvent(event: Int, jsonData: String) {
        if (isOnMainThread()) {
            doHandleNotificationEvent(event, jsonData)
        } else {
            mainHandler.post {
                doHandleNotificationEvent(event, jsonData)
            }
        }
    }

    override fun presentUpgradeMembership() {
        Log.i(TAG, "presentUpgradeMembership")
        netflixGames.getAccessApi().presentUpgradeMembership()
    }

    override fun readBlob(name: String, callback: Callback<ReadPlayerBlobResult>) {
        netflixGames.getBlobStoreApi().readPlayerBlob(name) { readBlobResult ->
            callback.onResult(readBlobResult)
        }
    }

    override fun registerCrashReporterConfigChangeListener(listener: ConfigChangeListener) {
        (netflixGames.getCrashReportingApi() as CrashReportingExtendedApi).registerConfigChangeListener(listener)
    }

    override fun registerMessagingToken(messagingToken: String) {
        if (isOnMainThread()) {
            doRegisterNotificationToken(messagingToken)
        } else {
            mainHandler.post {
                doRegisterNotificationToken(messagingToken)
            }
        }
    }

    /**
     * Stored in a static field, so a later registration replaces the earlier one for all
     * instances.
     */
    override fun registerNetflixCallback(netflixPluginCallback: NetflixPluginCallback) {
        Log.i(TAG, "registerNetflixCallback ")
        gGlobalCallback = netflixPluginCallback
    }

    override fun removeFriend(playerId: String, callback: Callback<String>) {
        netflixGames.getSocialApi().removeFriend(playerId, callback)
    }

    override fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>) {
        Log.i(TAG, "requestPlayerAccess")
        if (isOnMainThread()) {
            doRequestPlayerAccess(callback)
        } else {
            mainHandler.post {
                doRequestPlayerAccess(callback)
            }
        }
    }

    override fun resetPreferredLanguage(callback: Callback<String>) {
        netflixGames.getProfilesApi().resetPreferredLanguage(callback)
    }

    /**
     * The integer resolution is mapped through ConflictResolution.fromValue before the SDK call.
     */
    override fun resolveConflict(name: String, resolution: Int, callback: Callback<Unit>) {
        netflixGames.getBlobStoreApi().resolveConflict(name, ConflictResolution.fromValue(resolution)) { resolveConflictResult ->
            callback.onResult(resolveConflictResult)
        }
    }

    /**
     * The telemetry API is cast to its extended interface inside doSendCLEvent, on the main
     * thread.
     */
    override fun sendCLEvent(clTypeName: String, eventDataJson: String) {
        Log.i(TAG, "sendCLEvent")
        if (isOnMainThread()) {
            doSendCLEvent(clTypeName, eventDataJson)
        } else {
            mainHandler.post {
                doSendCLEvent(clTypeName, eventDataJson)
            }
        }
    }

    override fun setPreferredLanguage(preferredLanguage: String, callback: Callback<String>) {
        netflixGames.getProfilesApi().setPreferredLanguage(preferredLanguage, callback)
    }

    override fun shouldEnablePlayerAttribution(callback: Callback<Boolean>) {
        netflixGames.getTelemetryApi().shouldEnablePlayerAttribution(callback)
    }

    /**
     * Synchronous counterpart of the callback version above; it returns the telemetry API's answer
     * directly.
     */
    override fun shouldEnablePlayerAttribution(): Boolean {
        return netflixGames.getTelemetryApi().shouldEnablePlayerAttribution()
    }

    override fun showAchievementsPanel() {
        netflixGames.getAchievementApi().showAchievementsPanel()
    }

    override fun showBlockPlayerModal(playerId: String) {
        netflixGames.getSocialApi().showBlockPlayerModal(playerId)
    }

    override fun showNetflixAccessButton(activity: Activity) {
        Log.i(TAG, "showNetflixAccessButton")
        netflixGames.getAccessApi().showNetflixAccessButton(activity)
    }

    /**
     * The integer position is turned into a Location with Location.fromValue.
     */
    override fun showNetflixAccessButton(activity: Activity, location: Int) {
        Log.i(TAG, "showNetflixAccessButton")
        netflixGames.getAccessApi().showNetflixAccessButton(activity, Location.fromValue(location))
    }

    override fun showNetflixAccessUIIfNecessary() {
        Log.i(TAG, "showNetflixAccessUIIfNecessary")
        if (isOnMainThread()) {
            doShowNetflixUIIfNecessary()
        } else {
            mainHandler.post {
                doShowNetflixUIIfNecessary()
            }
        }
    }

    override fun showParentalGateModal(callback: Callback<ParentalGateResult>) {
        Log.i(TAG, "showParentalGateModal")
        if (isOnMainThread()) {
            doShowParentalGateModal(callback)
        } else {
            mainHandler.post {
                doShowParentalGateModal(callback)
            }
        }
    }

    override fun showReportPlayerModal(playerId: String) {
        netflixGames.getSocialApi().showReportPlayerModal(playerId)
    }

    override fun showShareModal(config: ShareModalConfig) {
        Log.i(TAG, "showShareModal")
        netflixGames.getSharingApi().showShareModal(config)
    }

    override fun showSocialModal(playerId: String) {
        netflixGames.getSocialApi().showSocialModal(playerId)
    }

    /**
     * Hands the record to the stats API with no callback, while submitStatNow below uses
     * submitStatRecordNow and reports the result.
     */
    override fun submitStat(statName: String, statValue: Int) {
        Log.d(TAG, "submitStat(\"%s\", %s)", statName, statValue)
        val statRecord = StatRecord(statName, statValue)
        netflixGames.getStatsApi().submitStatRecord(statRecord)
    }

    override fun submitStatNow(statName: String, statValue: Int, callback: Callback<SubmitStatRecordResult>) {
        Log.d(TAG, "submitStatNow(\"%s\", %s)", statName, statValue)
        val statRecord = StatRecord(statName, statValue)
        netflixGames.getStatsApi().submitStatRecordNow(statRecord, callback)
    }

    override fun unlockAchievement(achievementName: String, callback: Callback<Achievement>) {
        Log.d(TAG, "unlockAchievement(\"%s\")", achievementName)
        netflixGames.getAchievementApi().unlockAchievement(achievementName, callback)
    }

    override fun writeBlob(name: String, data: String?, callback: Callback<WritePlayerBlobResult>) {
        // The data here is base64 encoded.
        val blob: BlobContainer = Base64BlobContainer(data = data)
        // The blob is written as a Base64BlobContainer around the string as given, and the SDK
        // result is passed on to the callback unchanged.
        netflixGames.getBlobStoreApi().writePlayerBlob(name, blob) { saveBlobResult ->
            callback.onResult(saveBlobResult)
        }
    }

    /**
     * Shared state and constants; the table and column names must match this app's content
     * provider.
     */
    companion object {
        /**
         * Exposed as a plain static field so Java-side code can read the registered callback
         * directly.
         */
        @JvmField
        var gGlobalCallback: NetflixPluginCallback? = null

        private const val STATUS_OK = 0
        private const val TAG = "nf_unitysdkInternal"
        private const val NETWORK_DATA_TABLE = "networkDataJson"
        private const val NETWORK_DATA_SERIES_COLUMN = "dataSeries"
        private const val TEST_PARAMS_COLUMN = "test_params"
        private const val EVENT_NAME_COLUMN = "eventName"
        private const val EVENT_DATA_COLUMN = "eventData"

        /**
         * Compares the current thread's looper with the main one; a thread with no looper gets
         * null and counts as not main.
         */
        private fun isOnMainThread() = Looper.myLooper() == Looper.getMainLooper()
    }
}
