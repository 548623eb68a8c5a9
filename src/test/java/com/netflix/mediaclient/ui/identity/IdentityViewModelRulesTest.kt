/*
 * Exercises IdentityViewModel's rules for suggested handles and handle availability against an
 * in-memory IdentityRepository. Both suggestion calls return the mutable suggestion field, so a
 * test can change the answer between calls. Each availability check records its handle in checked,
 * so a test can see which inputs reached the repository. idle advances the main looper's clock,
 * which lets the tests step through the model's delays.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.IdentityStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.CompositeMetrics
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class IdentityViewModelRulesTest {
    /**
     * Handles passed to checkHandleAvailability, in the order they reach the repository.
     */
    private val checked = mutableListOf<String>()
    /**
     * Starts as a successful suggestion of "rex_42"; a test replaces it to make later suggestions
     * fail.
     */
    private var suggestion = CompositeMetrics.Result(IdentityStatus.Ok, "rex_42")

    private val repository = object : IdentityRepository {
        override fun shouldShowSuggestHandleTooltip() = false
        override fun suggestHandleTooltipShown() {}
        override suspend fun fetchSuggestedHandle() = suggestion
        override suspend fun usePrefetchedSuggestedHandle() = suggestion
        override suspend fun setHandle(handle: String): SetHandleRequest.Result? = null
        override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result? {
            checked += handle
            return CheckHandleAvailabilityRequest.Result(IdentityStatus.Ok, null)
        }
        override fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) {}
    }

    /**
     * Advances the main looper's clock by ms and runs every task that is then due; with 0 it runs
     * only what is due now.
     */
    private fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)

    @Test
    fun prefetchedSuggestionFillsTheFieldAndAFailureHidesTheButton() {
        val model = IdentityViewModel(repository)
        model.suggestHandle(false, true)
        idle()
        // The successful suggestion fills the field and leaves the button ENABLED.
        assertEquals("rex_42", model.suggestedHandle.value)
        assertEquals(IdentityViewModel.SuggestHandleState.ENABLED, model.suggestHandleState.value)

        suggestion = CompositeMetrics.Result(IdentityStatus.ThrottledError)
        model.suggestHandle(false, true)
        idle()
        // With a throttled answer, the same call leaves the button NOT_AVAILABLE.
        assertEquals(IdentityViewModel.SuggestHandleState.NOT_AVAILABLE, model.suggestHandleState.value)

        // A failed tap disables the button and enables it again three seconds later.
        model.suggestHandle(true, true)
        idle()
        assertEquals(IdentityViewModel.SuggestHandleState.DISABLED, model.suggestHandleState.value)
        idle(3000)
        assertEquals(IdentityViewModel.SuggestHandleState.ENABLED, model.suggestHandleState.value)
    }

    @Test
    fun availabilityIsCheckedOnlyForTheLastInputAfterTheDebounce() {
        val model = IdentityViewModel(repository)
        model.checkHandleAvailability("re")
        model.checkHandleAvailability("rex")
        // After 100 ms, neither "re" nor "rex" has been checked.
        idle(100)
        assertEquals(emptyList<String>(), checked)
        idle(300)
        // By 400 ms in all, only the last input has been checked and "re" was dropped, so the wait
        // lasts more than 100 ms and at most 400 ms.
        assertEquals(listOf("rex"), checked)
        // The result reaches the UI as an event that carries the checked handle and the
        // repository's status.
        val event = model.uiEvents.value as IdentityViewModel.Event.HandleAvailabilityResult
        assertEquals("rex", event.handle)
        assertEquals(IdentityStatus.Ok, event.status!!.status)
    }
}
