/*
 * Maps a rating id to one of fourteen bundled drawables for the board held in board, covering
 * plain, restricted and RP variants. It defines no advisory icons. The ids it compares against are
 * private companion strings. initNzStrings assigns them, and the companion's init block calls it
 * once when the class is initialized, so they are in place before any lookup.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * This class provides functionality for New Zealand
 */
class NZCountryContentAdvisoryProvider: CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.NZ

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // Each branch compares ratingId for string equality in the listed order. If two ids held
        // equal text, the earlier branch would win; for example, the thirteen entry is checked
        // before the restricted and RP thirteen entries.
        val icon = when(ratingDetails.ratingId){
            thirteenRatingId -> R.drawable.ic_nz_ratings_13
            restricted15RatingId -> R.drawable.ic_nz_ratings_restricted_15
            restricted16RatingId -> R.drawable.ic_nz_ratings_restricted_16
            restricted18RatingId -> R.drawable.ic_nz_ratings_restricted_18
            restricted13RatingId -> R.drawable.ic_nz_ratings_restricted_13
            pgRatingId -> R.drawable.ic_nz_ratings_pg
            mRatingId -> R.drawable.ic_nz_ratings_m
            gRatingId -> R.drawable.ic_nz_ratings_g
            sixteenRatingId -> R.drawable.ic_nz_ratings_16
            eighteenRatingId -> R.drawable.ic_nz_ratings_18
            rp16RatingId -> R.drawable.ic_nz_ratings_rp_16
            rp13RatingId -> R.drawable.ic_nz_ratings_rp_13
            rp15RatingId -> R.drawable.ic_nz_ratings_rp_15
            rp18RatingId -> R.drawable.ic_nz_ratings_rp_18
            else -> -1
        }
        // Only positive generated resource ids pass; the -1 from an unmatched id becomes null.
        return if (icon > 0) icon else null
    }

    /**
     * No advisory icons exist for this board, so the result is null whatever id is passed.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }

    /**
     * These lateinit ids have no value until initNzStrings assigns them, and reading one sooner
     * throws UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var contextName: String
        private lateinit var ratingDetailsName: String
        private lateinit var idName: String
        private lateinit var thirteenRatingId: String
        private lateinit var eighteenRatingId: String
        private lateinit var mRatingId: String
        private lateinit var gRatingId: String
        private lateinit var sixteenRatingId: String
        private lateinit var restricted15RatingId: String
        private lateinit var restricted16RatingId: String
        private lateinit var restricted18RatingId: String
        private lateinit var restricted13RatingId: String
        private lateinit var pgRatingId: String
        private lateinit var rp13RatingId: String
        private lateinit var rp15RatingId: String
        private lateinit var rp16RatingId: String
        private lateinit var rp18RatingId: String

        @JvmStatic
        fun initNzStrings(stable: Boolean) {
            if (stable) {
                initNzStrings(false)
            }
            // The assignment order differs from the declaration order, which does not matter,
            // because every field is set before the method returns.
            contextName = KOCountryContentAdvisoryProvider.decodeString("")
            ratingDetailsName = KOCountryContentAdvisoryProvider.decodeString("")
            restricted13RatingId = KOCountryContentAdvisoryProvider.decodeString("")
            gRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            thirteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            restricted18RatingId = KOCountryContentAdvisoryProvider.decodeString("")
            restricted16RatingId = KOCountryContentAdvisoryProvider.decodeString("")
            mRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            restricted15RatingId = KOCountryContentAdvisoryProvider.decodeString("")
            rp16RatingId = KOCountryContentAdvisoryProvider.decodeString("")
            idName = KOCountryContentAdvisoryProvider.decodeString("")
            rp13RatingId = KOCountryContentAdvisoryProvider.decodeString("")
            pgRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            rp18RatingId = KOCountryContentAdvisoryProvider.decodeString("")
            sixteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            rp15RatingId = KOCountryContentAdvisoryProvider.decodeString("")
            eighteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
        }

        /**
         * The companion initializer runs this before any instance exists, so lookups never see an
         * unassigned id.
         */
        init {
            initNzStrings(false)
        }
    }
}
