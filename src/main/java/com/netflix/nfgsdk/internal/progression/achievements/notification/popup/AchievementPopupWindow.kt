/*
 * Hosts the presenter's non-clipping container as the popup's content. Showing achievements opens
 * the popup, then suspends in the presenter until the notification animates out. Dismissing also
 * removes any notification views.
 */
package com.netflix.nfgsdk.internal.progression.achievements.notification.popup

import android.app.Activity
import android.content.Context
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.ui.common.NetflixPopupWindow

class AchievementPopupWindow(context: Context) : NetflixPopupWindow(context) {
    /**
     * Created once, so the same container stays the content view for the popup's lifetime.
     */
    private val presenter = AchievementNotificationPresenter(ClippingFrameLayout(context))

    override fun updateContentView(context: Context) {
        // Sets the content only when none exists, so repeated updates keep the same container.
        if (contentView == null) {
            contentView = presenter.container
        }
    }

    override fun dismiss() {
        super.dismiss()
        presenter.clear()
    }

    suspend fun showAchievements(
        activity: Activity,
        achievements: List<Achievement>,
        onClick: (List<Achievement>) -> Unit,
        onShown: (List<Achievement>) -> Unit,
    ) {
        // With an empty list the popup still opens, but the presenter returns without adding a
        // notification.
        show(activity)
        presenter.show(achievements, onClick, onShown)
    }
}
