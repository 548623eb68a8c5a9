package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class LeaderboardEventStarted {
  public companion object {
    /**
     * Same name as JsonSerializer's "input" arguments, yet a separate instance.
     */
    private val inputArgument: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    /**
     * Implements one interface; Navigate.getType() runs once, at companion initialization.
     */
    private val playerType: ObjectType = ObjectType.Builder("NGPPlayer").interfaces(listOf(Navigate.getType())).build()

    public fun getInputArgument(): CompiledArgumentDefinition =
        LeaderboardEventStarted.inputArgument

    public fun getPlayerType(): ObjectType = LeaderboardEventStarted.playerType
    val objectType get() = inputArgument
    val type get() = inputArgument
  }
  object getMetric { fun diff() = inputArgument }
}
