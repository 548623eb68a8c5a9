/*
 * Holds an associated player's optional friendship limit error description, printed under its
 * GraphQL label.
 */
package com.netflix.nfgsdk.internal.graphql.data

data class AssociatedFriendshipLimitError(
    val description: String?,
) {
    override fun toString(): String =
        "OnNGPFriendship_AssociatedPlayerFriendshipLimitError(description=${description})"
}
