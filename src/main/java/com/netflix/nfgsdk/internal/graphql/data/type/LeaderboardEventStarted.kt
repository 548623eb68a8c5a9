/*
 * Holds one "input" argument definition and one Apollo ObjectType named "NGPPlayer" that
 * implements Navigate.type. Both are built once when the companion loads and then exposed through
 * getters, properties and aliases.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class LeaderboardEventStarted {
  public companion object {
    /**
     * This is private, so getInputArgument() is the only outside access. It is a separate object
     * from the "input" definitions held elsewhere.
     */
    private val inputArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * Implements one interface; Navigate.type runs once, at companion initialization.
     */
    private val playerType: ObjectType = ObjectType.Builder("NGPPlayer").interfaces(listOf(Navigate.type)).build()

    public fun getInputArgument(): CompiledArgumentDefinition =
        LeaderboardEventStarted.inputArgument

    public fun getPlayerType(): ObjectType = LeaderboardEventStarted.playerType
    val objectType get() = playerType
    val type get() = playerType
    /**
     * The bare type here resolves to the property declared just above, not to this function, so
     * the call does not recurse.
     */
    fun type() = type
  }
  object getMetric { fun diff() = playerType }
}
