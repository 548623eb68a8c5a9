/*
 * Tests OnlineVisibilityViewModel against a repo that holds one OnlineVisibilitySetting, answers
 * it on fetch and replaces it on a successful set. The view model is driven by refresh(connected)
 * and by SelectVisibility events sent through uiEventHandler. The main looper is drained before
 * selectedSetting, error or the repo's setting is read.
 */
package com.netflix.games.social.ui.viewmodel

import com.netflix.cl.model.AppView
import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.viewmodel.event.VisibilityEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The online-visibility screen's model: it loads the player's setting when online, sends a new one
 * and shows it once taken, shows an error when the backend refuses, and offline with nothing
 * loaded it asks for the full-screen hint.
 */
/** No setting held locally; the members the screen does not use throw. */
private val NoVisibility = java.lang.reflect.Proxy.newProxyInstance(SocialRepo::class.java.classLoader, arrayOf(SocialRepo::class.java)) { _, m, _ ->
    if (m.name == "getOnlineVisibilitySetting") null else throw UnsupportedOperationException(m.name)
} as SocialRepo

@RunWith(RobolectricTestRunner::class)
class OnlineVisibilityViewModelTest {
    /**
     * The constructor's setting is both what fetch answers and what a successful set overwrites;
     * with refuse it answers error -7 and the stored setting is kept. getOnlineVisibilitySetting
     * is not overridden, so it comes from the proxy as null and nothing is held locally.
     */
    private class VisibilityRepo(var setting: OnlineVisibilitySetting, val refuse: Boolean = false) : SocialRepo by NoVisibility {
        override suspend fun fetchOnlineVisibilitySetting() = NetflixResult.withData(setting)
        override suspend fun setOnlineVisibilitySetting(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult> {
            if (refuse) return NetflixResult.withError(-7, "network")
            this.setting = setting
            return NetflixResult.withData(SocialOperationResult("me"))
        }
    }

    @Test
    fun loadsTheSettingAndSendsTheOneSelected() {
        val repo = VisibilityRepo(OnlineVisibilitySetting.ONLY_YOU)
        val viewModel = OnlineVisibilityViewModel(repo, AppView.gameSocialOnlineVisibility)
        // refresh(connected = true) starts a fetch whose ONLY_YOU becomes selectedSetting once the
        // looper drains.
        viewModel.refresh(connected = true)
        ShadowLooper.idleMainLooper()
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, viewModel.selectedSetting.value)

        viewModel.uiEventHandler.onUiEvent(VisibilityEvent.SelectVisibility(OnlineVisibilitySetting.ONLY_FRIENDS))
        ShadowLooper.idleMainLooper()
        // Both sides are checked: the repo stored ONLY_FRIENDS and the view model now shows it,
        // with no error.
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, repo.setting)
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, viewModel.selectedSetting.value)
        assertFalse(viewModel.error.value.showError)
    }

    @Test
    fun aRefusedChangeShowsAnErrorAndOfflineWithNothingLoadedShowsTheHint() {
        val viewModel = OnlineVisibilityViewModel(VisibilityRepo(OnlineVisibilitySetting.ONLY_YOU, refuse = true), AppView.gameSocialOnlineVisibility)
        // Offline, with the proxy's null local setting, isOffline is true straight after refresh,
        // with no drain.
        viewModel.refresh(connected = false)
        assertTrue(viewModel.isOffline.value)

        // Back online the selection is sent, but the refused set leaves selectedSetting at
        // ONLY_YOU rather than the ONLY_FRIENDS asked for.
        viewModel.refresh(connected = true)
        viewModel.uiEventHandler.onUiEvent(VisibilityEvent.SelectVisibility(OnlineVisibilitySetting.ONLY_FRIENDS))
        ShadowLooper.idleMainLooper()
        assertEquals(OnlineVisibilitySetting.ONLY_YOU, viewModel.selectedSetting.value)
        assertEquals(-7, viewModel.error.value.errorCode)
    }
}
