/*
 * Describes for Apollo a required block object whose status must be present and whose createdAt
 * may be null. init builds the inner status list first and nests it under block, and selections()
 * returns that one-field root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListFriendsEnd as Block
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceStart as BlockStatus
import com.netflix.nfgsdk.internal.graphql.data.type.DateTimeScalar as DateTime

/** Compiled selections for a block with its status and creation time. */
object BlockStatusFragment {
  private val statusFields: List<CompiledSelection>

  private val blockFields: List<CompiledSelection>

  init {
    statusFields = listOf(
      CompiledField.Builder(
        name = "status",
        type = BlockStatus.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "createdAt",
        type = DateTime.type
      ).build()
    )
    // statusFields is assigned just above because this builder reads it; block is non-null, so a
    // response with a null block does not fit this selection.
    blockFields = listOf(
      CompiledField.Builder(
        name = "block",
        type = Block.type.notNull()
      ).selections(BlockStatusFragment.statusFields).build()
    )
  }

  @JvmStatic
  public fun selections(): List<CompiledSelection> = BlockStatusFragment.blockFields
}
