/*
 * Describes the GraphQL object type PinotGamesEducationBillboardEntityTreatment, which implements
 * six interfaces taken from other companions.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class leaveBreadcrumb {
  public companion object diff {
    /**
     * Each interface is read when the companion initializes, in the listed order.
     */
    private val type: ObjectType = ObjectType.Builder("PinotGamesEducationBillboardEntityTreatment").interfaces(listOf(
        FriendshipStatus.diff.diff(), CloudSaveRequestStatus.CompositeMetrics.getMetric(),
        GamePlayerList.diff.set(), PlayerIdentityServiceStatus.putMetric.putMetric(),
        ContextualEvidenceContainerType.type, SharingApi.diff.diff())).build()

    @JvmStatic
    public fun set(): ObjectType = type

    /**
     * Forwards to the static set(), so both accessors return the same instance.
     */
    public fun CompositeMetrics(): ObjectType = set()
  }
}
