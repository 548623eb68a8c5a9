/*
 * Wraps the current player's id and blocks together with the response's __typename, printed as
 * NgpCurrentPlayer.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class CurrentPlayerResult(
    val __typename: String,
    val onNGPCurrentPlayer: CurrentPlayerBlocks,
) {
    override fun toString(): String =
        "NgpCurrentPlayer(__typename=${__typename}, onNGPCurrentPlayer=${onNGPCurrentPlayer})"
}
