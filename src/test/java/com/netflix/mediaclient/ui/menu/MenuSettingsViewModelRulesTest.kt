package com.netflix.mediaclient.ui.menu

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.TestAuthRepository
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The menu's view model over the program's menu repository while no user is signed in (no user manager agent). */
@RunWith(RobolectricTestRunner::class)
class MenuSettingsViewModelRulesTest {

    /** Neither is reached here: no profile is current, so nothing social or achievement-related is fetched. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("unexpected ${method.name}") } as T

    /** Other tests of this run create the process's platform; this one runs without one. */
    @Before
    fun dropThePlatform() {
        NetflixPlatformProvider::class.java.getDeclaredField("netflixPlatform").apply { isAccessible = true }.set(NetflixPlatformProvider, null)
    }

    @Test
    fun withoutAUserTheMenuShowsNoProfileAndReportsTheFailedSignOut() {
        val viewModel = MenuSettingsViewModel(
            MenuSettingsRepository(MenuCL(null)), TestAuthRepository(), unused<AchievementsRepo>(), unused<SocialRepo>(),
            RuntimeEnvironment.getApplication(), Dispatchers.Unconfined, Dispatchers.Unconfined,
        )
        val events = mutableListOf<MenuSettingsViewModel.Event>()
        viewModel.navigateTo.observeForever { events += it }

        viewModel.fetchProfilesList()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), viewModel.profiles.value)
        assertNull(viewModel.currentProfile)
        assertFalse(viewModel.isLoading.value)

        viewModel.logout()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MenuSettingsViewModel.Event.ShowLogoutError(CommonStatus.NOT_INITIALIZED, null)), events)
    }
}
