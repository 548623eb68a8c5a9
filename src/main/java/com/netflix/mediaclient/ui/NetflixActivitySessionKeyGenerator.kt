package com.netflix.mediaclient.ui

import com.netflix.games.internal.SystemServices
import kotlin.jvm.JvmStatic

object NetflixActivitySessionKeyGenerator {
    @JvmStatic
    fun generate(
        prefix: String
    ): String {
        // The result has the form "<prefix>-<id>", for example prefix "auth" gives "auth-<id>".
        // Uniqueness comes from generateUniqueId.
        return "$prefix-${SystemServices.provider.generateUniqueId()}"
    }
}
