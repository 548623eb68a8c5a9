/*
 * Two GameMenuButtonPopupWindow subclasses that pass all four constructor arguments straight to
 * the base class. They differ only in the animation style resource they return, one for a window
 * at a top corner and one for a bottom corner.
 */
package com.netflix.mediaclient.ui.game.menubutton.popupwindow

import android.content.Context
import com.netflix.nfgsdk.R
import kotlinx.coroutines.CoroutineScope

/** The menu button's window at a top corner. */
class GameMenuButtonPopupWindowTopAligned(
    context: Context,
    coroutineScope: CoroutineScope,
    onShowPopupDialog: () -> Unit,
    onMenuButtonClicked: () -> Unit,
) : GameMenuButtonPopupWindow(context, coroutineScope, onShowPopupDialog, onMenuButtonClicked) {
    /**
     * The top-corner window uses the top animation style.
     */
    override fun getMenuAccessAnimatedStyle(): Int = R.style.GameMenuButtonTopAnimation
}

/** The menu button's window at a bottom corner. */
class GameMenuButtonPopupWindowBottomAligned(
    context: Context,
    coroutineScope: CoroutineScope,
    onShowPopupDialog: () -> Unit,
    onMenuButtonClicked: () -> Unit,
) : GameMenuButtonPopupWindow(context, coroutineScope, onShowPopupDialog, onMenuButtonClicked) {
    /**
     * Same as the top variant except that it returns the bottom animation style.
     */
    override fun getMenuAccessAnimatedStyle(): Int = R.style.GameMenuButtonBottomAnimation
}
