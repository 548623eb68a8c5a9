/*
 * Suspending emit of events, which collectors receive through a SharedFlow.
 */
package com.netflix.depp.impl.b;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

public interface EventSource {
  Object emit(Object obj, Continuation<? super Unit> continuation);

  SharedFlow<Object> events();
}
