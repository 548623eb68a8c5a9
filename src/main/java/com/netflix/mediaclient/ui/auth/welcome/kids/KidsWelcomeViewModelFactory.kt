/*
 * Builds KidsWelcomeViewModel for a SavedStateRegistryOwner, backing its repository with the
 * discovery UI agent of the platform's GameFeaturesAgent. The agent is looked up on every create
 * call, before the class check. Requests for any other ViewModel class throw
 * IllegalArgumentException, and the key and SavedStateHandle go unused.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.ui.auth.welcome.WelcomeRepositoryImpl

class KidsWelcomeViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * The cast to T holds because the only branch that casts runs when T is KidsWelcomeViewModel
     * or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // If the platform property is null, or the lookup returns null or another type, the cast
        // throws before any model is created.
        val service = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()
            ?.getAgentByName("GameFeaturesAgent") as GameFeaturesAgent

        with(modelClass) {
            return when {
                // This is true when the requested class is KidsWelcomeViewModel or a supertype
                // such as ViewModel, so both kinds of request get this model.
                isAssignableFrom(KidsWelcomeViewModel::class.java) -> {
                    KidsWelcomeViewModel(
                        repository = WelcomeRepositoryImpl(
                            service.getDiscoveryUiAgent(),
                        )
                    ) as T
                }

                else ->
                    throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

}
