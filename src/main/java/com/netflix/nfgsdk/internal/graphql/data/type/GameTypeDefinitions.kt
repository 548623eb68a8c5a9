/*
 * Groups the Game object type with the argument definitions its fields use, and exposes them
 * through companion accessors and the nested getMetric object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class GameTypeDefinitions {
  public companion object {
    /**
     * params and params2 are distinct objects that share the name "params"; callers tell them
     * apart only by the accessor that returns them, artworkArgument() or promoVideoArgument().
     */
    public val params: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("params").build()

    public val params2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("params").build()

    /**
     * context and context2 are likewise two separate definitions that share the name "context".
     */
    public val context: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("context").build()

    public val context2: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("context").build()

    public val taglineRequest: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("taglineRequest").build()

    /**
     * Game lists five implemented interfaces, each obtained from another type's accessor.
     */
    public val game: ObjectType = ObjectType.Builder("Game")
        .interfaces(listOf(BaseGameInterface.type(), Navigate.putMetric.putMetric(),
            EditProfile.CompositeMetrics.diff(), PromotableVideo.type(),
            UnifiedEntity.type))
        .build()
    fun type() = game
    fun artworkArgument() = params
    fun promoVideoArgument() = params2
  }
  object getMetric { fun getMetrics() = game; fun putMetric() = params }
}
