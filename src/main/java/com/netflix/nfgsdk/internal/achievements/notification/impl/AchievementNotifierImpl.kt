/*
 * Shows a popup for newly unlocked achievements on a weakly held activity, while a separate IO
 * coroutine marks them as shown in the repository. The popup calls back into onTapped and onShown,
 * which pass the achievements on to the listener. Tapping also opens the achievements screen with
 * the tapped ids highlighted. Both dismiss and the end of show clear the popup and the stored
 * activity reference.
 */
package com.netflix.nfgsdk.internal.achievements.notification.impl

import android.app.Activity
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.internal.achievements.notification.api.AchievementListener
import com.netflix.nfgsdk.internal.achievements.notification.api.AchievementNotifier
import com.netflix.nfgsdk.internal.achievements.notification.impl.popup.AchievementPopup
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class AchievementNotifierImpl(private val listener: AchievementListener) : AchievementNotifier {
    /**
     * Set for the span of show and read by onTapped. It is cleared by dismiss and at the end of
     * show, so a tap that arrives afterwards does nothing.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var popup: AchievementPopup? = null

    override fun dismiss() {
        popup?.dismiss()
        popup = null
        activityRef = null
    }

    override suspend fun show(
        weakActivity: WeakReference<Activity>,
        achievements: List<Achievement>,
        onComplete: suspend () -> kotlin.Unit
    ) {
        // With an empty list, show returns before touching any state, so no popup is built and
        // onComplete is not called.
        if (achievements.isEmpty()) {
            return
        }
        activityRef = weakActivity
        // If the activity has already been collected, this block is skipped and only the cleanup
        // below runs.
        weakActivity.get()?.let { activity ->
            popup = AchievementPopup(com.netflix.mediaclient.util.l10n.LocaleUtils.createLocaleContext(activity))
            // Marks the achievements as shown in the background after a short delay.
            val pendingFetch = CoroutineScope(coroutineContext + Dispatchers.IO).async {
                // The scope takes the caller's context, so this job is a child of the caller's Job
                // and is cancelled with it. A failure in markAsShown is rethrown at the await
                // below.
                delay(300)
                com.netflix.games.progression.achievements.uiInfra.provider.AchievementsProvider.achievementsRepo().markAsShown(achievements.map { it.id })
            }
            popup!!.show(activity, achievements, ::onTapped, ::onShown)
            // Waits for the repository update, so show does not return before markAsShown has
            // finished.
            pendingFetch.await()
            if (achievements.size > 1)
                onComplete()
        }
        popup?.dismiss()
        popup = null
        activityRef = null
    }

    companion object {
    }

    private fun onTapped(achievements: List<Achievement>) {
        // Reads the stored reference rather than taking an activity parameter, so a tap only acts
        // while show is running and the activity is still alive.
        activityRef?.get()?.let { activity ->
            val achievementIds = achievements.map { it.id }

            listener.onNotificationTapped(achievements)
            AchievementsActivity.startAchievementsActivity(
                context = activity,
                highlightedIds = achievementIds,
                navigationLevel = NetflixActivitySessionKeyGenerator.generate("achievementNotificationTapped")
            )
        }
    }

    private fun onShown(achievements: List<Achievement>) {
        listener.onNotificationShown(achievements)
    }
}
