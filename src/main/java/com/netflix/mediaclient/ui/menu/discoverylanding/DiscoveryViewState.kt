package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.depp.impl.pinot.model.ServerElementPageData

/** Where the discovery page's load stands. */
enum class LoadingState {
    INITIAL,
    LOADING,
    IDLE,
    ERROR,
}

/** What DiscoveryViewModel shows: the page loaded so far (sections appended as they come) and its load state. */
data class DiscoveryViewState(
    val data: ServerElementPageData.PageData? = null,
    val pageLoadingState: LoadingState = LoadingState.INITIAL,
)
