package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.fragment.app.FragmentActivity
import com.netflix.cl.model.AppView
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PlayerGateRulesTest {
    /**
     * Each pair is the submission's success and the invalid-attempt count logged with it.
     */
    private val submissions = mutableListOf<Pair<Boolean, Int>>()
    private val validated = mutableListOf<Int>()
    private var canceled = 0
    /**
     * Read once per test instance; every year below is an offset from it.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR)

    private val cl = object : PlayerGateCl {
        override fun startNavigationLevel(activity: FragmentActivity?, appView: AppView?, location: PlayerGateLocation?) {}
        override fun endNavigationLevel(activity: FragmentActivity?, appView: AppView?, reason: RenderCompletionReason, isDismissed: Boolean) {}
        override fun logSubmitBirthdate(isSuccess: Boolean, location: PlayerGateLocation?, invalidAttempts: Int) {
            submissions += isSuccess to invalidAttempts
        }
    }

    private fun gate(): PlayerGateViewModel {
        PlayerGateConfigProviderImpl.enablePlayerGateForTest = true
        // The config is only expected when the flag, set just above, is on; !! fails the test
        // otherwise.
        val config = PlayerGateConfigProvider.playerGateConfigProvider.getNgpPlayerGateConfig()!!
        return PlayerGateViewModel(config, cl, location = PlayerGateLocation.IN_GAME_MENU, listener = object : PlayerGateViewModel.Listener {
            override fun onBirthYearValidated(birthYear: Int) { validated += birthYear }
            override fun onDialogCanceled() { canceled++ }
        })
    }

    @After
    fun reset() {
        PlayerGateConfigProviderImpl.enablePlayerGateForTest = false
    }

    @Test
    fun anAdultYearPassesTheGateAfterAFailedAttemptIsCounted() {
        val gate = gate()
        // Age 10 is refused, shown as Invalid and logged as attempt 1.
        gate.updateBirthYear("${year - 10}", "Try again")
        assertTrue(gate.viewState.value.validation is HawkinsInputPinCodeValidation.Invalid)
        // Age 30 passes; its submission is logged with the one earlier failure, so the pair is
        // true to 1.
        gate.updateBirthYear("${year - 30}", "Try again")

        assertEquals(listOf(false to 1, true to 1), submissions)
        assertEquals(listOf(year - 30), validated)
        assertEquals(HawkinsInputPinCodeValidation.Valid, gate.viewState.value.validation)
    }

    @Test
    fun threeRefusedYearsCloseTheGateAndAPartialYearCountsNothing() {
        val gate = gate()
        // Two digits are not a full year: no submission is logged for it.
        gate.updateBirthYear("19", "Try again")
        // Next year is refused as attempt 1 and two hundred years ago as attempt 2, still without
        // closing the gate.
        gate.updateBirthYear("${year + 1}", "Try again")
        gate.updateBirthYear("${year - 200}", "Try again")
        assertEquals(0, canceled)
        // Age 5 is the third refusal, which cancels the dialog once.
        gate.updateBirthYear("${year - 5}", "Try again")

        assertEquals(listOf(false to 1, false to 2, false to 3), submissions)
        assertEquals(1, canceled)
        // No refused year reaches the listener.
        assertTrue(validated.isEmpty())
    }

    @Test
    fun theGateShowsAtConfiguredPlacesAndAlwaysForTheApi() {
        val provider = PlayerGateConfigProvider.playerGateConfigProvider
        PlayerGateConfigProviderImpl.enablePlayerGateForTest = true
        // With the flag on the feature is supported and both SIGN_IN and API_INITIATED are
        // enabled, while a null location is not.
        assertTrue(provider.isFeatureSupported())
        assertTrue(provider.isLocationEnabled(PlayerGateLocation.SIGN_IN))
        assertTrue(provider.isLocationEnabled(PlayerGateLocation.API_INITIATED))
        assertFalse(provider.isLocationEnabled(null))
    }
}
