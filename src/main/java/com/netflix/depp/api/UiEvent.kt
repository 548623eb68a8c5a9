/*
 * Pairs the server element an event concerns with its kind, taken from the user or the system
 * event enum.
 */
package com.netflix.depp.api

import com.apollographql.apollo.api.Fragment

data class UiEvent<T : Fragment.Data, U : ServerElement<T>, R : Enum<*>>(
    val target: U,
    val eventType: R
) {
    enum class UserEventType {
        Click,
        Play
    }

    enum class SystemEventType {
        ScrollToEnd,
        Impression
    }
}
