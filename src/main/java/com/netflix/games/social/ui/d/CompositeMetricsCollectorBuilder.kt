/*
 * Creates a MetricsViewModel from the held repo and view for any requested class that
 * MetricsViewModel can be assigned to, and throws IllegalArgumentException otherwise.
 */
package com.netflix.games.social.ui.d

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo

class CompositeMetricsCollectorBuilder(
    private val repo: SocialRepo,
    private val view: AppView,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // No reporter is passed, so MetricsViewModel uses its default DefaultEventReporter.
        if (modelClass.isAssignableFrom(MetricsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return MetricsViewModel(repo, view) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
