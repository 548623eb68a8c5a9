/*
 * Defines four singleton config events, each carrying a fixed event name given to the base
 * constructor. Each object overrides equals to accept any instance of its own type and returns a
 * fixed hashCode, so equality checks and hash lookups treat every instance of one event alike.
 */
package com.netflix.mediaclient.service.config

/**
 * The name string is the only state, and each subclass is an object, so matching on these events
 * needs no else branch.
 */
sealed class ConfigEvent(val name: String) {
    object Init : ConfigEvent("onInit") {
        override fun equals(other: Any?): Boolean = this === other || other is Init
        override fun hashCode(): Int = -1254348703
        override fun toString(): String = "putMetric"
    }

    object Login : ConfigEvent("onLogin") {
        override fun equals(other: Any?): Boolean = this === other || other is Login
        override fun hashCode(): Int = 916670820
        override fun toString(): String = "set"
    }

    object ProfileChange : ConfigEvent("onProfileChange") {
        override fun equals(other: Any?): Boolean = this === other || other is ProfileChange
        override fun hashCode(): Int = 841618868
        override fun toString(): String = "CompositeMetrics"
    }

    object Foreground : ConfigEvent("onForeground") {
        override fun equals(other: Any?): Boolean = this === other || other is Foreground
        override fun hashCode(): Int = -1752493016
        override fun toString(): String = "getMetric"
    }
}
