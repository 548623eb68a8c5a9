/*
 * Tracks, for the whole process, how many NetflixActivity instances are started, and which one was
 * stopped last as the count fell to zero. NetflixActivity calls the start and stop methods from
 * its lifecycle to move the counter. Creating an activity, or finishing one explicitly, clears the
 * remembered name back to Unknown.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import java.util.concurrent.atomic.AtomicInteger

object NetflixActivityStateManager {
    const val TAG = "netflixActivityState"

    /**
     * Starts minus stops across all NetflixActivity instances, kept in an atomic counter.
     */
    private val visibleCount: AtomicInteger = AtomicInteger()
    /**
     * Unknown means no activity is remembered; only this object can set it.
     */
    var lastStoppedNetflixActivity: NetflixActivityName = NetflixActivityName.Unknown
        private set
    val netflixActivityVisibilityCount: Int
        get() = visibleCount.get()

    /**
     * Only logs; it changes neither the count nor the remembered name.
     */
    fun onAnyActivityStart(activity: Activity) {
        com.netflix.mediaclient.Log.info(TAG, "onActivityStart $activity")
    }

    fun onNetflixActivityCreate(netflixActivity: NetflixActivity) {
        com.netflix.mediaclient.Log.info(TAG, "onNetflixActivityCreate $netflixActivity")
        lastStoppedNetflixActivity = NetflixActivityName.Unknown
    }

    fun onNetflixActivityExplicitFinish(netflixActivityName: NetflixActivityName) {
        com.netflix.mediaclient.Log.info(TAG, "onNetflixActivityExplicitFinish clearing $netflixActivityName")
        lastStoppedNetflixActivity = NetflixActivityName.Unknown
    }

    fun onNetflixActivityStart(netflixActivity: NetflixActivity) {
        visibleCount.getAndIncrement()
        com.netflix.mediaclient.Log.info(
            TAG,
            "onNetflixActivityStart $netflixActivity visibleCount=${visibleCount.get()}"
        )
    }

    fun onNetflixActivityStop(netflixActivity: NetflixActivity) {
        // Sampled before the decrement, so it shows whether any Netflix UI was visible just before
        // this stop.
        val wasNetflixUIVisible = visibleCount.get() > 0
        com.netflix.mediaclient.Log.info(
            TAG,
            "onNetflixActivityStop wasNetflixUIVisible=$wasNetflixUIVisible $netflixActivity isFinishing=${netflixActivity.isFinishing}"
        )
        visibleCount.getAndDecrement()

        // Example: with two activities started, the count is 2. The first stop leaves 1, so
        // nothing is recorded. The second stop leaves 0, so its name is recorded unless it is
        // finishing, in which case the name stays unchanged.
        if (wasNetflixUIVisible && visibleCount.get() <= 0 && !netflixActivity.isFinishing) {
            com.netflix.mediaclient.Log.info(
                TAG,
                "onNetflixActivityStop remembering last activity $netflixActivity"
            )
            lastStoppedNetflixActivity = netflixActivity.netflixActivityName
        }
        com.netflix.mediaclient.Log.info(
            TAG,
            "onNetflixActivityStop $netflixActivity visibleCount=${visibleCount.get()}"
        )
    }

    /**
     * Unknown is the default and cleared value of lastStoppedNetflixActivity.
     */
    enum class NetflixActivityName {
        SdkAuthActivity,
        SdkErrorActivity,
        SdkModerationActivity,
        MenuActivity,
        IdentityActivity,
        ProfilesGateActivity,
        ExternalLinkActivity,
        AchievementsActivity,
        FriendsListActivity,
        FindFriendsActivity,
        InGameSocialActivity,
        OnlineVisibilityActivity,
        BlockedPlayersActivity,
        GamesDetailPageActivity,
        SocialWebViewActivity,
        LoginWebViewActivity,
        WelcomeGuestActivity,
        AccountTransferActivity,
        SignUpInfoActivity,
        SignUpCopyUrlActivity,
        Unknown
    }
}
