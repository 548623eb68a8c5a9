/*
 * Adapts a suspending no-argument block to a scope-taking function. The scope argument is ignored,
 * and invoking it just runs the block.
 */
package com.netflix.mediaclient.service.user

import kotlinx.coroutines.CoroutineScope

internal class RunInScopeLambda(
    @JvmField val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
