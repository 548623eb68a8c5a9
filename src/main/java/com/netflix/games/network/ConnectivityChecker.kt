/*
 * Answers NetworkStatus questions by reading the system ConnectivityManager on each call. Instance
 * methods hold only an application context and delegate to companion functions, which callers can
 * also use directly with any Context. Capability checks go through capabilities(), which looks at
 * the active network. It turns a missing manager, a null result or a SecurityException into null,
 * so every such check then returns false.
 */
package com.netflix.games.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.netflix.mediaclient.Log

class ConnectivityChecker(context: Context) : NetworkStatus {
  /**
   * Keeps the application context so the checker does not hold on to an Activity.
   */
  private val context = context.applicationContext

  override fun isOnCellular(): Boolean = hasCellular(context)

  override fun isConnected(): Boolean = hasValidatedInternet(context)

  override fun isDataSaverEnabled(): Boolean = isMetered(context)

  companion object {
    fun hasValidatedInternet(context: Context): Boolean {
      val caps = capabilities(context) ?: return false
      // Both INTERNET and VALIDATED are required, so a network that offers internet but has not
      // passed system validation counts as disconnected.
      return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    fun hasCellular(context: Context): Boolean {
      val caps = capabilities(context) ?: return false
      return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    // True when the active network is metered and background data is restricted.
    fun isMetered(context: Context): Boolean {
      val cm = connectivityManager(context) ?: return false
      // An unmetered network returns false before the restriction status is read.
      if (!cm.isActiveNetworkMetered) return false
      return cm.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }

    private fun connectivityManager(context: Context): ConnectivityManager? =
      context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    // A SecurityException, for example when network-state permission is missing, is logged and
    // treated as no capabilities.
    private fun capabilities(context: Context): NetworkCapabilities? = try {
      val cm = connectivityManager(context) ?: return null
      cm.getNetworkCapabilities(cm.activeNetwork)
    } catch (e: SecurityException) {
      Log.error(TAG, "ConnectivityManager.getNetworkCapabilities failed", e)
      null
    }

    private const val TAG = "nf_ConnectivityService"
  }
}
