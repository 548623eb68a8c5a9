/*
 * Supplies OnlineVisibilityViewModel, imported under the alias SocialViewModel, to
 * ViewModelProvider with the repo and app view given at construction; a request for any other
 * class raises IllegalArgumentException.
 */
package com.netflix.games.social.ui.d

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.viewmodel.OnlineVisibilityViewModel as SocialViewModel

class SocialViewModelFactory(
    private val socialRepo: SocialRepo,
    private val appView: AppView
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // A request for ViewModel itself or another supertype also passes this check and
            // receives an OnlineVisibilityViewModel.
            modelClass.isAssignableFrom(SocialViewModel::class.java) ->
                SocialViewModel(socialRepo, appView) as T
            else ->
                throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
