package com.netflix.mediaclient.ui.auth.welcome.guestmode.model

import androidx.annotation.DrawableRes

/** What the guest welcome screen shows: the server's texts (or defaults), the logo and the billboard. */
data class WelcomeGuestAssets(
    val welcomeGuestDescription: String,
    val playAsGuestCta: String,
    val signInCta: String,
    val netflixGamesLogoUrl: String?,
    @DrawableRes val billboardAssetRes: Int,
) {
    val descriptionMarkdown: String get() = welcomeGuestDescription
    val playButtonText: String get() = playAsGuestCta
    val signInButtonText: String get() = signInCta
    @get:DrawableRes
    val gamePreviewImageId: Int get() = billboardAssetRes
}
