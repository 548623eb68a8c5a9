/*
 * Pairs a current player's id with its blocks, printed as OnNGPCurrentPlayer.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class CurrentPlayerBlocks(
    val id: String,
    val blocks: List<CurrentPlayerBlock>,
) {
    override fun toString(): String = "OnNGPCurrentPlayer(id=${id}, blocks=${blocks})"
}
