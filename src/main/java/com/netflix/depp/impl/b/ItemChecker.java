/*
 * Suspending check of an item against a lazy list's state, giving a Boolean.
 */
package com.netflix.depp.impl.b;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.coroutines.Continuation;

public interface ItemChecker {
  Object check(LazyListState lazyListState, Object obj, Continuation<? super Boolean> continuation);
}
