/*
 * Holds the kids billboard image state as a StateFlow of Async values and fetches it as soon as
 * the model is built. Each fetch publishes Loading, then calls the repository in viewModelScope
 * and publishes Success or Fail. A companion flag shared by every instance can replace a
 * successful result with the bundled asset URL and fixed tracking info. defaultBillboardUrl
 * exposes that same asset path to callers.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.mediaclient.ui.auth.welcome.KidsImageUrlData
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo
import com.netflix.mediaclient.ui.auth.welcome.WelcomeRepository
import com.netflix.mediaclient.ui.gdp.viewmodel.Async

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Loads the billboard image data shown on the kids welcome screen.
 */
class KidsWelcomeViewModel(
    private val repository: WelcomeRepository,
) : ViewModel() {

    private val mutableKidsImageData = MutableStateFlow<Async<KidsImageUrlData>>(Async.Uninitialized)
    /**
     * Read-only view for observers; only this class writes the mutable flow.
     */
    val kidsImageData: StateFlow<Async<KidsImageUrlData>> = mutableKidsImageData

    init {
        fetchKidsImageUrl()
    }

    fun fetchKidsImageUrl() {
        // Set synchronously before launching, so a repeat call shows Loading at once even while an
        // earlier fetch is still running.
        mutableKidsImageData.value = Async.Loading()
        viewModelScope.launch {
            // Any exception thrown by the repository call is caught here and turned into the
            // failure branch.
            runCatching {
                repository.fetchKidsImageUrl()
            }.onSuccess { res ->
                if (imageLoadSuccessOverride) {
                    // Use fixed test data when the override is set
                    mutableKidsImageData.value = Async.Success(
                        KidsImageUrlData(
                            defaultImageUrl,
                            WelcomeBillboardTrackingInfo(
                                "game",
                                "nmLanding",
                                "imageKey",
                                "234",
                                "Game:1233",
                                "requestId"
                            )
                        )
                    )
                } else {
                    // Without the override, the repository result is published unchanged.
                    mutableKidsImageData.value = Async.Success(res)
                }
            }.onFailure {
                // Observers receive a new Exception with no message, not the error the repository
                // threw.
                mutableKidsImageData.value = Async.Fail(Exception())
            }
        }
    }

    val defaultBillboardUrl: String
        get() = defaultImageUrl

    companion object {
        const val defaultImageUrl = "file:///android_asset/welcome_screen_billboard.gif"

        /**
         * Mutable and process-wide, and read only on the success path, so a failed fetch still
         * yields Fail while it is set.
         */
        var imageLoadSuccessOverride = false
    }
}
