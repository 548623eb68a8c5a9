/*
 * Declares PinotTextWithChevronButton as a GraphQL object type with no interfaces attached.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class PinotTextWithChevronButtonType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PinotTextWithChevronButton").build()
  }
}
