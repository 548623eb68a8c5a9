/*
 * Wraps a mutable string-keyed map so that each suspending read or write runs while holding one
 * coroutine Mutex, letting coroutines share the entries one at a time.
 */
package com.netflix.nfgsdk.internal.cloudsave.queue.db

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutexMap {
    private val metrics = mutableMapOf<String, Any?>()
    private val mutex = Mutex()

    suspend fun keys(): Set<String> {
        return mutex.withLock {
            // The keys are copied while locked, so callers can iterate the copy after the lock is
            // released.
            metrics.keys.toSet()
        }
    }

    /**
     * A null key finds nothing, because put only accepts non-null keys.
     */
    suspend fun get(key: String?): Any? {
        return mutex.withLock {
            metrics[key]
        }
    }

    suspend fun put(key: String, value: Any?) {
        mutex.withLock {
            metrics[key] = value
        }
    }

    suspend fun find(key: String?): Any? {
        return mutex.withLock {
            metrics[key]
        }
    }

    suspend fun remove(key: String?): Any? {
        return mutex.withLock {
            metrics.remove(key)
        }
    }

    suspend fun size(): Int {
        return mutex.withLock {
            metrics.size
        }
    }

    fun clear() {
        // Not suspending, so the map is cleared without taking the mutex
        metrics.clear()
    }
}
