/*
 * Lets a ViewModelProvider create IdentityViewModel, each time wired to a new
 * IdentityRepositoryImpl.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the identity screen's [IdentityViewModel] over the platform-backed [IdentityRepositoryImpl].
 */
class IdentityViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for a supertype such as ViewModel itself also passes this check; any unrelated
        // class falls through to the exception.
        if (modelClass.isAssignableFrom(IdentityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return IdentityViewModel(IdentityRepositoryImpl()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
