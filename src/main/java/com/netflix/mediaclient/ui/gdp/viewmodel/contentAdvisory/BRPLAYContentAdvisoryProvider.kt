/*
 * Turns a BR Play rating level into the shared ca_br_ratings drawables, from the L icon through
 * 18, without the A-prefixed variants that BRCountryContentAdvisoryProvider also picks. The
 * companion fills its keys from KOCountryContentAdvisoryProvider.decodeString when the class
 * loads, and getRatingIconResource then compares ratingLevel against them. The advisory-icon
 * lookup always answers null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

/**
 * Brazil content advisory provider for the BR Play rating board.
 */
class BRPLAYContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard
        get() {
            return AdvisoryBoard.BR_PLAY
        }

    /**
     * Matches ratingLevel exactly with no case folding, so a level that differs from a key only in
     * case finds no icon and gets null. The context and small arguments are not read.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        var identifier = -1

        when (ratingDetails.ratingLevel) {
            brPlayRatingLKey -> identifier = R.drawable.ca_br_ratings_l
            brPlayRating10Key -> identifier = R.drawable.ca_br_ratings_10
            brPlayRating12Key -> identifier = R.drawable.ca_br_ratings_12
            brPlayRating14Key -> identifier = R.drawable.ca_br_ratings_14
            brPlayRating16Key -> identifier = R.drawable.ca_br_ratings_16
            brPlayRating18Key -> identifier = R.drawable.ca_br_ratings_18
        }
        // -1 marks no match, and only a taken branch replaces it, so any unmatched level returns
        // null.
        return if (identifier > 0) {
            identifier
        } else {
            null // Default / not found
        }
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null // Default / not found
    }

    companion object {
        private lateinit var brPlayRatingDetailsMessage: String
        private lateinit var brPlayIdMessage: String
        private lateinit var brPlayContextMessage: String
        private lateinit var brPlayRatingLKey: String
        private lateinit var brPlayRating10Key: String
        private lateinit var brPlayRating12Key: String
        private lateinit var brPlayRating14Key: String
        private lateinit var brPlayRating16Key: String
        private lateinit var brPlayRating18Key: String

        init {
            initStrings(false)
        }

        // Decodes the obfuscated string constants
        @JvmStatic
        fun initStrings(init: Boolean) {
            // With true, the false pass runs first and then every key is assigned again, so either
            // argument ends with all keys set.
            if (init) {
                initStrings(false)
            }

            brPlayRatingDetailsMessage = KOCountryContentAdvisoryProvider.decodeString("")
            brPlayRatingLKey = KOCountryContentAdvisoryProvider.decodeString("")
            brPlayContextMessage = KOCountryContentAdvisoryProvider.decodeString("")
            brPlayRating16Key = KOCountryContentAdvisoryProvider.decodeString("")
            brPlayRating18Key = KOCountryContentAdvisoryProvider.decodeString("")
            brPlayRating14Key = KOCountryContentAdvisoryProvider.decodeString("")
            brPlayRating12Key = KOCountryContentAdvisoryProvider.decodeString("")
            brPlayIdMessage = KOCountryContentAdvisoryProvider.decodeString("")
            brPlayRating10Key = KOCountryContentAdvisoryProvider.decodeString("")
        }
    }
}
