/*
 * View model for a sign-up screen that shows a URL the user can copy or open. When no copy-link
 * data is passed in, it loads that data from the auth repository and publishes it through a state
 * flow, along with a loading flag. A separate coroutine repeatedly requests an auto-login token
 * and turns it into the URL held in copyUrl, or uses the root URL if the request fails. Click
 * handlers and refreshProfile send one-shot events on a shared flow for the UI to act on.
 */
package com.netflix.mediaclient.ui.sign_up

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserType
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.util.WebSetup
import com.netflix.nfgsdk.internal.graphql.data.type.TokenScope.ANDROID_SIGNUP_VIA_SMS_OR_IN_APP_LINK
import com.netflix.nfgsdk.internal.graphql.data.type.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.autologin.ResultStatus as AutoLoginStatus
import com.netflix.nfgsdk.internal.autologin.request.AutoLoginTokenRequest as AutoLoginTokenCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SignUpCopyUrlViewModel(
    app: Application,
    private val authRepository: AuthRepository,
    private val userAgent: UserAgent?,
    private val sdkConfig: SdkConfigAgent?,
    copyLink: CopyLinkData?
) : AndroidViewModel(app) {

    private val _copyLinkUiModel = MutableStateFlow(copyLink.toUiModel())
    internal val uiModel = _copyLinkUiModel.asStateFlow()

    private val _loading = MutableStateFlow(false)
    internal val loadingUiModel = _loading.asStateFlow()

    val canFollowLinks: Boolean
        get() = sdkConfig?.deepLinkInput == DeepLinkInput.WEBVIEW
    /**
     * True for both COPY and WEBVIEW input. A null sdkConfig makes this and the other config-based
     * flags false.
     */
    val canCopyUrl: Boolean
        get() = sdkConfig?.deepLinkInput == DeepLinkInput.COPY || canFollowLinks
    val isFreeTrial: Boolean
        get() = sdkConfig?.gameTrialStatus == NGP_GameTrialStatus.ACTIVE
    val isMember: Boolean
        get() = UserType.isMember(userAgent?.userType)

    /**
     * Stays null until the first fetchToken finishes, and only fetchToken writes it, on the main
     * dispatcher.
     */
    internal val _copyUrl = MutableStateFlow<String?>(null)

    val copyUrl: StateFlow<String?> = _copyUrl.asStateFlow()

    /**
     * The buffer slot lets tryEmit succeed without suspending. Events are delivered once to
     * current collectors and are not replayed to a collector that subscribes later.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    internal val events: SharedFlow<Event> = _events.asSharedFlow()

    init {
        // The loading flag is raised only when the repository has to be queried; supplied data is
        // shown at once.
        if (copyLink == null) {
            _loading.update { true }
            viewModelScope.launch(Dispatchers.IO) {
                // Safe calls stop at the first null, and that null is then passed to toData.
                val link = authRepository.signupRegisteredGuest2Member().flowState?.mode?.modeFields?.copyLinkMode.toData().toUiModel()
                // Both flows are written on the main dispatcher, so the model and the loading flag
                // change together.
                withContext(Dispatchers.Main) {
                    _copyLinkUiModel.value = link
                    _loading.update { false }
                }
            }
        }
        // Keeps the auto-login token fresh while the scope is active
        viewModelScope.launch {
            if (!isActive) return@launch
            fetchToken()
            // Runs until viewModelScope is cancelled. Cancellation also ends a pending delay, so
            // the isActive checks only cover the gaps between suspensions.
            while (true) {
                Log.d("nf_copy_url", "Refreshed token")
                delay(refreshDelayMs)
                if (!isActive) return@launch
                fetchToken()
            }
        }
    }

    fun onDoItLaterClick() {
        _events.tryEmit(Event.DoItLaterClick)
    }

    fun onLinkClicked() {
        if (!canFollowLinks) return
        // Emits nothing while no URL has been computed yet.
        _events.tryEmit(Event.OpenLink(copyUrl.value ?: return))
    }

    fun onSignOutClick() {
        _events.tryEmit(Event.SignOutClick)
    }

    /**
     * Emits MemberRegistered only when the refreshed user type counts as a member. It uses the
     * suspending emit, so it can wait for buffer space where tryEmit would drop the event.
     */
    suspend fun refreshProfile() {
        withContext(Dispatchers.IO) {
            // If this block returns null, for example when userAgent is null, the following ?.let
            // gives null and isMember(null) decides.
            userAgent?.refreshProfiles(false)
        }?.let { userAgent?.userType }
            .let {
                if (!UserType.isMember(it)) return
                withContext(Dispatchers.Main) {
                    _events.emit(Event.MemberRegistered)
                }
            }
    }

    private fun computeUrl(token: String): String {
        return token.run { WebSetup.getUrl(
            url = WebSetup.rootUrl(
                getApplication<Application>()
            ),
            nfToken = this,
            inApp = false,
        )
        }
    }

    private suspend fun createAutoLoginToken(userAgent: UserAgent?) =
        userAgent?.run {
            // A null agent yields status Unknown with a null token, which fetchToken handles as a
            // failure.
            AutoLoginTokenCreator(userAgent, ANDROID_SIGNUP_VIA_SMS_OR_IN_APP_LINK).execute()
        } ?: AutoLoginTokenCreator.Result(AutoLoginStatus.Unknown, null)

    private suspend fun fetchToken() {
        withContext(Dispatchers.IO) {
            // Uses the agent returned by waitForAgent, not the constructor's userAgent.
            val userAgent = NetflixPlatformProvider.waitForAgent(UserAgent::class.java)
            val autoLogin = createAutoLoginToken(userAgent)
            withContext(Dispatchers.Main) {
                _copyUrl.update {
                    val token = autoLogin.token
                    // For example, status Ok with a blank token still takes the fallback root URL.
                    if (autoLogin.status == AutoLoginStatus.Ok && !token.isNullOrBlank()) {
                        computeUrl(token)
                    } else {
                        Log.d(
                            "nf_copy_url",
                            "Failed to create auto login token: ${autoLogin.status} using fallback."
                        )
                        WebSetup.rootUrl(getApplication<Application>())
                    }
                }
            }
        }
    }
}
