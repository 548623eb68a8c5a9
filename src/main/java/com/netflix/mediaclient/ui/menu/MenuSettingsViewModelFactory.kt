/*
 * ViewModel factory that builds MenuSettingsViewModel from the held dependencies. Each create call
 * wraps menuCL in a new MenuSettingsRepository and makes a new SdkAuthRepository; any other
 * requested class is rejected.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.social.ui.SocialRepo
import com.netflix.mediaclient.ui.auth.SdkAuthRepository

class MenuSettingsViewModelFactory(
  private val menuCL: MenuCL,
  private val achievementsRepo: AchievementsRepo,
  private val socialRepo: SocialRepo,
  private val application: Application,
) :
  ViewModelProvider.Factory {
    /**
     * The cast is unchecked, but the isAssignableFrom test guarantees the returned instance fits
     * the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(MenuSettingsViewModel::class.java)) {
        return MenuSettingsViewModel(
          MenuSettingsRepository(menuCL),
          SdkAuthRepository(),
          achievementsRepo,
          socialRepo,
          application,
        ) as T
      }
      // Any class that MenuSettingsViewModel cannot stand in for ends here.
      throw IllegalArgumentException("Unknown ViewModel class")
    }
  }
