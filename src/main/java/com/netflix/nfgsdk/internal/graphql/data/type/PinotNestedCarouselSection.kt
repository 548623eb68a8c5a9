/*
 * Describes the schema object PinotNestedCarouselSection for the Apollo runtime, which implements
 * three interfaces: Navigate, ErrorType and PinotEntityCollectionSection.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotNestedCarouselSection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PinotNestedCarouselSection").interfaces(listOf(Navigate.type, ErrorType.type, PinotEntityCollectionSection.type)).build()
  }
}
