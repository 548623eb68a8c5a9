/*
 * Builds a session key from the caller's prefix, a dash and a random UUID.
 */
package com.netflix.mediaclient.ui

import java.util.UUID
import kotlin.jvm.JvmStatic

object NetflixActivitySessionKeyGenerator {
    @JvmStatic
    fun generate(
        prefix: String
    ): String {
        return "$prefix-${UUID.randomUUID()}"
    }
}
