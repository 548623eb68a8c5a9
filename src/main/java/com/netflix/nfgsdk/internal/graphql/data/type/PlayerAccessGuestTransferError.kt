/*
 * Builds an ObjectType with one interface, fetched through Navigate's nested putMetric accessor
 * when the companion first initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PlayerAccessGuestTransferError {
  companion object {
    val type: ObjectType = ObjectType.Builder("NGPPublicUser")
        .interfaces(listOf(Navigate.putMetric.putMetric()))
        .build()
  }
}
