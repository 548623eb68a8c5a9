/*
 * Builds the SSOTokenNotRenewed type descriptor once, with no interfaces, and returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

public object TokenNotRenewed {
  private val type: ObjectType = ObjectType.Builder("SSOTokenNotRenewed").build()

  public fun objectType(): ObjectType = type
}
