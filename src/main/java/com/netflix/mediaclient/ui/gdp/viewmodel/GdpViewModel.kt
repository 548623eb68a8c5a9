/*
 * Loads one game's detail-page data from the DiscoveryRepo and exposes it to observers as a
 * StateFlow of Async states. Calling fetchGame sets Loading, then in viewModelScope asks the repo
 * for the game by gameId. It maps the query result through mapPinotToGdpData, which uses
 * toContentAdvisory and toAdvisoryBoard, into a GameDetailPageData. It then publishes Success or
 * Fail. The state stays Uninitialized until fetchGame is first called, and both UUIDs pass
 * unchanged into the result.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisoryIcon
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd as dumpSession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class GdpViewModel public constructor(
  private val discoveryRepo: DiscoveryRepo,
  private val gameId: Int,
  private val sharedUUID: String,
  private val sharedMetadataUUID: String?,
) : ViewModel() {
  /**
   * Only fetchGame writes this; the public state is a read-only view of the same flow.
   */
  private val _state = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
  public val state: StateFlow<Async<GameDetailPageData>> = _state

  /**
   * Gives null when the metrics or their boardName is null, otherwise whatever
   * AdvisoryBoard.getAdvisoryBoard returns for that name.
   */
  private fun CpuFrequencyMetrics.CompositeMetrics?.toAdvisoryBoard(): AdvisoryBoard? {
    return this?.boardName?.let { boardId ->
      AdvisoryBoard.getAdvisoryBoard(
        boardId
      )
    }
  }

  /**
   * Only the metrics fill this advisory; the other arguments are fixed null or 0.0f. A reason
   * whose iconId or text is null still yields an icon with "" in that place, and a null reasons
   * list yields an empty list.
   */
  private fun CpuFrequencyMetricsCollector.toContentAdvisory(): ContentAdvisory {
    val metrics = this.gameContentAdvisory.metrics
    return ContentAdvisory(
      metrics?.i18nRating,
      null,
      null,
      null,
      metrics?.reasons?.map {
        ContentAdvisoryIcon(
          it?.iconId?.toString() ?: "",
          it?.text ?: ""
        )
      }?.toList() ?: emptyList(),
      null,
      metrics.toAdvisoryBoard(),
      metrics?.maturityLevel?.toString(),
      metrics?.certificationValue,
      null,
      metrics?.maturityDescription,
      metrics?.shortDescription,
      null,
      0.0f,
      0.0f,
      null,
      null
    )
  }

  /**
   * If androidInstallation is null, the !! throws; fetchGame catches that and reports Fail. A
   * similar game with no summary gets gameId -1 and empty strings.
   */
  private fun PinotGameDetailPageQuery.Game.mapPinotToGdpData(): GameDetailPageData {
    val advisory = onGame.gameSummary.toContentAdvisory()
    return GameDetailPageData(
      onGame.gameBillboard.heroImageAsset?.url ?: "",
      onGame.gameBillboard.landscapeHeroImageAsset?.url ?: "",
      onGame.gameArtwork.artwork?.url ?: "",
      onGame.gameSummary.title ?: "",
      onGame.gameSummary.subGameInfo.subGame?.displaySubtitle,
      onGame.gameDetails.contextualSynopsis?.text ?: "",
      onGame.gameDetails.taglineMessage?.tagline ?: "",
      when (onGame.gameDetails.orientation) {
        // PORTRAIT uses the vertical artworks and LANDSCAPE the horizontal ones, dropping null
        // entries or URLs; any other orientation, including null, gives no screenshots.
        dumpSession.PORTRAIT -> onGame.gameDetails.verticalArtworks?.mapNotNull { it?.url }
          ?: emptyList()

        dumpSession.LANDSCAPE -> onGame.gameDetails.horizontalArtworks?.mapNotNull { it?.url }
          ?: emptyList()

        else -> {
          emptyList()
        }
      },
      onGame.gameDetails.similarGames?.map { similar ->
        SimilarGame(
          similar?.gameSummary?.gameId ?: -1,
          similar?.gameSummary?.title ?: "",
          similar?.gameSummary?.tags?.firstOrNull()?.displayName ?: "",
          similar?.gameArtwork?.artwork?.url ?: "",
          similar?.gameSummary?.unifiedEntityId ?: "",
          sharedMetadataUUID
        )
      } ?: emptyList(),
      advisory,
      advisory.ratingShortDescription,
      MoreGameDetailsData(
        onGame.gameSummary.tags?.firstOrNull()?.displayName,
        onGame.gameSummary.gameContentAdvisory.metrics?.certificationValue,
        advisory.getAdditionalValues(),
        advisory.i18nRating,
        advisory,
        advisory.ratingShortDescription,
        onGame.gameDetails.features?.modes?.filterNotNull(),
        onGame.gameDetails.features?.maximumPlayers,
        onGame.gameDetails.features?.minimumPlayers ?: 1,
        onGame.gameDetails.features?.requiresConnectivity,
        onGame.gameDetails.deviceCompatibility,
        onGame.gameDetails.supportedLanguages,
        (onGame.gameDetails.features?.hasControllerSupport ?: "").toBooleanStrictOrNull(),
        onGame.gameDetails.developer?.name,
        onGame.gameDetails.version,
        onGame.gameDetails.releaseYear
      ),
      onGame.gameInstallationInfo.androidInstallation!!.packageName,
      when (onGame.gameDetails.orientation) {
        // Unlike the artwork list above, every orientation other than PORTRAIT, including null,
        // maps to LANDSCAPE here.
        dumpSession.PORTRAIT -> GameOrientation.PORTRAIT
        else -> GameOrientation.LANDSCAPE
      },
      sharedUUID,
      sharedMetadataUUID
    )
  }

  // Icon texts, or the rating description when there are no icons.
  internal fun ContentAdvisory.getAdditionalValues(): List<String> {
    // An empty or null icon list becomes null, so the rating description is used instead. Example:
    // icons with texts "A" and null give ["A"]; no icons and description "X" give ["X"]; neither
    // gives [].
    val icons = icons?.let { it.map { it?.text } }.takeUnless { it.isNullOrEmpty() }
    return ((icons ?: ratingDescription?.let { listOf(it) }))?.filterNotNull()
      ?: emptyList()
  }

  public fun fetchGame() {
    // Loading is set before the coroutine starts, so observers see it even if the repo answers at
    // once.
    _state.value = Async.Loading()
    viewModelScope.launch {
      // Any exception from the repo call or from the mapping ends up as Fail rather than escaping
      // the coroutine.
      runCatching {
        discoveryRepo.getGame(gameId).mapPinotToGdpData()
      }.onSuccess {
        _state.value = Async.Success(it)
      }.onFailure {
        _state.value = Async.Fail(it)
      }
    }
  }
}
