package com.netflix.mediaclient.ui.menu

/** What the menu's "about this game" section shows: the device's ESN and the SDK's and game's versions. */
data class MenuAboutGame(
    val esn: String,
    val sdkVersion: String,
    val messagingOnboardingInfo: String,
    val gameVersion: String,
    val gameBuildVersion: String,
)
