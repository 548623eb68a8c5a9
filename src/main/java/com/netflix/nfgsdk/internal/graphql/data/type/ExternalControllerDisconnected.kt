/*
 * Holds the NGPProfileSwitchFailure object type, built once with no interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class ExternalControllerDisconnected {
  companion object {
    public val objectType: ObjectType = ObjectType.Builder("NGPProfileSwitchFailure").build()
  }
}
