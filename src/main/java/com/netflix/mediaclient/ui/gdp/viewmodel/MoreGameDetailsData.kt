package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * The "more details" section of a game detail page, in the order GdpViewModel reads them off the
 * game's details, summary and content advisory. Fields the backend leaves out stay null.
 */
data class MoreGameDetailsData(
    val genre: String?,
    val rating: String?,
    val advisories: List<String>,
    val i18nRating: String?,
    val advisory: ContentAdvisory,
    val ratingShortDescription: String?,
    val modes: List<String>?,
    val maximumPlayers: Int?,
    val minimumPlayers: Int,
    val requiresConnectivity: String?,
    val deviceCompatibility: String?,
    val supportedLanguages: List<String?>?,
    val hasControllerSupport: Boolean?,
    val developer: String?,
    val version: String?,
    val releaseYear: Int?,
)
