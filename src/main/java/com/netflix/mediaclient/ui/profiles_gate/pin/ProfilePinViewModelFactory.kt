package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the PIN dialog's view model over the platform's profile selection. */
class ProfilePinViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProfilePinViewModel::class.java)) {
            return ProfilePinViewModel(ProfilePinRepository()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
