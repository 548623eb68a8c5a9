/*
 * Turns an ACB rating level carried in RatingDetails into a drawable resource id for the
 * CountryContentAdvisoryProvider interface. The companion's init fills the rating keys from
 * KOCountryContentAdvisoryProvider.decodeString when the class loads, so every lookup compares
 * against keys that are already set. No advisory icons are provided here.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class ACBContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard
        get() {
            return AdvisoryBoard.ACB
        }

    /**
     * Compares ratingLevel against each key in turn, and the first equal key picks the drawable.
     * If none matches, the -1 sentinel stays and the result is null. The context and small
     * arguments are not read, so both sizes get the same icon.
     */
    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        var identifier = -1

        when (ratingDetails.ratingLevel) {
            acbRatingGKey -> identifier = R.drawable.ic_acb_g
            acbRating18Key -> identifier = R.drawable.ic_acb_18
            acbRatingMaKey -> identifier = R.drawable.ic_acb_ma
            acbRating_PgKey -> identifier = R.drawable.ic_acb_pg
            acbRatingMKey -> identifier = R.drawable.ic_acb_m
        }
        return if (identifier > 0) {
            identifier
        } else {
            null // Default / not found
        }
    }

    /**
     * Always null, so callers get no advisory icon for this board whatever id they pass.
     */
    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null // Default / not found
    }

    companion object {
        private lateinit var acbRatingDetailsMessage: String
        private lateinit var acbIdMessage: String
        private lateinit var acbContextMessage: String
        private lateinit var acbRating_PgKey: String
        private lateinit var acbRatingGKey: String
        private lateinit var acbRatingMKey: String
        private lateinit var acbRatingMaKey: String
        private lateinit var acbRating18Key: String

        /**
         * Runs with the class load, before any instance can look up a rating; reading a lateinit
         * key before this would throw UninitializedPropertyAccessException.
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

            acbContextMessage = KOCountryContentAdvisoryProvider.decodeString("")
            acbRating_PgKey = KOCountryContentAdvisoryProvider.decodeString("")
            acbRatingGKey = KOCountryContentAdvisoryProvider.decodeString("")
            acbRating18Key = KOCountryContentAdvisoryProvider.decodeString("")
            acbRatingDetailsMessage = KOCountryContentAdvisoryProvider.decodeString("")
            acbRatingMaKey = KOCountryContentAdvisoryProvider.decodeString("")
            acbRatingMKey = KOCountryContentAdvisoryProvider.decodeString("")
            acbIdMessage = KOCountryContentAdvisoryProvider.decodeString("")
        }
    }
}
