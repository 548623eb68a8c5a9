package com.netflix.mediaclient.ui.game.menubutton.view

import android.content.Context
import android.view.View
import com.netflix.nfgsdk.R

/** The menu button shown at a left corner: avatar first, the welcome header to its right. */
class GameMenuButtonViewLeftAligned(context: Context) : GameMenuButtonView(context) {
    init {
        View.inflate(getContext(), R.layout.game_menu_button_view_left, this)
    }
}

/** The menu button shown at a right corner: the welcome header first, the avatar to its right. */
class GameMenuButtonViewRightAligned(context: Context) : GameMenuButtonView(context) {
    init {
        View.inflate(getContext(), R.layout.game_menu_button_view_right, this)
    }
}
