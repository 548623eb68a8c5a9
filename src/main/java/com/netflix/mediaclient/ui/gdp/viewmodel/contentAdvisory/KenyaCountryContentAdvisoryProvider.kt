/*
 * Maps a title's rating id to one of five bundled rating drawables for the board held in board; it
 * offers no advisory icons. The ids it matches against are private companion strings filled by
 * initKenyaStrings. The companion's init block runs that method once when the class is
 * initialized, so the ids are set before any instance can call a lookup.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * This class provides functionality for Kenya
 */
class KenyaCountryContentAdvisoryProvider: CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.KFCB

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Branches are tried top to bottom by string equality, so the first matching id decides
        // the drawable; an id that matches none falls to the -1 sentinel.
        val icon = when(ratingDetails.ratingId){
            pgRatingId -> R.drawable.kfcb_ratings_pg
            geRatingId -> R.drawable.kfcb_ratings_ge
            sixteenRatingId -> R.drawable.kfcb_ratings_16
            pg13RatingId -> R.drawable.kfcb_ratings_pg13
            eighteenRatingId -> R.drawable.kfcb_ratings_18
            else -> -1
        }
        // Generated resource ids are positive, so only the sentinel turns into null; an
        // unrecognised ratingId gives -1 and the caller gets null.
        return if (icon > 0) icon else null
    }

    /**
     * This board has no advisory icons here, so the lookup returns null for any id.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    companion object {
        private lateinit var idName: String
        private lateinit var contextName: String
        private lateinit var ratingDetailsName: String
        private lateinit var eighteenRatingId: String
        private lateinit var sixteenRatingId: String
        private lateinit var pg13RatingId: String
        private lateinit var pgRatingId: String
        private lateinit var geRatingId: String

        @JvmStatic
        fun initKenyaStrings(stable: Boolean) {
            if (stable) {
                initKenyaStrings(false)
            }
            ratingDetailsName = KOCountryContentAdvisoryProvider.decodeString("")
            geRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            eighteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            contextName = KOCountryContentAdvisoryProvider.decodeString("")
            pgRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            idName = KOCountryContentAdvisoryProvider.decodeString("")
            sixteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            pg13RatingId = KOCountryContentAdvisoryProvider.decodeString("")
        }

        /**
         * Reading a lateinit field before it is assigned throws
         * UninitializedPropertyAccessException, so this call must run before the lookups read the
         * ids.
         */
        init {
            initKenyaStrings(false)
        }
    }
}
