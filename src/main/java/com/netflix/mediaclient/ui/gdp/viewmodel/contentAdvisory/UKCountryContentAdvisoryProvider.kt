/*
 * Maps a British rating to a bundled drawable id. The companion fills a string table once when the
 * class loads. getRatingIconResource uppercases the rating value and compares it against that
 * table in order, returning a drawable or null. Advisory icons are never offered.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class UKCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.BBFC

    companion object {
        private lateinit var idName: String
        private lateinit var contextName: String
        private lateinit var localeName: String
        private lateinit var ratingForIcon12: String
        private lateinit var ratingForIcon15: String
        private lateinit var upperCaseRatingName: String
        private lateinit var ratingForIcon18: String
        private lateinit var ratingForIconPg: String
        private lateinit var ratingDetailsName: String

        /**
         * Runs at companion load, before any lookup reads the lateinit table.
         */
        init {
            initStrings(false)
        }

        // Fills the string table of this class.
        @JvmStatic
        fun initStrings(reload: Boolean) {
            // With reload set, the nested call fills every field and the assignments below then
            // run a second time.
            if (reload) {
                initStrings(false)
            }
            localeName = KOCountryContentAdvisoryProvider.decodeString("")
            ratingDetailsName = KOCountryContentAdvisoryProvider.decodeString("")
            idName = KOCountryContentAdvisoryProvider.decodeString("")
            contextName = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon18 = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIconPg = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon15 = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon12 = KOCountryContentAdvisoryProvider.decodeString("")
            upperCaseRatingName = KOCountryContentAdvisoryProvider.decodeString("")
        }
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Uppercasing with Locale.US keeps the match independent of the device locale; a null
        // rating value stays null and falls to the else branch.
        val upperCaseRating: String? = ratingDetails.ratingValue?.uppercase(java.util.Locale.US)
        // Branches are tested top to bottom and the first equal string wins; an empty rating value
        // gets the U drawable.
        val icon: Int = when (upperCaseRating) {
            ratingForIcon12 -> R.drawable.ca_gb_ratings_12
            ratingForIcon15 -> R.drawable.ca_gb_ratings_15
            ratingForIcon18 -> R.drawable.ca_gb_ratings_18
            ratingForIconPg -> R.drawable.ca_gb_ratings_pg
            "" -> R.drawable.ca_gb_ratings_u
            else -> -1
        }
        // The -1 sentinel becomes null, so an unmatched or missing rating yields no icon.
        return if (icon > 0) icon else null
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }
}
