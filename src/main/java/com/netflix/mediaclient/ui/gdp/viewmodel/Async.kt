/*
 * Models an asynchronous load as one of four states; invoke() returns whatever value the state
 * holds, or null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

/**
 * Represents asynchronous operation state.
 */
sealed class Async<out T>(private val value: T?) {
    open operator fun invoke(): T? = value

    object Uninitialized : Async<Nothing>(null)
    data class Loading<T>(private val value: T? = null) : Async<T>(value)
    data class Success<T>(private val value: T) : Async<T>(value) {
        /**
         * Narrows the return from T? to T, so a Success needs no null check.
         */
        override operator fun invoke(): T = value
    }
    data class Fail<T>(val error: Throwable, private val value: T? = null) : Async<T>(value)
}
