/*
 * Maps a South African rating level to one of six bundled drawables. The companion fills its
 * string table once at class load. getRatingIconResource then checks the level against that table
 * in the order of the when branches and returns a drawable id, or null when nothing matches.
 * getAdvisoryIconResource returns null for every id.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

class ZACountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.ZA

    companion object {
        private lateinit var idName: String

        private lateinit var contextName: String
        private lateinit var ratingDetailsName: String
        private lateinit var ratingForIconA: String
        private lateinit var ratingForIcon16: String
        private lateinit var ratingForIcon18: String
        private lateinit var ratingForIcon1012pg: String
        private lateinit var ratingForIconPg: String
        private lateinit var ratingForIcon13: String

        /**
         * Companion initialization runs before first use, so the lateinit fields are set before
         * the lookup reads them.
         */
        init {
            initStrings(false)
        }

        // Fills the string table of this class.
        @JvmStatic
        fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            idName = KOCountryContentAdvisoryProvider.decodeString("")
            ratingDetailsName = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon1012pg = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIconA = KOCountryContentAdvisoryProvider.decodeString("")
            contextName = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon16 = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon18 = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIconPg = KOCountryContentAdvisoryProvider.decodeString("")
            ratingForIcon13 = KOCountryContentAdvisoryProvider.decodeString("")
        }
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Exact, case-sensitive string comparison on ratingLevel; a null level or any text outside
        // the table reaches the else branch.
        val icon: Int = when (ratingDetails.ratingLevel) {
            ratingForIconA -> R.drawable.za_ratings_a
            ratingForIcon16 -> R.drawable.za_ratings_16
            ratingForIcon18 -> R.drawable.za_ratings_18
            ratingForIcon1012pg -> R.drawable.za_ratings_1012pg
            ratingForIconPg -> R.drawable.za_ratings_pg
            ratingForIcon13 -> R.drawable.za_ratings_13
            else -> -1
        }
        // Turns the -1 sentinel into null; for example, an unlisted level yields -1 here and null
        // to the caller.
        return if (icon > 0) icon else null
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

}
