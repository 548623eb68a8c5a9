/*
 * Sends discovery analytics through the shared Logger singleton, turning UI moments into
 * Presented, Selected, Navigate and CrossPlatformSharedMetadata events. Two pieces of instance
 * state decide what gets logged. A set of already-seen TrackingInfo values drops repeat box-art
 * impressions until clearSeen empties it. A flag lets the untracked game-presented event go out
 * once per instance. Errors take a separate route, through an error reporter built on its own
 * logger instance.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.CrossPlatformSharedMetadata
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ErrorReporter as ClErrorLogger
import com.netflix.games.cl.DefaultClLogger as ClLoggerImpl
import com.netflix.mediaclient.LogTag

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

public class DiscoveryClImpl : DiscoveryCl {
    /**
     * TrackingInfo values whose box-art impression is already logged; entries stay until
     * clearSeen, so a later impression of an equal value is dropped.
     */
    private val seen = mutableSetOf<TrackingInfo>()
    /**
     * Set by the first logGamePresented call and never reset, so that event fires at most once per
     * instance.
     */
    private var presentedLogged = AtomicBoolean(false)
    private val clLogger = ClLoggerImpl()
    private val errorLogger = ClErrorLogger(clLogger)

    /**
     * The launch flag picks the view and the command together: true gives gameLaunchButton with
     * GameLaunchCommand, false gives gameInstallButton with GameInstallCommand.
     */
    public fun logInstallOrLaunchSelected(trackingInfo: TrackingInfo, launch: Boolean) {
        val appView = if (launch) AppView.gameLaunchButton else AppView.gameInstallButton
        val command = if (launch) CommandValue.GameLaunchCommand else CommandValue.GameInstallCommand
        Logger.INSTANCE.logEvent(Selected(
            appView,
            null,
            command,
            trackingInfo
        ))
    }

    override fun clearSeen() {
        seen.clear()
    }

    /**
     * Logs two impressions for the same tracking info: box art first, then the launch or install
     * button chosen by the launch flag.
     */
    public fun logPresentedPair(trackingInfo: TrackingInfo, launch: Boolean) {
        val appView = if (launch) AppView.gameLaunchButton else AppView.gameInstallButton
        Logger.INSTANCE.logEvent(Presented(
            AppView.boxArt,
            false,
            trackingInfo
        ))
        Logger.INSTANCE.logEvent(
            Presented(
                appView,
                false,
                trackingInfo
            )
        )
    }

    // Logged only once per instance.
    public fun logGamePresented(appView: AppView) {
        if (presentedLogged.get()) return

        presentedLogged.set(true)
        Logger.INSTANCE.logEvent(Presented(
            appView,
            false,
            null
        ))
    }

    public fun logSelected(appView: AppView, command: CommandValue) {
        Logger.INSTANCE.logEvent(Selected(
            appView,
            null,
            command,
            null
        ))
    }

    override fun logBoxArtPresented(trackingInfo: TrackingInfo) {
        // add returns false when an equal value is already in the set, so only the first
        // impression per value since the last clearSeen is logged.
        if (seen.add(trackingInfo)) {
            Logger.INSTANCE.logEvent(Presented(
                AppView.boxArt,
                false,
                trackingInfo
            ))
        }
    }

    override fun newRequestId(): String = UUID.randomUUID().toString()

    override fun logViewGameDetails(trackingInfo: TrackingInfo) {
        val navActionEvent = Navigate(
            AppView.gameDetails,
            null,
            CommandValue.ViewGameDetailsCommand,
            trackingInfo
        )
        // Opens a Navigate session and then a NavigationLevel session inside it. Both are closed
        // innermost first before the box-art selection is recorded.
        val navSess = Logger.INSTANCE.startSession(navActionEvent)
        val navLevelEvent = NavigationLevel(
            AppView.gameDetails,
            trackingInfo
        )
        val navLevelSess = Logger.INSTANCE.startSession(navLevelEvent)
        Logger.INSTANCE.endSession(navLevelSess)
        Logger.INSTANCE.endSession(navSess)
        Logger.INSTANCE.logEvent(Selected(
            AppView.boxArt,
            null,
            CommandValue.ViewGameDetailsCommand,
            trackingInfo
        ))
    }

    override fun logCrossPlatformMetadata(trackingInfo: TrackingInfo, encodedSharedMetadata: String) {
        Logger.INSTANCE.logEvent(CrossPlatformSharedMetadata(
            encodedSharedMetadata,
            trackingInfo
        ))
    }

    override fun logError(query: String, e: Throwable?) {
        // The query goes into the message so reports can be told apart; the error type is always
        // network.
        errorLogger.reportError(ErrorType.network, "GameDiscoveryNetworkError: $query", "Unknown")
    }

    override fun logSelect(trackingInfo: TrackingInfo) {
        Logger.INSTANCE.logEvent(Selected(
            AppView.boxArt,
            null,
            CommandValue.SelectCommand,
            trackingInfo
        ))
    }

    companion object : LogTag("DiscoveryClImpl")
}
