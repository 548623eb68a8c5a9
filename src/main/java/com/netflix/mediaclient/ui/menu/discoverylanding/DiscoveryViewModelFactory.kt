/*
 * ViewModel factory that builds DiscoveryViewModel from the repo, logger and menu setting type it
 * holds, making a new SdkAuthRepository on each create call. The default dispatcher is used, and
 * any other requested class is rejected.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.auth.SdkAuthRepository
import com.netflix.mediaclient.ui.menu.MenuSettingType

/**
 * Constructs the [DiscoveryViewModel]
 */
class DiscoveryViewModelFactory(
  private val discoveryRepo: DiscoveryRepo,
  private val discoveryCl: DiscoveryCl,
  private val menuSettingType: MenuSettingType,
) :
  ViewModelProvider.Factory {
    /**
     * The cast is unchecked, but the isAssignableFrom test makes sure the instance fits the
     * requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(DiscoveryViewModel::class.java)) {
        return DiscoveryViewModel(
          discoveryRepo,
          SdkAuthRepository(),
          discoveryCl,
          menuSettingType,
        ) as T
      }
      // Any class that DiscoveryViewModel cannot stand in for ends here.
      throw IllegalArgumentException("Unknown ViewModel class")
    }
  }
