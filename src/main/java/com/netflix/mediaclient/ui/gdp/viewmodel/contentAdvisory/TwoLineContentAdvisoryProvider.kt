/*
 * Supplies no icons: both lookups return null whatever context, rating details or id they are
 * given. Its companion still fills a small string table when the class loads.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

class TwoLineContentAdvisoryProvider : CountryContentAdvisoryProvider {
    companion object {
        private lateinit var idName: String
        private lateinit var contextName: String
        private lateinit var ratingDetailsName: String

        /**
         * Runs when the companion is first loaded, so the lateinit fields are set before anything
         * reads them.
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
            contextName = KOCountryContentAdvisoryProvider.decodeString("")
            ratingDetailsName = KOCountryContentAdvisoryProvider.decodeString("")
        }
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        return null
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        return null
    }
}
