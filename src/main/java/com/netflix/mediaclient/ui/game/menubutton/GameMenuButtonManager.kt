/*
 * Keeps one games menu button popup per activity, keyed by the activity's hashCode, and shows,
 * hides and reports on it for the SDK. show checks that the user is logged in, stores the user
 * agent and launches showPopup, which reuses or replaces the holder and then shows its window.
 * hide, clearAll and the lifecycle callbacks dismiss the window, mark the holder not showing and
 * log the hide. clearAll and the callbacks also drop the holder. getLocation, getRectOnScreen and
 * isWelcomeMessageShowing read the shared holders map and answer only for holders marked showing.
 */
package com.netflix.mediaclient.ui.game.menubutton

import android.app.Activity
import android.app.Application
import android.graphics.Rect
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.android.app.ActivityLifecycleCallbacksAdapter
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindow
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindowBottomAligned
import com.netflix.mediaclient.ui.game.menubutton.popupwindow.GameMenuButtonPopupWindowTopAligned
import com.netflix.mediaclient.ui.impl.SdkUICL
import com.netflix.nfgsdk.internal.sdknotification.api.GameMenuButtonInfoProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exposes the show/hide api and manages the games menu button popup windows.
 */
class GameMenuButtonManager(
    private val sdkUILogger: SdkUICL,
    application: Application,
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob() + CoroutineName("GameMenuButtonManager")
) : GameMenuButtonInfoProvider, CoroutineScope {
    /**
     * One holder per activity, keyed by activity.hashCode(). hide keeps the entry with isShowing
     * false; only clearAll and the lifecycle callbacks remove it.
     */
    private val holders = mutableMapOf<Int, GamesMenuPopupWindowHolder>()
    /**
     * Set by each show call that passes a non-null agent, and handed to the popup window on every
     * show.
     */
    private var userAgent: UserAgent? = null

    /**
     * Registered in init. It tears the popup down when its activity is destroyed, or earlier when
     * the activity pauses while finishing.
     */
    private val lifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityDestroyed(activity: Activity) {
            // Dismissal and logging run on Main first. Removing the entry afterwards means later
            // getter calls for this activity find nothing.
            CoroutineScope(coroutineContext).launch {
                withContext(Dispatchers.Main) {
                    holders[activity.hashCode()]?.let {
                        it.gameMenuButtonPopupWindow.dismiss()
                        holders[activity.hashCode()] = it.copy(isShowing = false)
                        sdkUILogger.logHideNetflixAccessButtonApi()
                    }
                }
                holders.remove(activity.hashCode())
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // Only a finishing activity is torn down here. A plain pause leaves the window and its
            // holder untouched.
            if (activity.isFinishing) {
                CoroutineScope(coroutineContext).launch {
                    withContext(Dispatchers.Main) {
                        holders[activity.hashCode()]?.let {
                            it.gameMenuButtonPopupWindow.dismiss()
                            holders[activity.hashCode()] = it.copy(isShowing = false)
                            sdkUILogger.logHideNetflixAccessButtonApi()
                        }
                    }
                    holders.remove(activity.hashCode())
                }
            }
        }
    }

    init {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * isShowing gates all three getters. location decides which window subclass was built and
     * whether a later show can reuse it.
     */
    data class GamesMenuPopupWindowHolder(
        val gameMenuButtonPopupWindow: GameMenuButtonPopupWindow,
        val isShowing: Boolean,
        val location: Location
    )

    // Callbacks handed to the popup window, in its order (shown, then clicked); both report
    // through the SDK UI logger.
    private fun gameMenuButtonMenuFirstCallback(): () -> Unit = {
        sdkUILogger.logGameMenuButtonMenuShown()
    }

    private fun gameMenuButtonMenuSecondCallback(): () -> Unit = {
        sdkUILogger.logGameMenuButtonClicked()
    }

    /**
     * For example, a holder at TopLeft asked to show at BottomRight is dismissed, logged as hidden
     * and replaced by a new bottom-aligned window. A second request at TopLeft reuses the existing
     * window with isShowing set to true.
     */
    private suspend fun showPopup(
        activity: Activity,
        location: Location,
        isValid: kotlin.Boolean = true
    ) {
        withContext(Dispatchers.Main) {
            val key = activity.hashCode()
            val holder = holders[key]?.let {
                if (it.location != location) {
                    withContext(Dispatchers.Main) {
                        holders[key]?.let { holder ->
                            holder.gameMenuButtonPopupWindow.dismiss()
                            holders[key] = holder.copy(isShowing = false)
                            sdkUILogger.logHideNetflixAccessButtonApi()
                        }
                    }
                    // Returning null makes the elvis below build a fresh window for the new
                    // location.
                    null
                } else {
                    it.copy(isShowing = true)
                }
            } ?: GamesMenuPopupWindowHolder(
                gameMenuButtonPopupWindow = if (location in listOf(
                        Location.BottomLeft,
                        Location.BottomRight
                    )
                ) {
                    GameMenuButtonPopupWindowBottomAligned(
                        activity,
                        CoroutineScope(coroutineContext + SupervisorJob()),
                        gameMenuButtonMenuFirstCallback(),
                        gameMenuButtonMenuSecondCallback()
                    )
                } else {
                    GameMenuButtonPopupWindowTopAligned(
                        activity,
                        CoroutineScope(coroutineContext + SupervisorJob()),
                        gameMenuButtonMenuFirstCallback(),
                        gameMenuButtonMenuSecondCallback()
                    )
                },
                isShowing = true,
                location = location
            )

            // The holder is stored before show is called, so the getters see it as showing from
            // that call onward.
            holders[key] = holder
            holder.gameMenuButtonPopupWindow.show(userAgent, activity, location, isValid)
        }
    }

    /**
     * Resets the shared window state first, then launches one teardown per key. The keys are
     * copied to a list so removals inside those coroutines do not touch the iteration.
     */
    fun clearAll() {
        reset()
        holders.keys.toList().forEach { key ->
            CoroutineScope(coroutineContext).launch {
                withContext(Dispatchers.Main) {
                    holders[key]?.let {
                        it.gameMenuButtonPopupWindow.dismiss()
                        holders[key] = it.copy(isShowing = false)
                        sdkUILogger.logHideNetflixAccessButtonApi()
                    }
                }
                holders.remove(key)
            }
        }
    }

    override fun getLocation(activity: Activity) = holders[activity.hashCode()]
        ?.takeIf { it.isShowing }
        ?.location

    /**
     * Gives the screen bounds of the content view. With the view at (100, 40) and sized 60x60, the
     * result is Rect(100, 40, 160, 100). When no holder is showing, an empty Rect is returned.
     */
    override fun getRectOnScreen(activity: Activity) = holders[activity.hashCode()]
        ?.takeIf { it.isShowing }
        ?.gameMenuButtonPopupWindow
        ?.let { gameMenuButtonPopupWindow ->
            val location = IntArray(2)
            gameMenuButtonPopupWindow.contentView.getLocationOnScreen(location)
            val x: Int = location.get(0)
            val y: Int = location.get(1)
            Rect(
                x,
                y,
                x + gameMenuButtonPopupWindow.contentView.width,
                y + gameMenuButtonPopupWindow.contentView.height
            )
        }
        ?: Rect()

    /**
     * Success is returned at once, before the launched dismissal runs. The holder stays with
     * isShowing false, so a later show at the same location reuses its window.
     */
    fun hide(activity: Activity): NetflixResult<Unit> {
        val key = activity.hashCode()
        CoroutineScope(coroutineContext).launch {
            withContext(Dispatchers.Main) {
                holders[key]?.let {
                    it.gameMenuButtonPopupWindow.dismiss()
                    holders[key] = it.copy(isShowing = false)
                    sdkUILogger.logHideNetflixAccessButtonApi()
                }
            }
        }
        return NetflixResult.withData(Unit)
    }

    override fun isWelcomeMessageShowing(activity: Activity) = holders[activity.hashCode()]
        ?.takeIf { it.isShowing }
        ?.gameMenuButtonPopupWindow
        ?.isHeaderTextShowing()
        ?: false

    /**
     * Delegates to the window class's reset; clearAll calls this before dismissing.
     */
    fun reset() {
        GameMenuButtonPopupWindow.reset()
    }

    /**
     * A non-null agent is stored even when its user is logged out. A null agent or a logged-out
     * user gets error -3 and no popup.
     */
    fun show(userAgent: UserAgent?, activity: Activity, location: Location): NetflixResult<Unit> {
        if (userAgent != null) {
            this.userAgent = userAgent
        }
        if (userAgent != null && userAgent.isUserLoggedIn) {
            // The show is logged before the popup is launched, so it is recorded even though the
            // window appears later on the coroutine.
            sdkUILogger.logShowNetflixAccessButtonApi()
            CoroutineScope(coroutineContext).launch {
                showPopup(activity, location)
            }
            return NetflixResult.withData(Unit)
        } else {
            return NetflixResult.withError(-3)
        }
    }
}
