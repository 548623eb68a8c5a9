/*
 * Builds a WebViewMetricsViewModel around the held WebViewMetrics, and throws
 * IllegalArgumentException for any other requested class.
 */
package com.netflix.games.social.ui.d

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.social.ui.webview.WebViewMetrics

class AddMetricsCollectorFactory(
    private val webViewMetrics: WebViewMetrics,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of WebViewMetricsViewModel, so a request for
        // ViewModel itself gets this model.
        if (modelClass.isAssignableFrom(WebViewMetricsViewModel::class.java)) {
            return WebViewMetricsViewModel(webViewMetrics) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
