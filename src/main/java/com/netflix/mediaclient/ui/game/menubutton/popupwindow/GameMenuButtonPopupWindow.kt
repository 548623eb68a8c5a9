/*
 * Shows a logged-in user's game menu button in a popup anchored to an activity. Callers use
 * show(userAgent, anchor, location, animate), which stores the user agent, maps the Location to a
 * gravity and passes both to the inherited show. updateContentView then builds or reuses an
 * aligned GameMenuButtonView and binds the user to it. A companion flag shared by every instance
 * lets only the first content update play the welcome text. A click runs onMenuButtonClicked
 * before offering the parental gate.
 */
package com.netflix.mediaclient.ui.game.menubutton.popupwindow

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import com.netflix.games.player.access.Location
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialogActivity
import com.netflix.mediaclient.ui.common.NetflixPopupWindow
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonView
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonViewLeftAligned
import com.netflix.mediaclient.ui.game.menubutton.view.GameMenuButtonViewRightAligned
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class GameMenuButtonPopupWindow(
    context: Context,
    val coroutineScope: CoroutineScope,
    val onShowPopupDialog: () -> Unit,
    val onMenuButtonClicked: () -> Unit,
) : NetflixPopupWindow(context) {

    private var userAgent: UserAgent? = null

    override fun updateContentView(context: Context) {
        // Without a user agent whose user is logged in, nothing is built or bound, so the popup
        // keeps whatever content view it already had, possibly none.
        userAgent?.takeIf { it.isUserLoggedIn }?.let { userAgent ->
            contentView = contentView ?: if (popupWindowLocation.gravity and Gravity.LEFT == Gravity.LEFT) {
                GameMenuButtonViewLeftAligned(context)
            } else {
                GameMenuButtonViewRightAligned(context)
            }

            (contentView as GameMenuButtonView).apply {
                setOnClickListener {
                    onMenuButtonClick(it)
                }

                // Assigning the user agent is what loads the avatar and welcome header into the
                // view.
                this.userAgent = userAgent
                if (animateWelcome) {
                    showAnimateWelcomeText()
                }
                // Clearing the flag is posted to the view's queue, so it runs after this update
                // finishes rather than during it.
                post {
                    clearAnimateWelcome()
                }
            }
        }
    }

    override fun dismiss() {
        (contentView as? GameMenuButtonView)?.let {
            it.setOnClickListener(null)
        }
        super.dismiss()
    }

    private fun onMenuButtonClick(view: View) {
        onMenuButtonClicked()
        // The gate is launched in the caller's scope after the click callback has already run. It
        // appears only if it is configured for the in-game menu location.
        coroutineScope.launch {
            PlayerGateDialogActivity.showIfConfigured(
                context = view.context,
                location = PlayerGateLocation.IN_GAME_MENU,
                netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("inGameMenuParentalGateActivity")
            )
        }
    }

    fun isHeaderTextShowing() = (contentView as? GameMenuButtonView)?.isHeaderTextVisible() == true

    fun show(userAgent: UserAgent?, anchor: Activity, location: Location, animate: Boolean) {
        if (animate) {
            // Style 0 turns PopupWindow animations off; otherwise the subclass supplies the
            // animated style.
            setAnimationStyle(getMenuAccessAnimatedStyle())
        } else {
            setAnimationStyle(0)
        }
        this.userAgent = userAgent

        val gravity = when (location) {
            Location.TopRight -> Gravity.RIGHT or Gravity.TOP
            Location.BottomRight -> Gravity.RIGHT or Gravity.BOTTOM
            Location.BottomLeft -> Gravity.LEFT or Gravity.BOTTOM
            Location.TopLeft -> Gravity.LEFT or Gravity.TOP
        }

        show(anchor, gravity)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // onShowPopupDialog fires only when a content view exists, so a popup shown for a
        // logged-out user with no earlier content does not report itself as shown.
        contentView?.let {
            onShowPopupDialog()
        }
    }

    abstract fun getMenuAccessAnimatedStyle(): Int

    companion object {
        // The welcome text animates only on the first content update until reset() is called.
        private var animateWelcome: Boolean = true

        private fun clearAnimateWelcome() {
            animateWelcome = false
        }

        fun reset() {
            animateWelcome = true
        }
    }
}
