/*
 * Coroutine exception handler that logs the message of an uncaught failure under the agent's log
 * tag.
 */
package com.netflix.games.social.ui.agent

import com.netflix.mediaclient.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * CoroutineExceptionHandler.Key is the only value this parameter can take, so the element fills a
 * context's handler slot.
 */
class SocialUiExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only the message is logged, and the exception is not rethrown.
        Log.error("nf_socialUiAgentImpl", "SocialUiAgent Failed", exception.message)
    }
}
