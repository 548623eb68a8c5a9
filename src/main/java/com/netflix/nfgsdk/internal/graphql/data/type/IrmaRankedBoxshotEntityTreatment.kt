/*
 * Describes the GraphQL object type IrmaRankedBoxshotEntityTreatment for Apollo, with four
 * interfaces resolved when the companion first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class IrmaRankedBoxshotEntityTreatment {
    companion object {
        /**
         * The entries keep the order of the list literal, and each one is read from another type's
         * member while this value is built.
         */
        private val objectType: ObjectType =
                ObjectType.Builder("IrmaRankedBoxshotEntityTreatment")
                .interfaces(listOf(PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(), CloudSaveRequestStatus.CompositeMetrics.getMetric())).build()

        fun type(): ObjectType {
            return objectType
        }
    }
}
