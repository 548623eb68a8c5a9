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
   * Stays Uninitialized until fetchGame is first called.
   */
  private val _state = MutableStateFlow<Async<GameDetailPageData>>(Async.Uninitialized)
  public val state: StateFlow<Async<GameDetailPageData>> = _state

  private fun CpuFrequencyMetrics.CompositeMetrics?.toAdvisoryBoard(): AdvisoryBoard? {
    // A null input or a null board id gives no board.
    return this?.putMetric()?.let { boardId ->
      AdvisoryBoard.getAdvisoryBoard(
        boardId
      )
    }
  }

  private fun CpuFrequencyMetricsCollector.toContentAdvisory(): ContentAdvisory {
    val metrics = this.getMetrics().set()
    return ContentAdvisory(
      metrics?.diff(),
      null,
      null,
      null,
      metrics?.getMetrics()?.map {
        // Missing icon fields become empty strings, so every source entry still yields one icon.
        ContentAdvisoryIcon(
          it?.putMetric() ?: "",
          it?.diff()?.toString() ?: ""
        )
      }?.toList() ?: emptyList(),
      null,
      metrics.toAdvisoryBoard(),
      metrics?.equals()?.toString(),
      metrics?.CompositeMetrics(),
      null,
      metrics?.setIsValid(),
      metrics?.isValid(),
      null,
      0.0f,
      0.0f,
      null,
      null
    )
  }

  private fun PinotGameDetailPageQuery.Game.mapPinotToGdpData(): GameDetailPageData {
    // Built once and reused for several fields below.
    val advisory = set().putMetric().toContentAdvisory()
    return GameDetailPageData(
      set().getMetric().diff()?.CompositeMetrics() ?: "",
      set().getMetric().CompositeMetrics()?.CompositeMetrics() ?: "",
      set().isValid().putMetric()?.putMetric() ?: "",
      set().putMetric().CompositeMetrics() ?: "",
      set().putMetric().setIsValid().putMetric()?.diff(),
      set().diff().set()?.getMetric() ?: "",
      set().diff().isValid()?.CompositeMetrics() ?: "",
      when (set().diff().putMetric()) {
        // The orientation picks which list the images come from, and entries whose value is null
        // are skipped.
        dumpSession.PORTRAIT -> set().diff().CompositeMetricsCollectorBuilder()?.mapNotNull { it.CompositeMetrics() }
          ?: emptyList()

        dumpSession.LANDSCAPE -> set().diff().getSnapshot()?.mapNotNull { it.putMetric() }
          ?: emptyList()

        else -> {
          emptyList()
        }
      },
      set().diff().createMetrics()?.map { similar ->
        SimilarGame(
          similar?.set()?.getMetric() ?: -1,
          similar?.set()?.CompositeMetrics() ?: "",
          similar?.set()?.diff()?.firstOrNull()?.putMetric() ?: "",
          similar?.getMetric()?.putMetric()?.putMetric() ?: "",
          similar?.set()?.putMetric() ?: "",
          sharedMetadataUUID
        )
      } ?: emptyList(),
      advisory,
      advisory.ratingShortDescription,
      MoreGameDetailsData(
        set().putMetric().diff()?.firstOrNull()?.putMetric(),
        set().putMetric().getMetrics().set()?.CompositeMetrics(),
        advisory.getAdditionalValues(),
        advisory.i18nRating,
        advisory,
        advisory.ratingShortDescription,
        set().diff().setIsValid()?.getMetric(),
        set().diff().setIsValid()?.putMetric(),
        set().diff().setIsValid()?.CompositeMetrics() ?: 1,
        set().diff().setIsValid()?.set(),
        set().diff().getMetric(),
        set().diff().diff(),
        (set().diff().setIsValid()?.diff() ?: "").toBooleanStrictOrNull(),
        set().diff().getMetrics()?.getMetric(),
        set().diff().CompositeMetrics(),
        set().diff().equals()
      ),
      set().getMetrics().set()!!.CompositeMetrics(),
      when (set().diff().putMetric()) {
        // A null or any value other than PORTRAIT maps to LANDSCAPE, even though the image list
        // above is empty for values other than the two known ones.
        dumpSession.PORTRAIT -> GameOrientation.PORTRAIT
        else -> GameOrientation.LANDSCAPE
      },
      sharedUUID,
      sharedMetadataUUID
    )
  }

  // Icon texts, or the rating description when there are no icons.
  internal fun ContentAdvisory.getAdditionalValues(): List<String> {
    // An empty icon list counts as absent, so the rating description is used instead. Null texts
    // are dropped only after that choice, so icons that all lack text give an empty list, not the
    // description.
    val icons = icons?.let { it.map { it?.text } }.takeUnless { it.isNullOrEmpty() }
    return ((icons ?: ratingDescription?.let { listOf(it) }))?.filterNotNull()
      ?: emptyList()
  }

  public fun fetchGame() {
    // Loading is set before the coroutine starts, so observers see it at once. Each call launches
    // its own request, and whichever finishes last sets the state.
    _state.value = Async.Loading()
    viewModelScope.launch {
      // A throw from the repo call becomes Async.Fail instead of leaving the coroutine.
      runCatching {
        discoveryRepo.diff(gameId)
      }.onSuccess {
        _state.value = Async.Success(it.mapPinotToGdpData())
      }.onFailure {
        _state.value = Async.Fail(it)
      }
    }
  }
}
