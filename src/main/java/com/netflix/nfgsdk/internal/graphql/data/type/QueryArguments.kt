/*
 * Holds name-only compiled argument definitions and the root Query object type. Each is created
 * once in the companion object, so every accessor hands back a shared instance. Many getters and
 * functions are aliases for those fields, and the nested getMetric object forwards to them too, so
 * a definition reached by any route is the identical object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * The class body itself declares nothing; the definitions live in the companion, so no instance is
 * needed to reach them.
 */
public class QueryArguments { public companion object {
  /**
   * Only the argument name is passed to each builder.
   */
  public val slotClientId: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("slotClientId").build()

  public val leaderboardName: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("leaderboardName").build()

  // Distinct definition that shares the argument name above
  public val secondLeaderboardName: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("leaderboardName").build()

  public val statDefinitionName: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("statDefinitionName").build()

  public val id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

  public val options: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("options").build()

  // Distinct definition that shares the argument name above
  public val secondOptions: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("options").build()

  public val videoIds: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("videoIds").build()

  public val gameIds: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("gameIds").build()

  public val params: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("params").build()

  public val customContext: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("customContext").build()

  public val url: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("url").build()

  public val handle: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("handle").build()

  public val userIds: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("userIds").build()

  public val playerIds: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("playerIds").build()

  public val input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

  /**
   * Root type; type(), type, compiledType() and rootType() each return this same instance.
   */
  public val query: ObjectType = ObjectType.Builder("Query").build()
  fun type() = query
  val type get() = query
  fun compiledType() = query
  fun rootType() = query
  /**
   * From here on, aliases return existing fields, so reference checks against the fields
   * themselves still match.
   */
  fun gameIdsArgument() = gameIds
  fun leaderboardNameArgument() = leaderboardName
  fun userIds() = userIds
  /**
   * Accessors naming previousOccurrence return secondLeaderboardName, and the other leaderboard
   * accessors return leaderboardName; both carry the argument name leaderboardName but are
   * distinct objects.
   */
  val previousOccurrenceLeaderboardNameArgument get() = secondLeaderboardName
  val ngpLeaderboardLeaderboardName get() = leaderboardName
  val __ngpLeaderboard_leaderboardName get() = leaderboardName
  val ngpLeaderboardArgument get() = leaderboardName
  val ngpLeaderboardPreviousOccurrenceLeaderboardName get() = secondLeaderboardName
  val __ngpLeaderboard_previousOccurrence_leaderboardName get() = secondLeaderboardName
  val ngpLeaderboardPreviousOccurrenceArgument get() = secondLeaderboardName
  val __ngpLinks_getLinkContext_url get() = url
  val videosArgument get() = videoIds
  val ngpInGameConfigArgument get() = customContext
  fun pinotSectionEdgeByIdArgument() = id
  public val slotName: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("slotName").build()
  public val aggregatedStatName: CompiledArgumentDefinition =
      CompiledArgumentDefinition.Builder("aggregatedStatName").build()
  }
  /**
   * Forwards to companion fields: setIsValid gives options, getMetrics gives videoIds, getMetric
   * gives leaderboardName, build gives input, equals gives params and getLatestDiff gives
   * playerIds; this equals() takes no argument, so it does not override Any.equals.
   */
  object getMetric { fun setIsValid() = options; fun getMetrics() = videoIds; fun getMetric() = leaderboardName
    fun build() = input; fun equals() = params; fun getLatestDiff() = playerIds }
}
