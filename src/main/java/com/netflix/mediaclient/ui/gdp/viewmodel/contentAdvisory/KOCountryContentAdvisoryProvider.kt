package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

/** No icons ship for this board: its ratings and advisories show as text. Also holds the providers' string hook. */
class KOCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? = null

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        // The providers' hidden strings pass through here; they are given empty and stay as given.
        @JvmStatic
        fun decodeString(value: String): String = value
    }
}
