/*
 * Holds the parsed data of a game-details fragment as nested immutable data classes. Every
 * top-level field is nullable, and the lists may also hold null entries, so callers must check
 * both levels before use.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd as dumpSession

data class GameDetails(
  val contextualSynopsis: ContextualSynopsis?,
  val orientation: dumpSession?,
  val deviceCompatibility: String?,
  val supportedLanguages: List<String?>?,
  val version: String?,
  val releaseYear: Int?,
  val taglineMessage: TaglineMessage?,
  val developer: Developer?,
  val features: Features?,
  val horizontalArtworks: List<HorizontalArtwork?>?,
  val verticalArtworks: List<VerticalArtwork?>?,
  val similarGames: List<SimilarGame?>?,
) : Fragment.Data {
  data class ContextualSynopsis(
    val text: String?,
    val evidenceKey: String?,
  )

  data class TaglineMessage(
    val tagline: String?,
  )

  data class Developer(
    val name: String?,
  )

  /**
   * Player counts are independent nullable values, and nothing here enforces minimumPlayers ≤
   * maximumPlayers.
   */
  data class Features(
    val modes: List<String?>?,
    val maximumPlayers: Int?,
    val minimumPlayers: Int?,
    val requiresConnectivity: String?,
    val hasControllerSupport: String?,
  ) {
    companion object {
      const val STABILITY: Int = 8
    }
  }

  data class HorizontalArtwork(
    val key: String?,
    val url: String?,
  )

  data class VerticalArtwork(
    val key: String?,
    val url: String?,
  )

  /**
   * Unlike the other nested types, each similar game requires a typename and two non-null nested
   * values, so a list entry is either null or complete.
   */
  data class SimilarGame(
    val __typename: String,
    val gameSummary: CpuFrequencyMetricsCollector,
    val gameArtwork: SystemMetricsLogger,
  ) {
    companion object {
      const val STABILITY: Int = 8
    }
  }
}
