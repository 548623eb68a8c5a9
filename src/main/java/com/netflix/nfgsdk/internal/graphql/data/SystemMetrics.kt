/*
 * Defines an Apollo GraphQL query with no variables that asks for the current platform game: its
 * release status, sunset date and warning flag, signup trial status, and game details with a
 * 200-pixel-wide app icon. The runtime sends queryText (or the operation id), and
 * CurrentGameAdapter reads the response JSON into the nested data classes below. rootField hands
 * the runtime the compiled selection tree from NgpCurrentPlatformGameSelections.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpCurrentPlatformGameSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.QueryArguments as NGP_Query
import com.netflix.nfgsdk.internal.graphql.data.type.SessionEnded

class SystemMetrics : Query<SystemMetrics.Data> {
  public override fun document(): String = queryText()

  public override fun name(): String = "NgpCurrentPlatformGame"

  public override fun adapter(): Adapter<Data> = SystemMetricsAdapters.CurrentGameAdapter.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = NGP_Query.type
  ).selections(NgpCurrentPlatformGameSelections.selections).build()

  /**
   * Fixed operation id that Apollo can send in place of the full query text.
   */
  public override fun id(): String = "d766c475-5817-4ad9-a7e8-fa16e7e59cca"

  /**
   * The query carries no variables, so every instance is equal; the hash comes from the class
   * alone to stay consistent with equals.
   */
  public override fun hashCode(): Int = this::class.hashCode()

  public override fun equals(other: Any?): Boolean = other != null &&
      other::class == this::class

  /**
   * Left empty because the query declares no variables to write.
   */
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
  }

  public companion object {
    /**
     * Field names here must match what the adapter and the selections read, or parsing will miss
     * or reject fields.
     */
    public fun queryText(): String =
        "query NgpCurrentPlatformGame { ngpCurrentPlatformGame { ngpReleaseStatus ngpGameSunset { ngpSunsetDate ngpDisplaySunsetWarning } ngpSignupConfig { gameTrialStatus } game { gameId title artwork(params: { artworkType: APP_ICON dimension: { width: 200 }  } ) { url key } hasBeenPlayed } } }"
  }

  public data class Data(
    public val ngpCurrentPlatformGame: NgpCurrentPlatformGame?,
  ) : Query.Data

  public data class NgpCurrentPlatformGame(
    public val ngpReleaseStatus: SessionEnded?,
    public val ngpGameSunset: NgpGameSunset?,
    public val ngpSignupConfig: NgpSignupConfig?,
    public val game: Game?,
  )

  /**
   * Only gameId and hasBeenPlayed are non-null; every other field may be absent.
   */
  public data class Game(
    public val gameId: Int,
    public val title: String?,
    public val artwork: Artwork?,
    public val hasBeenPlayed: Boolean,
  )

  public data class Artwork(
    public val url: String?,
    public val key: String?,
  )

  public data class NgpSignupConfig(
    public val gameTrialStatus: NGP_GameTrialStatus?,
  )

  /**
   * ngpSunsetDate is typed Any?, so callers must check its runtime type before using it.
   */
  public data class NgpGameSunset(
    public val ngpSunsetDate: Any?,
    public val ngpDisplaySunsetWarning: Boolean?,
  )
}
