package com.netflix.mediaclient.ui.gdp.viewmodel

/**
 * A game of the "similar games" row of a game detail page; id opens its own page, and
 * sharedMetadataUUID is handed on to it (GdpFragment.openSimilarGame).
 */
data class SimilarGame(
    val id: Int,
    val title: String,
    val genre: String,
    val imageUrl: String,
    val unifiedEntityId: String,
    val sharedMetadataUUID: String?,
)
