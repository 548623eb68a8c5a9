package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.ui.api.SdkUiApi

internal class LoginPasswordFlow(
    @JvmField val profileState: ProfileState
) : suspend () -> Unit {

    override suspend fun invoke() {
        val api: SdkUiApi = profileState.uiApiProvider.provideSdkUiApi()
        api.completeLoginPasswordUIFlow()
    }
}
