package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import androidx.compose.runtime.Composable

/** Empty composable content used by the portrait discovery toolbar. */
internal val emptyPortraitToolbarContent: @Composable () -> Unit = {}
