package com.netflix.games.social.ui

/** Where a request of a social screen stands: not sent, on its way, answered, or failed with [errorCode]. */
sealed interface RequestState<out T> {
    object Idle : RequestState<Nothing>

    object Loading : RequestState<Nothing>

    data class Success<T>(val data: T) : RequestState<T>

    data class Failure(val errorCode: Int?) : RequestState<Nothing>
}
