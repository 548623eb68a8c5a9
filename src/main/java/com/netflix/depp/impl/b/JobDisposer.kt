/*
 * Cancels a wrapped coroutine Job when its Compose disposable effect is disposed.
 */
package com.netflix.depp.impl.b

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

internal class JobDisposer(private val job: Job): DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
