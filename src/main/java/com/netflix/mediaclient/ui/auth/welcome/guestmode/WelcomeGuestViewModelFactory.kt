package com.netflix.mediaclient.ui.auth.welcome.guestmode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthRepository

/** Creates the guest welcome view model over the platform's user agent (SdkAuthRepository). */
class WelcomeGuestViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WelcomeGuestViewModel(SdkAuthRepository()) as T
}
