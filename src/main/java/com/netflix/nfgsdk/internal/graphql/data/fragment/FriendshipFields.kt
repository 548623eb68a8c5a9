/*
 * Fragment data carrying one friendship record whose only field is a ComplexOperation status.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.ComplexOperation

data class FriendshipFields(
  val friendship: Friendship,
) : Fragment.Data {
  data class Friendship(
    val status: ComplexOperation,
  )
}
