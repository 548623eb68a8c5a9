/*
 * Declares the Apollo object type PageInfo, built with no interfaces or fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class RenderNavigationLevel {
  companion object {
    val type: ObjectType = ObjectType.Builder("PageInfo")
      .build()
  }
}
