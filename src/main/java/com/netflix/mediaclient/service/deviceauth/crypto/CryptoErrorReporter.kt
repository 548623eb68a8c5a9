package com.netflix.mediaclient.service.deviceauth.crypto

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.error.source.ErrorSource

/** Reports DRM failures and maps crypto exceptions to a [Status] (CryptoErrorManager). */
interface CryptoErrorReporter {
    fun reportError(errorDetails: ErrorSource, code: StatusCode, error: Throwable?)

    fun toStatus(error: Throwable): Status
}
