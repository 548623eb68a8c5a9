/*
 * Selects a non-null id and a nullable publicIdentity, and inside that a nullable handle with its
 * nullable fullHandle string. The lists are built innermost first, fullHandle then handle then the
 * top level, because each initializer reads the list declared above it. selections returns the
 * top-level list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.e

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType
import com.netflix.nfgsdk.internal.graphql.data.type.isPlayingSameGame as PublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.SocialDao
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

public object PublicIdentitySelections {
  private val fullHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullHandle",
      type = StringType.type
    )
        .build()
  )

  /**
   * __typename is read on the publicIdentity object beside handle. No fragment is applied, so the
   * fields fetched do not depend on its runtime type.
   */
  private val handleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "handle",
      type = SocialDao.type
    )
        .selections(fullHandleSelections)
        .build()
  )

  private val publicIdentitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = IdType.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "publicIdentity",
      type = PublicIdentity.type
    )
        .selections(handleSelections)
        .build()
  )

  public val selections: List<CompiledSelection>
    get() = publicIdentitySelections
}
