/*
 * Bundles the five game fields into one MenuAboutGame and posts it to _aboutGame.
 */
package com.netflix.mediaclient.ui.menu

internal fun MenuSettingsViewModel.postAboutGameInfo(gameTitle: String, gameDescription: String, gameBoxArt: String, gameInitiator: String, gameImage: String) {
    this._aboutGame.postValue(MenuAboutGame(gameTitle, gameDescription, gameBoxArt, gameInitiator, gameImage))
}
