/*
 * Declares the GraphQL object type RevokePushConsentResponse for Apollo, with no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public class RevokePushConsentResponseType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("RevokePushConsentResponse").build()
  }
}
