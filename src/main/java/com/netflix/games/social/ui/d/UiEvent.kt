/*
 * Defines a closed set of UI events: seven singleton signals, an Error carrying a code and an
 * ErrorType, and ShowAlert wrapping a WebViewAlert. Because the class is sealed, a when over
 * UiEvent can cover every case without an else branch. Each singleton overrides toString with a
 * fixed string, so logs show that string rather than the object's name.
 */
package com.netflix.games.social.ui.d

import com.netflix.cl.model.game.ErrorType
import com.netflix.games.social.ui.webview.WebViewAlert

sealed class UiEvent {

    /**
     * equals accepts identity or any instance of the same type, and the fixed hashCode keeps equal
     * objects hashing alike; the other singletons repeat this pattern.
     */
    object Done : UiEvent() {

        override fun equals(other: Any?) = this === other || other is Done

        override fun hashCode() = -314956383

        override fun toString() = "isValid"
    }

    object Save : UiEvent() {

        override fun equals(other: Any?) = this === other || other is Save

        override fun hashCode() = -2084371041

        override fun toString() = "putMetric"
    }

    object Load : UiEvent() {

        override fun equals(other: Any?) = this === other || other is Load

        override fun hashCode() = -376726091

        override fun toString() = "getMetrics"
    }

    object Refresh : UiEvent() {

        override fun equals(other: Any?) = this === other || other is Refresh

        override fun hashCode() = 1904375083

        override fun toString() = "CompositeMetrics"
    }

    object Dismiss : UiEvent() {

        override fun equals(other: Any?) = this === other || other is Dismiss

        override fun hashCode() = -864713401

        override fun toString() = "equals"
    }

    object Retry : UiEvent() {

        override fun equals(other: Any?) = this === other || other is Retry

        override fun hashCode() = -678155246

        override fun toString() = "getMetric"
    }

    object Reset : UiEvent() {

        override fun equals(other: Any?) = this === other || other is Reset

        override fun hashCode() = 1196146459

        override fun toString() = "diff"
    }

    /** Generic Error Event */
    data class Error(val errorCode: Int, val errorType: ErrorType) : UiEvent()

    /** Shows the given web view alert */
    data class ShowAlert(val alertObject: WebViewAlert) : UiEvent() {

        companion object {

            /**
             * Being const in the companion, it is read as UiEvent.ShowAlert.PRIORITY without
             * creating an event.
             */
            const val PRIORITY = 8
        }
    }
}
