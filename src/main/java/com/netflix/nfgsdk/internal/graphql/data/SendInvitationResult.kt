/*
 * Models the outcome of sending a friend invitation as a __typename plus one nullable field per
 * possible result. The results are success, a duplicate invitation, an existing friendship, a
 * general send error, and the current or associated player reaching the friendship limit.
 */
package com.netflix.nfgsdk.internal.graphql.data

/**
 * Nothing in this class requires exactly one outcome field to be non-null, so a reader must allow
 * for all six being null.
 */
data class SendInvitationResult(
    val __typename: String,
    val onNGPFriendship_SendInvitationSuccess: SendInvitationSuccess?,
    val onNGPFriendship_DuplicateInvitationError: DuplicateInvitationError?,
    val onNGPFriendship_FriendshipAlreadyExistsError: FriendshipAlreadyExistsError?,
    val onNGPFriendship_SendInvitationError: SendInvitationError?,
    val onNGPFriendship_CurrentPlayerFriendshipLimitError: CurrentPlayerFriendshipLimitError?,
    val onNGPFriendship_AssociatedPlayerFriendshipLimitError: AssociatedFriendshipLimitError?,
) {
    /**
     * Prints every outcome field, including the null ones, under the NgpFriendship_sendInvitation
     * label.
     */
    override fun toString(): String =
        "NgpFriendship_sendInvitation(__typename=${__typename}, onNGPFriendship_SendInvitationSuccess=${onNGPFriendship_SendInvitationSuccess}" +
            ", onNGPFriendship_DuplicateInvitationError=${onNGPFriendship_DuplicateInvitationError}, onNGPFriendship_FriendshipAlreadyExistsError=" +
            "${onNGPFriendship_FriendshipAlreadyExistsError}, onNGPFriendship_SendInvitationError=${onNGPFriendship_SendInvitationError}" +
            ", onNGPFriendship_CurrentPlayerFriendshipLimitError=${onNGPFriendship_CurrentPlayerFriendshipLimitError}" +
            ", onNGPFriendship_AssociatedPlayerFriendshipLimitError=${onNGPFriendship_AssociatedPlayerFriendshipLimitError})"
}
