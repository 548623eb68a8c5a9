/*
 * Builds the selection tree for growthPlayerSupportUrl. The top field takes two arguments bound to
 * the contextInput and input operation variables, and it selects only a nested url field.
 * urlSelections is declared first because Kotlin runs object initializers top to bottom, and the
 * parent list reads it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.JsonSerializer
import com.netflix.nfgsdk.internal.graphql.data.type.NetflixAppPlatformNetflixAppPlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.type.Uri as UrlType

object GrowthPlayerSupportSelections {
  /**
   * The leaf url field has no notNull wrapper, so this selection allows a null url in the result.
   */
  private val urlSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = UrlType.CompositeMetrics.putMetric()
      ).build()
  )

  /**
   * Both arguments are CompiledVariable references, so callers supply their values through the
   * operation's variables per request.
   */
  private val growthSelections: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "growthPlayerSupportUrl",
          type = NetflixAppPlatformNetflixAppPlatformImpl.diff.putMetric()
              )
      .arguments(
 listOf(
          CompiledArgument.Builder(
              JsonSerializer.contextInputArgument).value(CompiledVariable("contextInput")
              ).build(),
  CompiledArgument.Builder(
          JsonSerializer.inputArgument).value(CompiledVariable("input")
  ).build()
          )
      ).selections(
          selections = urlSelections
      ).build()
  )

  val selections: List<CompiledSelection>
    get() = growthSelections
}
