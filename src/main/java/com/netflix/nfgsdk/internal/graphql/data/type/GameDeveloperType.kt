/*
 * Registers GameDeveloper as a GraphQL object type that declares no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class GameDeveloperType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("GameDeveloper").build()
  }
}
