/*
 * Hands a status to the SDK UI so it can finish the game limit exceeded flow. The work runs in a
 * coroutine launched on the caller's scope, so complete returns before the UI call happens. Inside
 * that coroutine, complete gets a PlatformClientContext from a static method invoked with the
 * scope, then calls uiApi on that context.
 */
package com.netflix.nfgsdk.internal.game

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.reflection.ReflectionCache
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object GameLimitExceededFlow {

    // Runs [block] in a new coroutine of [scope].
    fun launchBlock(scope: CoroutineScope, block: suspend () -> Unit) {
        scope.launch { block() }
    }

    // Completes the SDK UI's game limit exceeded flow with [status].
    fun complete(scope: CoroutineScope, status: Status) {
        launchBlock(scope) {
            // The platform context is obtained through a reflectively resolved static getter.
            val context: PlatformClientContext = try {
                // The cached Method is used when present; otherwise the findMethod result is used.
                // Either is cast to Method and invoked with a null receiver and the scope as its
                // only argument.
                val cached = ReflectionCache.getCached(280958600)
                ((cached ?: ReflectionCache.findMethod(
                    (View.resolveSize(0, 0) + 3269).toChar(),
                    42 - MotionEvent.axisFromString(""),
                    309 - TextUtils.getTrimmedLength(""),
                    581666573,
                    false,
                    "getMetric",
                    arrayOf<Class<*>>(
                        ReflectionCache.findClass(
                            (3269 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 43,
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 309,
                        ) as Class<*>
                    ),
                )) as Method).invoke(null, scope) as PlatformClientContext
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions from the target in InvocationTargetException, so
                // the underlying cause is rethrown when there is one. The exception ends the
                // coroutine before the UI call.
                throw e.cause ?: e
            }
            context.uiApi.completeOnGameLimitExceededFlow(status)
        }
    }
}
