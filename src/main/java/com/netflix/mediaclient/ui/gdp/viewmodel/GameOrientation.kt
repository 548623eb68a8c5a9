/*
 * Enumerates the two orientations, portrait and landscape, a game may use.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

enum class GameOrientation {
    PORTRAIT, LANDSCAPE
}
