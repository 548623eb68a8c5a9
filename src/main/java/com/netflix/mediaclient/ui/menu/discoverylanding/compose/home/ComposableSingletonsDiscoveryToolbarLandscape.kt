package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.runtime.Composable

/** Empty composable content used by the landscape discovery toolbar. */
internal val emptyLandscapeToolbarContent: @Composable () -> Unit = {}
