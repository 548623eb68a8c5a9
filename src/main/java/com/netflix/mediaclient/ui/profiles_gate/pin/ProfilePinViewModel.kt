/*
 * Runs a PIN-checked profile switch off the main thread and turns the outcome into one-shot
 * navigation events for the UI. selectProfile asks the repository on ioDispatcher, then hops to
 * mainDispatcher so handleProfileSelectionResponse writes navigateTo there; cancelPinSelection
 * writes navigateTo directly on the caller's thread.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.ProfileHandleUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfilePinViewModel(
    private val repository: IProfilePinRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ViewModel() {

    val navigateTo = SingleLiveEvent<Event>()

    fun selectProfile(profileId: String, enteredPin: String) {
        viewModelScope.launch(ioDispatcher) {
            val result = repository.selectProfile(profileId, enteredPin)
            // Switching back before touching navigateTo keeps every value write from this path on
            // mainDispatcher rather than the IO thread.
            withContext(mainDispatcher) {
                handleProfileSelectionResponse(result.status, result.profile)
            }
        }
    }

    fun cancelPinSelection() {
        navigateTo.value = Event.Cancelled
    }

    private fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        if (status.isSucceeded) {
            // A succeeded status leads to the handle creation flow only when a profile came back
            // and needs a handle; a null profile falls through to ProfileSelected.
            if (profile != null && ProfileHandleUtils.needsHandleCreation(profile)) {
                navigateTo.value = Event.NavigateToHandleCreationFlow
            } else {
                navigateTo.value = Event.ProfileSelected
            }
        } else {
            // Any non-succeeded status carries the Status itself so the UI can show the matching
            // error.
            navigateTo.value = Event.ShowError(status)
        }
    }

    sealed class Event {
        data object Loading : Event()
        data object ProfileSelected : Event()
        data object NavigateToHandleCreationFlow : Event()
        data class ShowError(val status: Status) : Event()
        data object Cancelled : Event()
    }
}
