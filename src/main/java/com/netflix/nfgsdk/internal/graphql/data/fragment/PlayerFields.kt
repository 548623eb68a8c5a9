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
     * __typename says which inline fragment applies. Each fragment field is null unless the
     * response matched it.
     */
    data class ProfileIcon(
        val __typename: String,
        val onNGPPlayer_ProfileIcon: OnNGPPlayer_ProfileIcon?,
        val onNGPPlayer_ProfileIconUnavailableError: OnNGPPlayer_ProfileIconUnavailableError?,
    )

    /**
     * url is non-null but untyped.
     */
    data class OnNGPPlayer_ProfileIcon(val url: Any)

    data class OnNGPPlayer_ProfileIconUnavailableError(
        val message: String,
    )
}
