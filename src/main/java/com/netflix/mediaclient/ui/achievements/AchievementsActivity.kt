/*
 * Opens the achievements screen. The companion's starter builds an intent that carries optional
 * recent achievement ids and a session key. On first creation, onCreate reads those ids back and
 * places a single AchievementsFragment in the layout container under a fixed tag. The same tag is
 * later used to pass network-change notifications from the activity to that fragment.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class AchievementsActivity : SdkBaseActivity() {
    companion object {
        fun startAchievementsActivity(
            context: Context,
            recentAchievementIds: List<String>? = null,
            newTask: Boolean = false,
            netflixActivitySessionKey: String,
        ) {
            val intent = Intent(context, AchievementsActivity::class.java).apply {
                if (newTask) {
                    // This assigns rather than adds, so NEW_TASK becomes the only flag on the
                    // intent; Android needs it when the given context is not an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // A null list adds no extra at all, so getRecentAchievementIds later returns null
                // rather than an empty list. The list is copied into an ArrayList because the
                // extra API only accepts that type.
                if (recentAchievementIds != null) {
                    putStringArrayListExtra(
                        "AchievementsActivity_ARG_KEY_RECENT_ACHIEVEMENT_IDS",
                        ArrayList(recentAchievementIds),
                    )
                }
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)

            context.startActivity(intent)
        }

        /**
         * This must use the same key string as the writer in startAchievementsActivity, or the
         * fragment silently gets null.
         */
        private fun getRecentAchievementIds(intent: Intent): ArrayList<String>? {
            return intent.getStringArrayListExtra("AchievementsActivity_ARG_KEY_RECENT_ACHIEVEMENT_IDS")
        }
    }

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.AchievementsActivity
    override fun getNetflixActivityResult(): NetflixActivityResult =
         NetflixActivityResult.EndUiFlow
    override val uiScreen: AppView
        get() = AppView.achievementsList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.achievements_activity)

        // On recreation the fragment manager restores the existing fragment itself, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment synchronously, so a lookup by tag, such as the one
            // in onNetworkChange, can find it straight away.
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.achievements_activity_container,
                    AchievementsFragment.newInstance(getRecentAchievementIds(intent)),
                    "AchievementsFragment",
                )
                .commitNow()
        }
    }

    /**
     * If no fragment with that tag is present, or it has another type, the cast yields null and
     * nothing is forwarded.
     */
    override fun onNetworkChange() {
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag("AchievementsFragment") as? AchievementsFragment)?.onNetworkChange()
    }
}
