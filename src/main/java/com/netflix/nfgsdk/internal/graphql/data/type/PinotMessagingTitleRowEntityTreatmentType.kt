/*
 * Describes the PinotMessagingTitleRowEntityTreatment object type, which has two interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotMessagingTitleRowEntityTreatmentType {
	companion object {
			/**
			 * Its two interfaces also appear in the other entity treatment types here. The built
			 * type is shared by both accessors.
			 */
			private val type: ObjectType = ObjectType.Builder("PinotMessagingTitleRowEntityTreatment")
          .interfaces(listOf(CloudSaveRequestStatus.CompositeMetrics.getMetric(), SharingApi.diff.diff()))
          .build()

			fun type(): ObjectType = type

			fun objectType(): ObjectType = type()
	}
}
