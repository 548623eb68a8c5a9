/*
 * Registers object type PinotDefaultGamesSdkHomePage and its two interfaces; the second comes from
 * PinotSectionListPageDefinitions, not from a companion type field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class PinotDefaultGamesSdkHomePage {
  companion object {
    /**
     * OBJECT type corresponding to the GraphQL `PinotDefaultGamesSdkHomePage` type.
     */
    val type: ObjectType =
        ObjectType.Builder("PinotDefaultGamesSdkHomePage")
        .interfaces(listOf(Navigate.type, PinotSectionListPageDefinitions.pinotSectionListPageType))
        .build()
  }
}
