/*
 * Shows a notification view in a popup at the top corner on the end side of the reading direction.
 * It then suspends until a preference-driven display time has passed and a reset callback, started
 * 300 ms after showing, has finished. The activity is held weakly, and both it and the view are
 * cleared on dismiss. When the game menu button sits top-right, the horizontal margin is widened
 * so the popup lines up with the button's left edge.
 */
package com.netflix.nfgsdk.internal.sdknotification.popup

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.util.WindowInsetsHelper
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.l10n.LocaleUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import java.lang.ref.WeakReference
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class NotificationPopup(
    context: Context,
    private val infoProvider: GameMenuButtonInfoProvider,
) : NetflixPopupWindow(context) {
    private var activityRef: WeakReference<Activity>? = null
    private var contentView: NotificationsView? = null
    val transitionAnimTime =
        context.resources.getInteger(R.integer.activity_transition_anim_time_ms)

    suspend fun showWithDelay(
        activity: Activity,
        contentView: NotificationsView,
        resetLogicCallback: suspend () -> Unit,
    ) {
        activityRef = WeakReference(activity)
        this.contentView = contentView
        // Show on the top corner at the end of the reading direction
        val gravity = if (TextUtils.getLayoutDirectionFromLocale(
                LocaleUtils.createLocaleContext(activity).resources.configuration.locales.get(0)
            ) == View.LAYOUT_DIRECTION_RTL) {
            Gravity.TOP or Gravity.LEFT
        } else {
            Gravity.TOP or Gravity.RIGHT
        }

        // The scope reuses the caller's context, so the async callback runs as a child of the
        // caller's job and is cancelled with it.
        val coroutineScope = CoroutineScope(coroutineContext)

        show(activity, gravity)

        val formDeferred = coroutineScope.async {
            delay(300L)

            resetLogicCallback()
        }

        // An empty or missing preference means 2400 ms, and a value such as "1000" waits 1000 ms;
        // text that is not a whole number makes toLong throw.
        val delayDurationValue =
            PreferenceUtils.getString(
                activity,
                "notification_delay_duration",
                "")
        val delayDuration =
            if (!delayDurationValue.isNullOrEmpty()) delayDurationValue.toLong() else 2400L

        delay(delayDuration)

        // Returns only once both the display delay and the callback are done. For example, with
        // the 2400 ms default and a callback taking 3000 ms after its 300 ms start, it returns
        // after about 3300 ms.
        formDeferred.await()
    }

    override fun dismiss() {
        contentView = null
        activityRef?.clear()
        activityRef = null
        super.dismiss()
    }

    override fun updateContentView(context: Context) {
        setContentView(contentView)
    }

    override fun getHorizontalMargin(gravity: Int): Int {
        var offset = 0
        val activity = activityRef?.get()
        if (activity != null) {
            val rect = WindowInsetsHelper.screenBounds(activity)
            val screenWidth = rect.width()
            val displayRect = infoProvider.getRectOnScreen(activity)
            if (infoProvider.getLocation(activity) == Location.TopRight) {
                if (gravity == (Gravity.TOP or Gravity.RIGHT)) {
                    // This is the distance from the button's left edge to the screen's right edge:
                    // a 1080 px screen with the button's left edge at 960 px adds 120 px.
                    offset = screenWidth - displayRect.left
                }
            }
        }

        return super.getHorizontalMargin(gravity) + offset
    }
}
