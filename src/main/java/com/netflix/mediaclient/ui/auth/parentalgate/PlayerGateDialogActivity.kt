/*
 * Runs the player gate dialog inside its own activity, so a caller holding only a Context can
 * suspend until the gate finishes. launchGate starts the activity with the location extra and a
 * session key. waitForNetflixActivityResult on NetflixActivityResultHolder then waits for the
 * result tied to that key. onCreate shows the dialog, and the dialog callbacks store an
 * EndParentalGate result and finish the activity. getNetflixActivityResult reports that result.
 * showIfConfigured opens menu settings when the location is disabled or the gate returns Passed.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.games.player.access.ParentalGateResult
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityResultHolder
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.util.WindowInsetsHelper

/**
 * Activity with Player Gate Dialog.
 */
class PlayerGateDialogActivity : SdkBaseActivity() {

    /**
     * Stays null until a dialog callback fires, and getNetflixActivityResult then falls back to
     * EndUiFlow.
     */
    private var activityResult: NetflixActivityResult? = null

    override fun getNetflixActivityResult(): NetflixActivityResult =
         activityResult ?: NetflixActivityResult.EndUiFlow

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName get() =
        NetflixActivityStateManager.NetflixActivityName.Unknown

    override fun trackingInfo(): TrackingInfo = playerGateLocation().toTrackingInfo()

    override val uiScreen: AppView get() = AppView.parentalControlsModal

    private fun playerGateLocation(): PlayerGateLocation {
        // The key matches the one written by launchGate. A missing or wrongly typed extra falls
        // back to IN_GAME_MENU.
        val playerGateLocation = intent.getSerializableExtra("PlayerGateDialogActivity_player_gate_location")
            as? PlayerGateLocation
        return playerGateLocation ?: PlayerGateLocation.IN_GAME_MENU
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsHelper.hideSystemBars(this)
        val playerGateLocation = playerGateLocation()

        // If the location is disabled, showIfConfigured calls onBirthYearValidated at once with 0,
        // so the activity records Passed and finishes immediately. Every reported birth year
        // counts as Passed.
        PlayerGateDialog.showIfConfigured(
            fragmentManager = supportFragmentManager,
            location = playerGateLocation,
            appView = null,
            onDialogCancelled = {
                activityResult = NetflixActivityResult.EndParentalGate(ParentalGateResult.Failed)
                finish()
            },
            onBirthYearValidated = {
                activityResult = NetflixActivityResult.EndParentalGate(ParentalGateResult.Passed)
                finish()
            }
        )
    }

    companion object {
        private fun launchGate(
            context: Context,
            location: PlayerGateLocation,
            netflixActivitySessionKey: String,
            newTask: Boolean,
        ) {
            val intent = Intent(context, PlayerGateDialogActivity::class.java)
            if (newTask) {
                // Android requires this flag when starting an activity from a non-Activity
                // context. Assigning flags replaces any flags already set.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("PlayerGateDialogActivity_player_gate_location", location)
            // The session key lets the result holder match this activity's result to the waiting
            // call.
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }

        suspend fun showParentalGateAndWaitForResult(
            context: Context,
            location: PlayerGateLocation,
            netflixActivitySessionKey: String,
            newTask: Boolean = false,
        ): ParentalGateResult {
            // The launch runs inside activitySetup, and the call suspends until the result for
            // this session key arrives.
            val gateActivityResult = NetflixActivityResultHolder
                .waitForNetflixActivityResult(
                    netflixActivitySessionKey = netflixActivitySessionKey,
                    activitySetup = {
                        launchGate(
                            context = context,
                            location = location,
                            netflixActivitySessionKey = netflixActivitySessionKey,
                            newTask = newTask,
                        )
                    }
                )
            // Any result other than EndParentalGate, such as the EndUiFlow fallback, is treated as
            // Failed.
            return (gateActivityResult as? NetflixActivityResult.EndParentalGate)?.result ?: ParentalGateResult.Failed
        }

        suspend fun showIfConfigured(
            context: Context,
            location: PlayerGateLocation,
            newTask: Boolean = false,
            netflixActivitySessionKey: String
        ) {
            if (PlayerGateConfigProvider.playerGateConfigProvider.isLocationEnabled(location)) {
                val gateResult = showParentalGateAndWaitForResult(
                    context = context,
                    location = location,
                    newTask = newTask,
                    netflixActivitySessionKey = netflixActivitySessionKey,
                )
                // A Failed gate opens nothing.
                if (ParentalGateResult.Passed == gateResult) {
                    startMenuSettings(context)
                }
            } else {
                startMenuSettings(context)
            }
        }

        /**
         * A fresh session key is generated for each settings launch, separate from the gate's key.
         */
        private fun startMenuSettings(context: Context) {
            MenuActivity.startMenuSettingsActivity(
                context = context,
                netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("menuSettingsActivity"),
            )
        }
    }
}
