package com.netflix.mediaclient.net.debug

/**
 * Returns the entry with the given value, or [NetDebugType.DEFAULT] when none matches.
 */
fun NetDebugType.Companion.fromValue(value: Int): NetDebugType {
    for (type in NetDebugType.values()) {
        if (type.value == value) {
            return type
        }
    }

    return NetDebugType.DEFAULT
}
