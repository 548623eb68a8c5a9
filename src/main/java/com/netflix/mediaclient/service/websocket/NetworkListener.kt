/*
 * Registers a caller-supplied ConnectivityManager callback for networks that offer internet access
 * and have been validated by the system, so the callback, not this class, reacts to networks
 * coming and going. Registration failures are swallowed: they are logged and reported as a network
 * ErrorOccurred event carrying the current game session id and SDK type.
 */
package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

class NetworkListener {
    private val tag = "nf_websocket_network"

    fun listen(context: Context, callback: ConnectivityManager.NetworkCallback) {
        Log.debug(tag, "Listening for network availability...")
        try {
            // Both capabilities must hold, so a network that is connected but not yet validated
            // does not reach the callback.
            val networkCapabilities = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerNetworkCallback(networkCapabilities, callback)
        } catch (error: Throwable) {
            Log.error(tag, error, "registerNetworkListener: failed")
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.network,
                    null,
                    ErrorDetails(
                        "registerNetworkListener: failed",
                        "registerNetworkListener: failed",
                        null,
                        Log.getStackTraceString(error),
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId,
                    NetflixPlatformProvider.gameSdkType,
                    null
                )
            )
        }
    }
}
