/*
 * Creates a CompositeMetricsCollector from the held repo and view when the requested class is
 * CompositeMetricsCollector or one of its supertypes, and throws IllegalArgumentException for
 * anything else.
 */
package com.netflix.games.social.ui.d

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo

class CompositeMetricsFactory(
    private val repo: SocialRepo,
    private val view: AppView,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CompositeMetricsCollector::class.java)) {
            // Only repo and view are passed, so the collector falls back to its default
            // DefaultEventReporter.
            return CompositeMetricsCollector(
                repo = repo,
                view = view,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
