/*
 * Models the state of a tracked operation: idle, pending, succeeded with a value, or failed with
 * an Error.
 */
package com.netflix.games.social.ui

import com.netflix.games.Error

/**
 * Because T is covariant, Idle, Pending and Fail, typed with Nothing, fit any MetricResult<T>.
 */
public sealed interface MetricResult<out T> {
    public data object Idle : MetricResult<Nothing> {
        override fun toString(): String = "diff"
    }

    public data object Pending : MetricResult<Nothing> {
        override fun toString(): String = "set"
    }

    public data class Success<out T>(public val data: T) : MetricResult<T>
    public data class Fail(public val error: Error) : MetricResult<Nothing>
}
