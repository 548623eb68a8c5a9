package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

/** Gives the drawable of a board's rating and advisory icons, or null where the board has none. */
interface CountryContentAdvisoryProvider {
    fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int?

    fun getAdvisoryIconResource(context: Context, id: String): Int?
}
