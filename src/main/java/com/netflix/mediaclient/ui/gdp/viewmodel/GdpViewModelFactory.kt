/*
 * Builds GdpViewModel instances for a ViewModelProvider. It passes the repo, game id and metadata
 * UUID it was given, plus a newly generated random UUID string as sharedUUID on each create call.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo

import java.util.UUID

public class GdpViewModelFactory public constructor(
  private val discoveryRepo: DiscoveryRepo,
  private val gameId: Int,
  private val sharedMetadataUUID: String?,
) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Also true when a supertype of GdpViewModel, such as ViewModel itself, is requested; any
    // other class throws below.
    if (modelClass.isAssignableFrom(GdpViewModel::class.java)) {
      @Suppress("UNCHECKED_CAST")
      return GdpViewModel(
        discoveryRepo = discoveryRepo,
        gameId = gameId,
        sharedUUID = UUID.randomUUID().toString(),
        sharedMetadataUUID = sharedMetadataUUID
      ) as T
    }
    throw IllegalArgumentException("Unknown ViewModel class")
  }
}
