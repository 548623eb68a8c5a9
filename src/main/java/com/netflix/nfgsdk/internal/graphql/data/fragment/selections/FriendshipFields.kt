/*
 * Selects a non-null friendship object and, inside it, only its non-null status field, so a
 * response must provide both levels.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AndroidWebViewPackageInfo
import com.netflix.nfgsdk.internal.graphql.data.type.ComplexOperation

public object FriendshipFields {
  /**
   * Must stay declared above selections, because object properties initialize in source order and
   * selections nests this list.
   */
  private val statusFields: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "status",
          type = ComplexOperation.type.notNull()
      ).build()
  )
  @JvmStatic
  public val selections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "friendship",
          type = AndroidWebViewPackageInfo.type.notNull()
      ).selections(statusFields).build()
  )
}
