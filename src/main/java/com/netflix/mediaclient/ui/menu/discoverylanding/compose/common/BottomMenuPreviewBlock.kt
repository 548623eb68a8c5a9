package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.lifecycle.LiveDataScope
import com.netflix.mediaclient.ui.menu.MenuAboutGame
import com.netflix.mediaclient.ui.menu.getFakeMenuABoutGame

// Builder block for the about-game LiveData of the default preview.
internal class BottomMenuPreviewBlock : suspend (LiveDataScope<MenuAboutGame>) -> Unit {
    /**
     * Runs when a LiveData built with this block gains an active observer.
     */
    override suspend fun invoke(data: LiveDataScope<MenuAboutGame>) {
        data.emit(getFakeMenuABoutGame())
    }
}
