/*
 * Suspending check that completes with a Boolean saying whether access is allowed.
 */
package com.netflix.games.d;

import kotlin.coroutines.Continuation;

public interface Eligibility {
    Object isAllowed(Continuation<? super Boolean> continuation);
}
