/*
 * Builds the Apollo selection set for the ngpPlayerPrivacy_addPlayerBlock mutation, whose single
 * argument is bound to the operation variable input. The result is read by its __typename and one
 * fragment per possible type: the success type selects blockedId, and each of the three error
 * types selects description. Child lists are declared above their parents because object
 * properties initialize in order, and selections() returns the root.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as IdScalar
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.SocialBlockStatusUpdated
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as StringScalar

public object CpuMetricsCollector {
  private val blockedIdSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "blockedId",
      type = IdScalar.Companion.type()
    ).build()
  )

  /**
   * The three error lists have the same shape but are separate instances, so changing one error
   * type's fields leaves the others alone.
   */
  private val selfBlockErrorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = StringScalar.Companion.type()
    ).build()
  )

  private val duplicateBlockErrorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = StringScalar.Companion.type()
    ).build()
  )

  private val notFoundErrorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = StringScalar.Companion.type()
    ).build()
  )

  /**
   * __typename decides which fragment applies, since each fragment lists only its own type name as
   * a possible type.
   */
  private val addPlayerBlockResultSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringScalar.Companion.type().notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerPrivacy_AddPlayerBlockSuccess",
          possibleTypes = listOf("NGPPlayerPrivacy_AddPlayerBlockSuccess")
    ).selections(blockedIdSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerPrivacy_SelfPlayerBlockError",
          possibleTypes = listOf("NGPPlayerPrivacy_SelfPlayerBlockError")
    ).selections(selfBlockErrorSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerPrivacy_DuplicatePlayerBlockError",
          possibleTypes = listOf("NGPPlayerPrivacy_DuplicatePlayerBlockError")
    ).selections(duplicateBlockErrorSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError",
          possibleTypes = listOf("NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError")
    ).selections(notFoundErrorSelections).build()
  )

  /**
   * The result type is non-null, and callers must provide a variable named input, which
   * CompiledVariable refers to by name only.
   */
  private val addPlayerBlockSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ngpPlayerPrivacy_addPlayerBlock",
      type = SocialBlockStatusUpdated.Companion.type().notNull()
    ).arguments(listOf(CompiledArgument.Builder(
        JsonSerializer.Companion.addPlayerBlockArgument()
    ).value(CompiledVariable("input")).build())).selections(addPlayerBlockResultSelections).build()
  )

  /**
   * Returns the same list instance, built once when the object initializes.
   */
  @JvmStatic
  public fun selections(): List<CompiledSelection> = addPlayerBlockSelections
}
