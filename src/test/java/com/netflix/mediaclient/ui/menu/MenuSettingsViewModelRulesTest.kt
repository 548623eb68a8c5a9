/*
 * Builds MenuSettingsViewModel directly, over a reflective MenuRepository that returns fixed
 * profile and logout results, with both dispatchers Unconfined. It then idles the main looper so
 * that posted LiveData updates and navigation events land before the assertions. One test checks
 * that kids profiles are dropped from the offered list and that a failed logout status comes back
 * as a ShowLogoutError event. The other checks that a CLOSE_MENU status from the profile fetch
 * emits Close and leaves isLoading true.
 */
package com.netflix.mediaclient.ui.menu

import android.os.Looper
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult
import com.netflix.mediaclient.ui.auth.TestAuthRepository
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The menu's view model: the profiles it offers, when it closes, and a failed sign-out. */
@RunWith(RobolectricTestRunner::class)
class MenuSettingsViewModelRulesTest {

    /**
     * Parses the profile from JSON, so isKids is the flag the view model filters on; the guid
     * doubles as the profile's name.
     */
    private fun profile(guid: String, kids: Boolean): UserProfile =
        UserProfileImpl(JSONObject("""{"guid":"$guid","name":"$guid","isKids":$kids,"ucid":"u-$guid"}"""))

    /** A stand-in of the given interface answering the named calls (suspend ones too); any other call fails the test. */
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.firstOrNull { it.first == method.name }?.second ?: error("unexpected ${method.name}")
        } as T

    /**
     * The repository answers only getProfilesList and logout; the achievements and social
     * repositories answer nothing, so any call to them fails the test.
     */
    private fun viewModel(profiles: ProfilesResult, logout: Status) = MenuSettingsViewModel(
        answering<MenuRepository>("getProfilesList" to profiles, "logout" to logout),
        TestAuthRepository(), answering<AchievementsRepo>(), answering<SocialRepo>(),
        RuntimeEnvironment.getApplication(), Dispatchers.Unconfined, Dispatchers.Unconfined,
    )

    /**
     * Runs every task queued on the main looper, where the view model's LiveData posts land.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun kidsProfilesAreNotOfferedAndAFailedSignOutIsReported() {
        val parent = profile("parent", kids = false)
        // NOT_INITIALIZED serves as the failing logout status, and the kids profile is the one
        // expected to be filtered out.
        val viewModel = viewModel(ProfilesResult(CommonStatus.OK, listOf(parent, profile("kid", kids = true)), null), CommonStatus.NOT_INITIALIZED)
        val events = mutableListOf<MenuSettingsViewModel.Event>()
        // observeForever needs no lifecycle, so every event the view model emits is recorded in
        // order.
        viewModel.navigateTo.observeForever { events += it }

        viewModel.fetchProfilesList()
        idle()
        // Only the non-kids profile remains, and loading has been cleared once the list is in.
        assertEquals(listOf("parent"), viewModel.profiles.value!!.map { it.profileGuid })
        assertFalse(viewModel.isLoading.value)

        viewModel.logout()
        idle()
        // Exactly one event is expected: the error carries the logout's status, with null as its
        // second value.
        assertEquals(listOf(MenuSettingsViewModel.Event.ShowLogoutError(CommonStatus.NOT_INITIALIZED, null)), events)
    }

    @Test
    fun aCloseMenuAnswerClosesTheMenuAndKeepsItLoading() {
        // CLOSE_MENU comes with an empty profile list; the logout status is never used here.
        val viewModel = viewModel(ProfilesResult(CommonStatus.CLOSE_MENU, emptyList(), null), CommonStatus.OK)
        val events = mutableListOf<MenuSettingsViewModel.Event>()
        viewModel.navigateTo.observeForever { events += it }

        viewModel.fetchProfilesList()
        idle()

        assertEquals(listOf(MenuSettingsViewModel.Event.Close), events)
        // The close path leaves isLoading true, unlike the successful fetch above.
        assertTrue(viewModel.isLoading.value)
    }
}
