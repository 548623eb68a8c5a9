/*
 * Turns a Brazilian rating value, upper-cased first, into one of the ca_br_ratings drawables for
 * the CountryContentAdvisoryProvider contract. Unlike the level-based providers it matches on
 * ratingValue, and separate keys pick the plain icon and the A-prefixed icon for each age band.
 * The companion's initStrings sets the keys from KOCountryContentAdvisoryProvider.decodeString
 * when the class loads, so lookups run against filled keys.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

import java.util.Locale

/**
 * Brazil content advisory provider.
 */
class BRCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard
        get() {
            return AdvisoryBoard.BRAZIL
        }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        var identifier = -1

        // Upper-casing with Locale.US keeps the match independent of the device locale. A null
        // ratingValue stays null and equals no key, so the method then returns null.
        val ratingAbbrev = ratingDetails.ratingValue?.uppercase(Locale.US)

        // Each pair of branches covers one age band: for example, brRating14Key gives
        // ca_br_ratings_14 and brRatingA14Key gives ca_br_ratings_a14. If two keys are equal, only
        // the earlier branch is taken.
        when (ratingAbbrev) {
            brRatingAlKey -> identifier = R.drawable.ca_br_ratings_al
            // brRatingTsKey is a compile-time constant rather than an assigned key, and it points
            // at the same _l drawable that the BR Play provider uses for its L rating.
            brRatingTsKey -> identifier = R.drawable.ca_br_ratings_l

            brRating10Key -> identifier = R.drawable.ca_br_ratings_10
            brRatingA10Key -> identifier = R.drawable.ca_br_ratings_a10

            brRating12Key -> identifier = R.drawable.ca_br_ratings_12
            brRatingA12Key -> identifier = R.drawable.ca_br_ratings_a12

            brRating14Key -> identifier = R.drawable.ca_br_ratings_14
            brRatingA14Key -> identifier = R.drawable.ca_br_ratings_a14

            brRating16Key -> identifier = R.drawable.ca_br_ratings_16
            brRatingA16Key -> identifier = R.drawable.ca_br_ratings_a16

            brRating18Key -> identifier = R.drawable.ca_br_ratings_18
            brRatingA18Key -> identifier = R.drawable.ca_br_ratings_a18
        }
        // The identifier stays at -1 when no branch matched, so this returns null rather than a
        // resource id.
        return if (identifier > 0) {
            identifier
        } else {
            null // Default / not found
        }
    }

    /**
     * Always null: this board supplies no advisory icons.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null // Default / not found
    }

    companion object {
        private lateinit var brUpperCaseMessage: String
        private lateinit var brIdMessage: String
        private lateinit var brRatingDetailsMessage: String
        private lateinit var brLocaleMessage: String
        private lateinit var brContextMessage: String

        private lateinit var brRatingAlKey: String
        private const val brRatingTsKey: String = ""

        private lateinit var brRating10Key: String
        private lateinit var brRatingA10Key: String

        private lateinit var brRating12Key: String
        private lateinit var brRatingA12Key: String

        private lateinit var brRating14Key: String
        private lateinit var brRatingA14Key: String

        private lateinit var brRating16Key: String
        private lateinit var brRatingA16Key: String

        private lateinit var brRating18Key: String
        private lateinit var brRatingA18Key: String

        /**
         * Runs once with the class load, before any instance can call getRatingIconResource;
         * reading a lateinit key earlier would throw UninitializedPropertyAccessException.
         */
        init {
            initStrings(false)
        }

        // Decodes the obfuscated string constants
        @JvmStatic
        fun initStrings(init: Boolean) {
            if (init) {
                initStrings(false)
            }

            brRatingA16Key = KOCountryContentAdvisoryProvider.decodeString("")
            brRating12Key = KOCountryContentAdvisoryProvider.decodeString("")
            brRating10Key = KOCountryContentAdvisoryProvider.decodeString("")
            brRatingA12Key = KOCountryContentAdvisoryProvider.decodeString("")
            brRating16Key = KOCountryContentAdvisoryProvider.decodeString("")
            brRatingA10Key = KOCountryContentAdvisoryProvider.decodeString("")
            brRating14Key = KOCountryContentAdvisoryProvider.decodeString("")
            brIdMessage = KOCountryContentAdvisoryProvider.decodeString("")
            brRatingA18Key = KOCountryContentAdvisoryProvider.decodeString("")
            brRatingA14Key = KOCountryContentAdvisoryProvider.decodeString("")
            brRating18Key = KOCountryContentAdvisoryProvider.decodeString("")
            brRatingDetailsMessage = KOCountryContentAdvisoryProvider.decodeString("")
            brUpperCaseMessage = KOCountryContentAdvisoryProvider.decodeString("")
            brRatingAlKey = KOCountryContentAdvisoryProvider.decodeString("")
            brLocaleMessage = KOCountryContentAdvisoryProvider.decodeString("")
            brContextMessage = KOCountryContentAdvisoryProvider.decodeString("")
        }
    }
}
