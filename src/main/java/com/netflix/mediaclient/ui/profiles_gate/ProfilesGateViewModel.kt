/*
 * Profile data and navigation flow from a repository through this view model to the screen: each
 * action calls the repository on the IO dispatcher, then switches to the main dispatcher to
 * publish the result. Profile lists reach observers through profiles, while navigation outcomes go
 * out as Event values on navigateTo. A refresh re-runs the fetch only when the repository reports
 * success. Selecting a profile that has no PIN lock also posts ShowLoading alongside the request.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.user.ProfileHandleUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dispatchers default to IO and Main but can be passed in, which changes where repository
 * calls and result handling run.
 */
class ProfilesGateViewModel(
    private val profilesGateRepository: ProfilesGateRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

) : ViewModel() {
    private var userStatusListener: UserStatusListener? = null
    val navigateTo: SingleLiveEvent<Event> = SingleLiveEvent()
    /**
     * Only this class writes the list; observers get the read-only view through profiles.
     */
    private val profilesData = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>>
        get() = profilesData

    fun fetchProfilesList() {
        viewModelScope.launch(ioDispatcher) {
            val data = profilesGateRepository.getProfilesList()
            withContext(mainDispatcher) {
                val error  =data.status
                val profilesList = data.profileList
                // Only NOT_INITIALIZED becomes an error event; a null or any other status falls
                // through and still posts the filtered list, so three profiles with one kids
                // profile post two.
                if (error != null && CommonStatus.NOT_INITIALIZED == error) {
                    navigateTo.postValue(Event.ShowError(error, null))
                } else {
                    // Kids profiles are left out of the gate
                    profilesList.filter { !it.isKidsProfile }.also { profilesData.postValue(it) }
                }
            }
        }
    }

    fun logout() {
        viewModelScope.launch(ioDispatcher) {
            val status = profilesGateRepository.logout()
            withContext(mainDispatcher) {
                if (CommonStatus.NOT_INITIALIZED == status) {
                    // The error event carries status.message as its message.
                    navigateTo.postValue(Event.ShowError(status, status.message))
                } else {
                    // Every status other than NOT_INITIALIZED posts ProfileSelected.
                    navigateTo.postValue(Event.ProfileSelected)
                }
            }
        }
    }

    /**
     * Coroutines started in viewModelScope are cancelled by the framework when the view model is
     * cleared, so nothing extra is released here.
     */
    override fun onCleared() {
        super.onCleared()
    }

    fun refreshProfilesList() {
        viewModelScope.launch(ioDispatcher) {
            val status = profilesGateRepository.refreshProfiles()
            withContext(mainDispatcher) {
                if (status.isSucceeded) {
                    // The fetch launches its own coroutine and makes a second repository call; a
                    // failed refresh leaves the current list as it is.
                    fetchProfilesList()
                }
            }
        }
    }

    fun selectProfile(profile: UserProfile) {
        // A PIN-locked profile never reaches the repository here and gets no ShowLoading, because
        // this branch returns first.
        if (profile.isProfilePinLocked) {
            navigateTo.postValue(Event.ShowPinDialog(profile))
            return
        }
        viewModelScope.launch(ioDispatcher) {
            val result =
                profilesGateRepository.selectProfile(profile.profileGuid, "")
            withContext(mainDispatcher) {
                val status = result.status
                val updatedProfile = result.profile
                val localizedMessage = result.localizedMessage
                if (status.isSucceeded) {
                    // The handle flow is chosen only when an updated profile came back and passes
                    // the handle check; any other success goes to ProfileSelected.
                    if (updatedProfile != null && ProfileHandleUtils.needsHandleCreation(updatedProfile)) {
                        navigateTo.postValue(Event.NavigateToHandleFlow)
                    } else {
                        navigateTo.postValue(Event.ProfileSelected)
                    }
                } else {
                    // A failed selection passes the repository's localized message through to the
                    // error event.
                    navigateTo.postValue(Event.ShowError(status, localizedMessage))
                }
            }
        }
        // Posted from the calling thread after the request coroutine has been launched.
        navigateTo.postValue(Event.ShowLoading)
    }

    companion object {}

    /**
     * Screen outcomes the view model can post; ShowError carries the status together with a
     * message that may be null.
     */
    sealed class Event {
        data object ProfileSelected : Event()
        data object NavigateToHandleFlow : Event()
        data class ShowError(val status: Status, val localizedMessage: String?) : Event()
        data object Close : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        data object ShowLoading : Event()
    }
}
