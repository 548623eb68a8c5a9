package com.netflix.mediaclient.ui.auth.login.phone

import java.util.Locale

/** Where a country's flag image is: one asset file a country, named by its lowercase ISO code. */
object CountryFlagUtils {
    fun getCountryFlagAssetUrl(countryCode: String): String =
        "file:///android_asset/flags/${countryCode.lowercase(Locale.ROOT)}.png"
}
