/*
 * Models whether the realtime connection is open as a sealed pair of states, each carrying a flag.
 * Open defaults it to true and Close to false. Equality checks the subclass first, so Open(true)
 * never equals Close(true).
 */
package com.netflix.mediaclient.service.nrts.api

sealed class ConnectionState {
    class Open(@JvmField val isOpen: Boolean = true) : ConnectionState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Open) return false

            return isOpen == other.isOpen
        }

        override fun hashCode(): Int {
            return isOpen.hashCode()
        }

        override fun toString(): String {
            return "Open(isOpen=$isOpen)"
        }
    }

    class Close(@JvmField val isOpen: Boolean = false) : ConnectionState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Close) return false

            return isOpen == other.isOpen
        }

        override fun hashCode(): Int {
            return isOpen.hashCode()
        }

        override fun toString(): String {
            return "Close(isOpen=$isOpen)"
        }
    }
}
