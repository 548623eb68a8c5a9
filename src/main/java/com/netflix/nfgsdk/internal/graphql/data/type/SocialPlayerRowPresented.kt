/*
 * Wraps one player ID; the data class supplies equality and hashing from it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class SocialPlayerRowPresented(
    val playerId: String,
) {
    override fun toString(): String = "NGPPlayerPrivacy_RemovePlayerBlockInput(playerId=$playerId)"
}
