/*
 * Builds the static Apollo compiled selection tree for an `ngpPlayer` field looked up by the
 * `handle` variable, and getMetric hands that tree out. The lists are declared leaf-first, because
 * object properties initialize top to bottom and a list that referenced a later property would
 * capture null. The tree branches on the returned `__typename`. An NGPPlayer result merges five
 * imported fragment selection sets. The two error types each read playerId and the `value` of a
 * localized description.
 */
package com.netflix.nfgsdk.internal.graphql.data.d

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PresenceSelections as CpuMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.BlockStatusFragment as getMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.FriendshipFields as hashCode
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.reset
import com.netflix.nfgsdk.internal.graphql.data.fragment.e.rewind
import com.netflix.nfgsdk.internal.graphql.data.type.ErrorDetails
import com.netflix.nfgsdk.internal.graphql.data.type.SocialActionSelected
import com.netflix.nfgsdk.internal.graphql.data.type.StringType as flushPriorityEvent
import com.netflix.nfgsdk.internal.graphql.data.type.IdType as getAllSnapshotsToSend
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as showBlockPlayerModal

public object readFieldAsS {
  /**
   * All five fragments share the NGPPlayer type condition, so every imported selection set applies
   * together whenever the result is an NGPPlayer. The leading `__typename` lets the response
   * parser check that condition.
   */
  private val playerFragmentSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", flushPriorityEvent.putMetric.putMetric().notNull())
        .build(),
    CompiledFragment.Builder("NGPPlayer", listOf(
          "NGPPlayer",
        ))
        .selections(reset.diff())
        .build(),
    CompiledFragment.Builder("NGPPlayer", listOf(
          "NGPPlayer",
        ))
        .selections(CpuMetricsCollectorInitializer.selections())
        .build(),
    CompiledFragment.Builder("NGPPlayer", listOf(
          "NGPPlayer",
        ))
        .selections(hashCode.selections)
        .build(),
    CompiledFragment.Builder("NGPPlayer", listOf(
          "NGPPlayer",
        ))
        .selections(rewind.getMetric())
        .build(),
    CompiledFragment.Builder("NGPPlayer", listOf(
          "NGPPlayer",
        ))
        .selections(getMetrics.selections())
        .build()
  )

  /**
   * Nullable `value` read inside localizedDescription for the not-found error. It has the same
   * content as valueOnlySelections but is a separate list.
   */
  private val valueSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("value", flushPriorityEvent.putMetric.putMetric())
        .build()
  )

  /**
   * Not-found error shape: `__typename` and playerId are wrapped with notNull, while
   * localizedDescription stays nullable and nests valueSelections.
   */
  private val errorSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", flushPriorityEvent.putMetric.putMetric().notNull())
        .build(),
    CompiledField.Builder("playerId", getAllSnapshotsToSend.putMetric.set().notNull())
        .build(),
    CompiledField.Builder("localizedDescription", ErrorDetails.CompositeMetrics.diff())
        .selections(valueSelections)
        .build()
  )

  private val valueOnlySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("value", flushPriorityEvent.putMetric.putMetric())
        .build()
  )

  /**
   * Same shape as errorSelections, used for the NGPPlayerLookupError branch.
   */
  private val errorSelectionsWithValue: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", flushPriorityEvent.putMetric.putMetric().notNull())
        .build(),
    CompiledField.Builder("playerId", getAllSnapshotsToSend.putMetric.set().notNull())
        .build(),
    CompiledField.Builder("localizedDescription", ErrorDetails.CompositeMetrics.diff())
        .selections(valueOnlySelections)
        .build()
  )

  /**
   * Only fragments whose type condition matches the response `__typename` contribute fields. For
   * example, a result typed NGPPlayerNotFoundError yields `__typename`, playerId and
   * localizedDescription.value, and none of the NGPPlayer fragment fields.
   */
  private val ngpPlayerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", flushPriorityEvent.putMetric.putMetric().notNull())
        .build(),
    CompiledFragment.Builder("NGPPlayer", listOf(
          "NGPPlayer",
        ))
        .selections(playerFragmentSelections)
        .build(),
    CompiledFragment.Builder("NGPPlayerNotFoundError", listOf(
          "NGPPlayerNotFoundError",
        ))
        .selections(errorSelections)
        .build(),
    CompiledFragment.Builder("NGPPlayerLookupError", listOf(
          "NGPPlayerLookupError",
        ))
        .selections(errorSelectionsWithValue)
        .build()
  )

  /**
   * The argument is a CompiledVariable, so the handle is resolved from the operation's variables
   * at execution time. The field type has no notNull, so a null player is allowed.
   */
  private val ngpPlayerField: List<CompiledSelection> = listOf(
    CompiledField.Builder("ngpPlayer", SocialActionSelected.putMetric.putMetric())
        .arguments(listOf(
          CompiledArgument.Builder(
              showBlockPlayerModal.getMetric.build()
              )
              .value(CompiledVariable("handle"))
              .build()
        ))
        .selections(ngpPlayerSelections)
        .build()
  )

  /**
   * Returns the same list instance on every call, so all callers share one tree.
   */
  @JvmStatic
  public fun getMetric(): List<CompiledSelection> = ngpPlayerField
}
