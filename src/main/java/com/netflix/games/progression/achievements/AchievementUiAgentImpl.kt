/*
 * Loads achievement data for the UI, keeps a flag saying whether any achievements exist, and sets
 * up in-game achievement notifications and background syncing. Each read or observe method builds
 * a new use case from the shared database, stats repository, remote repository and session
 * provider, together with whatever user agent is held at that moment. doInit has to run first,
 * because it stores the user agent: with a logged-in profile it launches refreshAndCheckToEnable,
 * otherwise it only registers a listener and waits for login. The refresh sends pending events,
 * updates the presence flag and, on its first run that finds achievements, starts notifications
 * and registers a network callback that repeats the refresh. All coroutines run in this class's
 * own scope on the IO dispatcher.
 */
package com.netflix.games.progression.achievements

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.games.NetflixGames
import com.netflix.games.internal.Clock as TimeUtils
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementsDb
import com.netflix.games.progression.achievements.remote.DefaultAchievementRepository as AchievementsRepositoryImpl
import com.netflix.games.progression.achievements.stats.StatsRepository
import com.netflix.games.progression.achievements.stats.StatsRepositoryImpl
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.AchievementUiAgent
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementsState
import com.netflix.games.progression.achievements.usecase.AchievementsFilterUseCase
import com.netflix.games.progression.achievements.usecase.AchievementsUseCase
import com.netflix.games.progression.achievements.usecase.SendEventsUseCase
import com.netflix.nfgsdk.internal.session.SessionProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.AppStateTracker as ActivityTracker
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.sdknotification.SdkNotificationState
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

// Impl of achievement agent. Loads achievements data from DB , provides UI with current data and manages notifications.
internal class AchievementUiAgentImpl(
    private val context: Context,
    private val sessionProvider: SessionProvider,
    private val achievementsRepository: AchievementsRepositoryImpl = AchievementsRepositoryImpl(),
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("AchievementUiAgentImpl"),
) : AchievementUiAgent, CoroutineScope {
    /**
     * Stays null until doInit runs, so any use case built before then receives a null user agent.
     */
    private var userAgent: UserAgent? = null
    private val achievementsDb = AchievementsDb(context)
    private val statsRepository: StatsRepository = StatsRepositoryImpl(achievementsRepository)
    private var userStatusListener: UserStatusListener? = null
    private var activityListener: ActivityTracker.ActivityAvailabilityListener? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Reset when the network callback is registered and again each time that callback starts a
     * sync.
     */
    private var lastSyncTime: Long = TimeUtils.now()
    /**
     * Twenty seconds, in milliseconds; onAvailable resyncs only once more time than this has
     * passed, unless the state reports that a sync is needed.
     */
    private val syncIntervalMs = 20 * 1000
    /**
     * Makes the notification and listener setup happen once; it is set only in
     * refreshAndCheckToEnable and never cleared.
     */
    private var notificationsStarted = false
    private val achievementsState = AchievementsState()
    /**
     * Each batch of updates gets a fresh id from AchievementUtil.newUuid().
     */
    override suspend fun updateAchievements(achievementIds: List<String>) {
        AchievementsUseCase(
            userAgent,
            achievementsDb,
            statsRepository,
            achievementsRepository,
            sessionProvider
        ).updateAchievements(achievementIds, AchievementUtil.newUuid())
    }

    override suspend fun getAchievements(): List<AchievementEntry> =
        AchievementsUseCase(
            userAgent,
            achievementsDb,
            statsRepository,
            achievementsRepository,
            sessionProvider
        ).getAchievements()

    /**
     * The profile guid is read once, when this method is called, and the returned flow keeps that
     * value.
     */
    override fun observeAchievementCount(): Flow<AchievementCount> =
        AchievementsFilterUseCase(
            achievementsDb,
            statsRepository,
            userAgent?.currentProfileGuid,
            sessionProvider
        ).observeAchievementCount()

    override fun observeAchievements(filter: AchievementFilter): Flow<List<AchievementEntry>> =
        AchievementsFilterUseCase(
            achievementsDb,
            statsRepository,
            userAgent?.currentProfileGuid,
            sessionProvider
        ).observeAchievements(filter)

    override fun observeAchievements(): Flow<List<AchievementEntry>> {
        return AchievementsUseCase(
            userAgent,
            achievementsDb,
            statsRepository,
            achievementsRepository,
            sessionProvider,
        ).observeAchievements()
    }

    fun areAchievementsPresent(): Boolean = achievementsState.areAchievementsPresent()

    fun statsRepository(): StatsRepository = statsRepository

    fun achievementsDb(): AchievementsDb = achievementsDb

    /**
     * Entry point that must run before the refresh or the listeners can do anything, since both
     * depend on the stored user agent.
     */
    fun doInit(userAgent: UserAgent) {
        this.userAgent = userAgent
        statsRepository.setUserData(userAgent)

        // Needs both a login and a selected profile; a logged-in user with no profile takes the
        // listener path instead.
        if (userAgent.isUserLoggedIn && userAgent.currentProfileGuid != null) {
            launch {
                refreshAndCheckToEnable(userAgent)
            }
        } else {
            // onLogin on this listener later launches the cleanup and the refresh.
            registerForUserStateChanges(userAgent)
        }

        Log.d(
            TAG,
            "doInit done, areAchievementsPresent: ${achievementsState.areAchievementsPresent()}"
        )
    }

    private suspend fun refreshAndCheckToEnable(userAgent: UserAgent) {
        // This first check can only set the flag, never clear it, so cached achievements show as
        // present before events are sent.
        achievementsDb.hasAchievements().let {
            if (it) {
                achievementsState.markPresent()
            }
        }

        Log.d(
            TAG,
            "refreshAndCheckToEnable: trySendEventsInBackground  profile: ${userAgent.currentProfileGuid} "
        )

        // Sends queued events for the current profile, tagged with a new id.
        SendEventsUseCase.trySendEventsInBackground(
            userAgent.currentProfileGuid,
            achievementsDb,
            statsRepository,
            achievementsRepository,
            AchievementUtil.newUuid(),
            sessionProvider,
        )

        // Checks again after sending, and this time the result can also clear the flag.
        achievementsDb.hasAchievements().let {
            achievementsState.setAchievementsPresent(it)

            // This return leaves the whole function, not just the lambda, so the network listener
            // below is registered only on the first run that finds achievements.
            if (!it || notificationsStarted) {
                return
            }
            notificationsStarted = true

            // If notifications are already active, none are started here, but the user listener is
            // still registered below.
            if (!SdkNotificationState.isActive()) {
                val activityTracker =
                    NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAppLifecycleState()
                if (activityTracker != null) {
                    Log.d(TAG, "setupUiNotificationService: activity: ${activityTracker.getCurrentActivity()}")
                    // With an activity showing, notifications start at once; otherwise a listener
                    // waits for one to become available.
                    if (activityTracker.getCurrentActivity() != null) {
                        this.userAgent?.getPlatformClientContext()?.getUiApi()?.startAchievementNotifications()
                    } else {
                        Log.d(TAG, "setupNotificationWithActivityListener")
                        // Kept in a field so startNotificationsForActivity can remove this exact
                        // listener later.
                        activityListener =
                            ActivityTracker.ActivityAvailabilityListener { startNotificationsForActivity(it) }.also {
                                activityTracker.addActivityAvailabilityListener(it)
                            }
                    }
                }
            }

            // Does nothing if a listener is already registered.
            registerForUserStateChanges(userAgent)

            NetflixGames.getInstance().getAchievementApi()
        }

        // Refreshes can run at the same time from doInit, the user listener and the network
        // callback; the lock and null check make sure only one callback is registered.
        synchronized(this) {
        if (networkCallback == null) {
            Log.d(
                TAG,
                "setupNetworkListener loggedIn: ${userAgent.isUserLoggedIn}, areAchievementsPresent: ${achievementsState.areAchievementsPresent()}"
            )
            // Example: the callback is registered at t=0 and onAvailable fires at t=5000, so
            // elapsed is 5000, not over 20000, and no sync runs unless needsSync is true.
            lastSyncTime = TimeUtils.now()
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    Log.d(TAG, "network onAvailable")
                    val now = TimeUtils.now()
                    val elapsed = now - lastSyncTime
                    // Skips when no profile is selected, even if a sync is overdue.
                    if (userAgent.currentProfileGuid != null && (achievementsState.needsSync() || elapsed > syncIntervalMs)) {
                        launch {
                            Log.d(
                                TAG,
                                "onAvailable: $elapsed, sendEventsInBackground"
                            )
                            refreshAndCheckToEnable(userAgent)
                        }
                        // Updated as soon as the refresh is launched, not when it finishes, so a
                        // quick second onAvailable falls inside the interval.
                        lastSyncTime = now
                    }
                }
            }.let {
                networkCallback = it
                // Matches networks that have internet capability and use either Wi-Fi or cellular
                // transport.
                val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build()

                (context.getSystemService(ConnectivityManager::class.java) as ConnectivityManager)
                    .registerNetworkCallback(request, it)
            }
        }
        }

        Log.d(
            TAG,
            "toEnable done, areAchievementsPresent: ${achievementsState.areAchievementsPresent()}"
        )
    }

    // register to get callback when sign out, profile changes , etc
    private fun registerForUserStateChanges(userAgent: UserAgent) {
        // Registers once per instance; later calls only log.
        if (userStatusListener == null) {
            Log.d(
                TAG,
                "registerForUserStateChanges loggedIn?:${userAgent.isUserLoggedIn}"
            )

            val listener = object : UserStatusListener {
                override fun onLogin() {
                    Log.d(
                        TAG,
                        "onLogin - initAfterProfileSelection userStatusListener"
                    )
                    // The cleanup runs before the refresh inside one coroutine, so stats from
                    // profiles that are gone are deleted first.
                    launch {
                        cleanupAchievementsFromOldAccount(userAgent)
                        refreshAndCheckToEnable(userAgent)
                    }
                }

                override fun onLogout(reason: UserAgent.LogoutReason?) {
                    Log.d(TAG, "onLogout userStatusListener ")
                }

                override fun onProfileChange(newProfile: Boolean) {
                    if (newProfile) {
                        Log.d(TAG, "onProfileChange userStatusListener ")
                        // The achievements state decides whether a new profile needs a refresh.
                        if (achievementsState.shouldRefreshOnProfileChange()) {
                            launch {
                                refreshAndCheckToEnable(userAgent)
                            }
                        } else {
                            Log.d(
                                TAG,
                                "skipping refresh onProfileChange, ${achievementsState.areAchievementsPresent()}"
                            )
                        }
                    }
                }
            }
            userAgent.addListener(listener)
            userStatusListener = listener
        } else {
            Log.d(TAG, "userAgent state listener already registered, ignore.")
        }
    }

    private suspend fun cleanupAchievementsFromOldAccount(userAgent: UserAgent) {
        Log.d(TAG, "cleanupAchievementsFromOldAccount")
        // Returns without deleting anything when the profile list is null.
        val profiles = userAgent.getAllProfiles() ?: return

        // Holds the guids of the profiles the current account has.
        val profileGuids = LinkedHashSet<String>().apply {
            profiles.forEach { add(it.profileGuid) }
        }
        val cachedProfiles = achievementsDb.getStoredProfileGuids()
        val allAchievementsToRemove = ArrayList<String>()
        // Collects stat entries for every stored profile that is not in the current account.
        cachedProfiles.forEach {
            if (!profileGuids.contains(it)) {
                val profileAchievements = achievementsDb.getStatEntriesForProfile(it)
                Log.d(TAG, "Deleting ${profileAchievements.size} stat entries for profile $it")
                allAchievementsToRemove.addAll(profileAchievements)
            }
        }

        // Skips the delete call when there is nothing to remove.
        if (allAchievementsToRemove.isEmpty()) {
            Log.d(TAG, "cleanupAchievementsFromOldAccount: nothing to delete")
            return
        }

        achievementsDb.deleteStatEntries(allAchievementsToRemove)
        Log.d(
            TAG,
            "cleanupAchievementsFromOldAccount: deleted ${allAchievementsToRemove.size} stats"
        )
    }

    /**
     * Called by the activity listener; if no UI API is available, nothing happens and the listener
     * stays registered.
     */
    private fun startNotificationsForActivity(activity: Activity) {
        userAgent?.getPlatformClientContext()?.getUiApi()?.let {
            Log.d(TAG, "setupNotificationByActivityListener: startAchievementNotifications")
            it.startAchievementNotifications()

            // remove listener in background thread
            launch {
                Log.d(TAG, "removing activity listener")
                // Removes the listener stored in activityListener, so notifications are not
                // started a second time.
                NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAppLifecycleState()?.removeActivityAvailabilityListener(activityListener)
            }
        }
    }

    companion object {
        /**
         * Log tag used by every Log.d call in this class.
         */
        private const val TAG = "nf_achievementUiAgent"
    }
}
