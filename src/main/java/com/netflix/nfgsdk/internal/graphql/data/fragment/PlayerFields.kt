/*
 * Holds the player fragment's data: an id plus an optional public identity and profile icon, each
 * nested as its own data class.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class PlayerFields(
    val id: String,
    val publicIdentity: PublicIdentity?,
    val profileIcon: ProfileIcon?,
) : Fragment.Data {
    data class PublicIdentity(val handle: Handle?)

    data class Handle(val fullHandle: String?)

    /**
     * Has one nullable field per typed branch, chosen by __typename: either a usable icon URL or
     * an unavailable-error text.
     */
    data class ProfileIcon(
        val __typename: String,
        val onProfileIcon: OnProfileIcon?,
        val onProfileIconUnavailableError: OnProfileIconUnavailableError?,
    )

    data class OnProfileIcon(val url: Any)

    data class OnProfileIconUnavailableError(
        val errorText: String,
    )
}
