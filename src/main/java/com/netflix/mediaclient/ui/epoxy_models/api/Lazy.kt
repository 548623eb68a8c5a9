package com.netflix.mediaclient.ui.epoxy_models.api

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Returns a read-only property delegate for [initializer]. This initializer will be run lazily
 * one time.
 */
internal class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V): ReadOnlyProperty<T, V> {
    /**
     * This is a sentinel distinct from null, so a null result is cached too and the initializer
     * still runs only once.
     */
    private object EMPTY
    private var cachedValue: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V =
        if (cachedValue == EMPTY) {
            initializer(thisRef, property)
            .also { lazyValue -> cachedValue = lazyValue }
        } else {
            @Suppress("UNCHECKED_CAST")
            cachedValue as V
        }
}
