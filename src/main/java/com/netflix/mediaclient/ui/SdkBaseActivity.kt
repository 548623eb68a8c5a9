/*
 * Provides shared behavior for SDK activities: it watches network changes, finishes when the user
 * logs out, and offers routes to the Play Store, to the main app, or to a delayed process kill. In
 * onCreate it records the start time and whether a network is active, registers a callback for
 * internet-capable Wi-Fi or cellular networks, and adds a logout listener. Network callbacks are
 * debounced through one runnable on the main handler, which calls onNetworkChange only when the
 * device is then found disconnected. Player access checks run in the view model's scope on the IO
 * dispatcher and finish the activity back on the main thread.
 */
package com.netflix.mediaclient.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.netflix.games.NetflixGames
import com.netflix.games.internal.Clock
import com.netflix.games.player.access.AccessState
import com.netflix.games.player.access.PlayerAccessApi
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent

import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.MainHandler
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.StatefulSystemMetricsCollector
import com.netflix.mediaclient.util.StoreIntents

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A base class for activities that share some common functionality:
 * [SdkBaseActivity] extends [NetflixActivity]
 */
abstract class SdkBaseActivity : NetflixActivity() {

    /**
     * Set in onCreate; doCheckAuth launches in its viewModelScope, so doCheckAuth must not be
     * called before onCreate.
     */
    private lateinit var viewModel: VisibilityCounterViewModel
    /**
     * Created in onCreate and unregistered in onDestroy; the same instance must reach both calls.
     */
    private lateinit var networkCallback: NetworkCallback

    /**
     * Finishes this activity on any logout, whatever the reason passed.
     */
    private val userStatusListener: UserStatusListener = object :
        UserStatusListener {
        override fun onLogout(previousUserAgentState: UserAgent.LogoutReason?) {
            finish()
        }
    }
    /**
     * Resolved once, on first use; when it is null, no logout listener is added or removed.
     */
    private val userAgent: UserAgent? by lazy { findUserAgent() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(VisibilityCounterViewModel::class.java)

        val connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        // Snapshot of connectivity at creation; early callbacks that only repeat this state are
        // dropped.
        val initialNetworkConnected = connectivityManager.activeNetwork != null

        // Start of the 2 second suppression window shared by both callbacks.
        val now = Clock.elapsedRealtime()

        networkCallback = object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                val dtMillis = Clock.elapsedRealtime() - now
                // Example: a network was active at creation and onAvailable arrives after 500 ms,
                // so dtMillis is 500, below 2000, and the states match, so the call is ignored; at
                // 2500 ms, or if no network was active at creation, the check is scheduled.
                val withinSuppressionWindow = dtMillis < TimeUnit.SECONDS.toMillis(2)
                val actualNetworkConnected = true
                val matchesInitialState = actualNetworkConnected == initialNetworkConnected
                if (withinSuppressionWindow && matchesInitialState) {
                    Log.d(
                        TAG, "Suppressing onAvailable call within 2s window as " +
                                "connection state matches"
                    )
                    return
                }
                // Removing before posting debounces the callbacks: a burst collapses into one
                // check, run 1 second after the last callback.
                MainHandler.handler.removeCallbacks(networkChangeRunnable)
                MainHandler.handler.postDelayed(networkChangeRunnable, TimeUnit.SECONDS.toMillis(1))
            }

            override fun onLost(network: Network) {
                val dtMillis = Clock.elapsedRealtime() - now
                val withinSuppressionWindow = dtMillis < TimeUnit.SECONDS.toMillis(2)
                val actualNetworkConnected = false
                val matchesInitialState = actualNetworkConnected == initialNetworkConnected
                if (withinSuppressionWindow && matchesInitialState) {
                    Log.d(
                        TAG, "Suppressing onLost call within 2s window as connection state " +
                                "matches"
                    )
                    return
                }
                // Same debounce as onAvailable, so a loss followed quickly by a regain shares one
                // pending check.
                MainHandler.handler.removeCallbacks(networkChangeRunnable)
                MainHandler.handler.postDelayed(networkChangeRunnable, TimeUnit.SECONDS.toMillis(1))
            }
        }

        // Matches networks that have internet capability and use either Wi-Fi or cellular
        // transport.
        val request = NetworkRequest.Builder()
            .addCapability(NET_CAPABILITY_INTERNET)
            .addTransportType(TRANSPORT_WIFI)
            .addTransportType(TRANSPORT_CELLULAR)
            .build()

        connectivityManager.registerNetworkCallback(request, networkCallback)

        // Draws behind the system bars, with a transparent status bar and the shared scrim colour
        // on the navigation bar.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(StatefulSystemMetricsCollector.scrimColor)
        )
        userAgent?.addListener(userStatusListener)

    }

    /**
     * Undoes both registrations before the superclass teardown; networkCallback must have been set
     * by onCreate.
     */
    override fun onDestroy() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java) as ConnectivityManager
        connectivityManager.unregisterNetworkCallback(networkCallback)
        userAgent?.removeListener(userStatusListener)
        super.onDestroy()
    }

    /**
     * Called on the main thread after the debounce, and only when the device is found
     * disconnected, so a reconnection never reaches this hook.
     */
    open fun onNetworkChange() {
        // No op by default.
    }

    private fun checkNetworkChange() {
        if (!ConnectivityUtils.isConnected(this)) {
            onNetworkChange()
        }
    }

    private val networkChangeRunnable = Runnable {
        checkNetworkChange()
    }

    companion object {
        const val TAG = "SdkBaseActivity"
    }

    /**
     * Looks up the UserAgent through the platform's agent repository; the result is null if the
     * platform, the repository or the agent is absent.
     */
    private fun findUserAgent(): UserAgent? {
        return NetflixPlatformProvider.netflixPlatformProperty
            ?.getAgentRepository()
            ?.getAgent(UserAgent::class.java)
    }

    /**
     * Kills the app process.
     */
    private fun killAppNow() {
        Log.e(TAG, "killing App now.")
        DeviceUtils.unmuteAndKillProcess(application)
    }

    /**
     * Checks player access and finishes the activity once access is granted.
     */
    protected fun doCheckAuth() {
        // The check runs on the IO dispatcher and switches to Main for finish; any state other
        // than PLAYER_ACCESS_OK leaves the activity open.
        val api: PlayerAccessApi = NetflixGames.getInstance().getPlayerAccessApi()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val response = api.checkPlayerAccess()
            if (response.state == AccessState.PLAYER_ACCESS_OK) {
                withContext(Dispatchers.Main) {
                    finish()
                }
            }
        }
    }

    fun goPlayStore(packageName: String, reason: String) {
        // When no store intent can be built, the app is killed with the given reason instead; if
        // an intent exists but no activity handles it, the error is only logged and the app keeps
        // running.
        StoreIntents.playStoreIntent(this, packageName)
            ?.apply {
                // We do not want to host the Play Store Activity in our task
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ?.let { storeIntent ->
                try {
                    startActivity(storeIntent)
                } catch (exception: ActivityNotFoundException) {
                    Log.e(TAG, "Failed to start store Activity! \$error ")
                }
            }
            ?: run {
                Log.e(TAG, "PlayStore not available, don't allow expired app.")
                killApp(reason)
            }
    }

    protected fun goPlayStoreAndCheckAuth(reason: String) {
        goPlayStore(packageName, reason)
    }

    fun killApp(reason: String) {
        Log.e(TAG, "killApp: $reason")
        finish()

        // finish is called first and the process kill is posted 200 ms later on the main handler,
        // so the finish is queued before the kill runs.
        val killZygoteDelayInMs = 200L
        val handler = MainHandler.handler
        handler.postDelayed(
            {
                killAppNow()
            },
            killZygoteDelayInMs
        )
    }

    protected fun openFindMoreNetflixGames(reason: String) {
        // Opens the main app when it is installed; otherwise goes to its store listing, which
        // kills the app if no store is available.
        if (StoreIntents.isMainAppAvailable(this)) {
            startActivity(StoreIntents.mainAppIntent())
        } else {
            goPlayStore("com.netflix.mediaclient", reason)
        }
    }
}
