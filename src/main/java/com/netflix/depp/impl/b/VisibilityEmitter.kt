/*
 * Calls onVisible with its key each time the collected flow emits a value equal to that key.
 */
package com.netflix.depp.impl.b

import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityEmitter<T>(
    private val key: T,
    private val onVisible: (T) -> Unit
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (key == value) {
            onVisible(key)
        }
    }

}
