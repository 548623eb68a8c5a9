/*
 * Lists the fields Apollo reads from the ngpLogout mutation, whose result is a union of success
 * and failure. outcome selects __typename and one fragment per member, and only the fragment
 * matching the returned type name adds its fields. The mutation takes no arguments.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.NGPLogoutOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.StringType

/**
 * Root selections of the ngpLogout mutation: the outcome's __typename, the message of a success and
 * the reason of a failure.
 */
object NgpLogoutMutationSelections {
  /**
   * message is non-null, so a success without it fails to parse.
   */
  private val onSuccess: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledField.Builder(name = "message", type = StringType.type.notNull()).build()
  )

  /**
   * reason is a required string on a failure.
   */
  private val onFailure: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledField.Builder(name = "reason", type = StringType.type.notNull()).build()
  )

  private val outcome: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = StringType.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "NGPLogoutSuccess", possibleTypes = listOf("NGPLogoutSuccess"))
      .selections(onSuccess).build(),
    CompiledFragment.Builder(typeCondition = "NGPLogoutFailure", possibleTypes = listOf("NGPLogoutFailure"))
      .selections(onFailure).build()
  )

  /**
   * The root field itself is nullable, and root initialises last because it nests the lists above.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "ngpLogout", type = NGPLogoutOutcome.type).selections(outcome).build()
  )
}
