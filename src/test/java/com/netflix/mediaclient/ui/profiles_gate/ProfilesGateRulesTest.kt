/*
 * Drives ProfilesGateViewModel against a scripted repository and a hand-run IO dispatcher, so each
 * test decides when the view model's background work runs and can read its state in between. The
 * repository answers every selection with one canned result and records which GUIDs reached it.
 * Tests call a view model method, drain the IO queue and the main looper with runIo, then read
 * profiles or navigateTo. They cover the kids filter, the PIN-locked profile stopping at a dialog,
 * loading followed by the handle flow, and a refused selection.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfilesResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
class ProfilesGateRulesTest {
    /** The repository's work waits here until [runIo], as it waits for the IO dispatcher in the program. */
    private val pendingIo = ArrayDeque<Runnable>()
    private val io = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            pendingIo.addLast(block)
        }
    }

    /**
     * Runs blocks in FIFO order, re-checking the queue so blocks queued while draining also run,
     * then idles the main looper so values posted back to the main thread are set before the
     * assertions.
     */
    private fun runIo() {
        while (pendingIo.isNotEmpty()) pendingIo.removeFirst().run()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Each profile's guid is also its name and the suffix of its ucid; the handle rules are fixed
     * at 3 to 16 characters with any pattern, and only isHandleRequired varies.
     */
    private fun profile(guid: String, kids: Boolean = false, pinLocked: Boolean = false, handleRequired: Boolean = false): UserProfile =
        UserProfileImpl(JSONObject("""{"guid":"$guid","name":"$guid","isKids":$kids,"isPinLocked":$pinLocked,"ucid":"u-$guid",
            "handleConfiguration":{"minHandleLength":3,"maxHandleLength":16,"handlePattern":".*","isHandleRequired":$handleRequired}}"""))

    private inner class Repository(private val profiles: List<UserProfile>, private val selection: UserAgent.SelectProfileResult) : ProfilesGateRepository {
        val selected = mutableListOf<String>()
        override suspend fun refreshProfiles(): Status = CommonStatus.OK
        // The first profile is reported as current, so an empty list would make first() throw.
        override suspend fun getProfilesList() = ProfilesResult(CommonStatus.OK, profiles, profiles.first())
        // The GUID is recorded before the canned result is returned, so an empty list means the
        // view model never reached the repository.
        override suspend fun selectProfile(profileGuid: String, pin: String): UserAgent.SelectProfileResult {
            selected += profileGuid
            return selection
        }
        override suspend fun logout(): Status = CommonStatus.OK
    }

    /**
     * Main-side work runs at once on the caller's thread through Dispatchers.Unconfined, while IO
     * work waits in pendingIo.
     */
    private fun gate(repository: Repository) = ProfilesGateViewModel(repository, io, Dispatchers.Unconfined)

    @Test
    fun kidsProfilesAreLeftOutOfTheGateAndAPinLockedProfileOnlyAsksForItsPin() {
        val adult = profile("adult")
        val locked = profile("locked", pinLocked = true)
        val repository = Repository(listOf(adult, profile("kid", kids = true), locked), UserAgent.SelectProfileResult(CommonStatus.OK, adult))
        val gate = gate(repository)

        gate.fetchProfilesList()
        runIo()
        // The kids profile is removed and the remaining order is kept: adult, then locked.
        assertEquals(listOf("adult", "locked"), gate.profiles.value?.map { it.profileGuid })

        gate.selectProfile(locked)
        runIo()
        assertEquals(ProfilesGateViewModel.Event.ShowPinDialog(locked), gate.navigateTo.value)
        // Choosing a PIN-locked profile stops at the dialog, so the repository is not asked to
        // select it.
        assertTrue(repository.selected.isEmpty())
    }

    @Test
    fun aSelectedProfileWithoutItsRequiredHandleGoesToTheHandleFlowAndARefusalShowsTheServersMessage() {
        val needsHandle = profile("new", handleRequired = true)
        val gate = gate(Repository(listOf(needsHandle), UserAgent.SelectProfileResult(CommonStatus.OK, needsHandle)))
        gate.selectProfile(needsHandle)
        // Only the main looper is idled, so the queued selection has not yet run and the loading
        // event is visible.
        ShadowLooper.idleMainLooper()
        assertEquals(ProfilesGateViewModel.Event.ShowLoading, gate.navigateTo.value)
        runIo()
        // The selection succeeds, but the profile requires a handle, so the gate goes to the
        // handle flow.
        assertEquals(ProfilesGateViewModel.Event.NavigateToHandleFlow, gate.navigateTo.value)

        val refused = NetflixStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
        // The result has no profile, and its third argument is the server's message, which the
        // error event carries along with the status.
        val refusing = gate(Repository(listOf(needsHandle), UserAgent.SelectProfileResult(refused, null, "Not for this profile")))
        refusing.selectProfile(needsHandle)
        runIo()
        assertEquals(ProfilesGateViewModel.Event.ShowError(refused, "Not for this profile"), refusing.navigateTo.value)
    }
}
