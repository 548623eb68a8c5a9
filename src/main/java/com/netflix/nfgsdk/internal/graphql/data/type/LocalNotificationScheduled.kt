/*
 * Holds the schema object type "NGPLeaderboard" and six argument definitions named first, first,
 * last, before, after and maxEntries, each built once when the companion initializes. Every
 * accessor only returns one of these stored instances, so several names lead to the same object:
 * isValid(), playerCentricEntriesArgument and topEntriesMaxEntries all yield maxEntries.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class LocalNotificationScheduled {
  public companion object CompositeMetrics {
    private val firstArg: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("first").build()

    /**
     * This is a separate instance that is also named "first"; set() returns it, while getMetric()
     * and moreEntriesFirst return firstArg, so the two are different objects.
     */
    private val secondFirstArg: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("first").build()

    private val lastArg: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("last").build()

    private val beforeArg: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("before").build()

    private val afterArg: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("after").build()

    private val maxEntries: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("maxEntries").build()

    val type: ObjectType = ObjectType.Builder("NGPLeaderboard").build()

    public fun getMetric(): CompiledArgumentDefinition = firstArg

    public fun set(): CompiledArgumentDefinition = secondFirstArg

    public fun CompositeMetrics(): CompiledArgumentDefinition = lastArg

    public fun putMetric(): CompiledArgumentDefinition = beforeArg

    public fun diff(): CompiledArgumentDefinition = afterArg

    public fun isValid(): CompiledArgumentDefinition = maxEntries

    public fun getMetrics(): ObjectType = type
    val playerCentricEntriesArgument get() = maxEntries
    val moreEntriesBeforeArgument get() = beforeArg
    val moreEntriesLastArgument get() = lastArg
    val topEntriesMaxEntries get() = maxEntries
    val moreEntriesAfter get() = afterArg
    val moreEntriesFirst get() = firstArg
    /**
     * beforeArgument(), putMetric() and moreEntriesBeforeArgument all return the same beforeArg
     * instance.
     */
    fun beforeArgument() = beforeArg
    fun lastArgument() = lastArg
  }
}
