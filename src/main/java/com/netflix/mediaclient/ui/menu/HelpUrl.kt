/*
 * Suspends while menuRepository resolves the help URL using getApplication().
 */
package com.netflix.mediaclient.ui.menu

internal suspend fun MenuSettingsViewModel.fetchHelpUrl(): String {
    return menuRepository.getHelpUrl(getApplication())
}
