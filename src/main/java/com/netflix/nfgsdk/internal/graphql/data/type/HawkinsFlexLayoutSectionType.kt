/*
 * Describes the GraphQL object "AB74220_PinotHawkinsFlexLayoutSection" and declares no interfaces.
 * Reference returns the same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object HawkinsFlexLayoutSectionType {
  public val type: ObjectType = ObjectType.Builder("AB74220_PinotHawkinsFlexLayoutSection").build()

  public object Reference {
    public val type: ObjectType
      get() = HawkinsFlexLayoutSectionType.type
  }
}
