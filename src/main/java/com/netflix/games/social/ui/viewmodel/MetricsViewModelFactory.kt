package com.netflix.games.social.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo

class MetricsViewModelFactory(
    private val socialRepo: SocialRepo,
    private val appView: AppView,
    ) : ViewModelProvider.Factory {

    override fun<T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype requested, such as ViewModel itself; only
        // InGameSocialViewModel is ever built, so the cast holds.
        if (modelClass.isAssignableFrom(InGameSocialViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InGameSocialViewModel(socialRepo, appView) as T
        }
        // Any other requested class fails here rather than returning a wrong instance.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
