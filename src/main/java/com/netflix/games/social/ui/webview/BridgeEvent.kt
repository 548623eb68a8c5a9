/*
 * Models the events a web bridge can report as a closed set. Events without data are singleton
 * objects whose equality is a plain type check; the two that carry data, an error code with its
 * type and an alert, are data classes. Because the class is sealed, a when over BridgeEvent can
 * cover every case without an else branch.
 */
package com.netflix.games.social.ui.webview

import com.netflix.games.social.ui.error.BridgeErrorType

sealed class BridgeEvent {
    object Idle : BridgeEvent() {
        override fun equals(other: Any?): Boolean = other is Idle

        override fun hashCode(): Int = 208682789

        override fun toString(): String = "CompositeMetrics"
    }

    /**
     * Two errors with the same code and type compare equal and hash alike.
     */
    data class Error(
        val errorCode: Int,
        val errorType: BridgeErrorType
    ) : BridgeEvent()

    object Closed : BridgeEvent() {
        override fun equals(other: Any?): Boolean = other is Closed

        override fun hashCode(): Int = -1977337912

        override fun toString(): String = "putMetric"
    }

    object Retry : BridgeEvent() {
        override fun equals(other: Any?): Boolean = other is Retry

        override fun hashCode(): Int = 422704235

        override fun toString(): String = "getMetric"
    }

    data class ShowAlert(val alertObject: WebViewAlert) : BridgeEvent()

    object Dismissed : BridgeEvent() {
        override fun equals(other: Any?): Boolean = other is Dismissed

        override fun hashCode(): Int = -1934913365

        override fun toString(): String = "toString"
    }
}
