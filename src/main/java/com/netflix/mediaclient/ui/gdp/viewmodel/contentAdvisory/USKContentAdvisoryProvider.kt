/*
 * Maps a USK age rating to one of five bundled drawables. A string table is filled once when the
 * companion loads. getRatingIconResource compares the rating level against it exactly, with no
 * case folding, and returns the drawable id or null. Advisory icons are never supplied.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class USKContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.USK

    companion object {
        private lateinit var idName: String

        private lateinit var contextName: String
        private lateinit var ratingDetailsName: String
        private lateinit var ratingForIcon0: String
        private lateinit var ratingForIcon16: String
        private lateinit var ratingForIcon18: String
        private lateinit var ratingForIcon12: String
        private lateinit var ratingForIcon6: String

        init {
            initStrings(false)
        }

        // Fills the string table of this class.
        @JvmStatic
        fun initStrings(reload: Boolean) {
            // A reload runs the plain fill first, then assigns the same fields again.
            if (reload) {
                initStrings(false)
            }
            ratingDetailsName = KOCountryContentAdvisoryProvider.decodeString("")
            contextName = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon16 = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon12 = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon6 = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon18 = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon0 = KOCountryContentAdvisoryProvider.decodeString("")
            idName = KOCountryContentAdvisoryProvider.decodeString("")
        }
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Matches on ratingLevel rather than a rating value; the first equal table entry wins, and
        // a null level matches none.
        val icon: Int = when (ratingDetails.ratingLevel) {
            ratingForIcon0 -> R.drawable.ic_usk_0
            ratingForIcon6 -> R.drawable.ic_usk_6
            ratingForIcon12 -> R.drawable.ic_usk_12
            ratingForIcon16 -> R.drawable.ic_usk_16
            ratingForIcon18 -> R.drawable.ic_usk_18
            else -> -1
        }
        // Unmatched levels map to -1 here and leave as null, so callers must handle a missing
        // icon.
        return if (icon > 0) icon else null
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

}
