/*
 * Supplies rating and content-descriptor drawables for the board held in board. Ratings are chosen
 * by the rating level of the details, not by their rating id. Advisory icons are chosen by exact
 * id among seven descriptors. Both lookups compare against private companion strings.
 * initPegiStrings fills them, and the companion's init block calls it once when the class is
 * initialized.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * This class provides functionality for PEGI
 */
class PEGIContentAdvisoryProvider: CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.PEGI

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // The id is compared by string equality in branch order, and an unknown id reaches the -1
        // sentinel.
        val icon = when(id){
            sexAdvisoryId -> R.drawable.ic_pegi_sex
            drugsAdvisoryId -> R.drawable.ic_pegi_drugs
            violenceAdvisoryId -> R.drawable.ic_pegi_violence
            fearAdvisoryId -> R.drawable.ic_pegi_fear
            discriminationAdvisoryId -> R.drawable.ic_pegi_discrimination
            gamblingAdvisoryId -> R.drawable.ic_pegi_gambling
            languageAdvisoryId -> R.drawable.ic_pegi_language
            else -> -1
        }
        // The -1 sentinel is never a valid resource id, so it becomes null; a matched descriptor
        // returns its positive drawable id.
        return if (icon > 0) icon else null
    }

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // The choice is keyed on ratingLevel, so a details object whose level matches none of the
        // five ids gets null even if its other rating fields are set.
        val icon = when(ratingDetails.ratingLevel){
            sevenRatingId -> R.drawable.ic_pegi_7
            twelveRatingId -> R.drawable.ic_pegi_12
            threeRatingId -> R.drawable.ic_pegi_3
            sixteenRatingId -> R.drawable.ic_pegi_16
            eighteenRatingId -> R.drawable.ic_pegi_18
            else -> -1
        }
        // A level outside the five branches gives -1, and the caller receives null.
        return if (icon > 0) icon else null
    }

    companion object {
        private lateinit var ratingDetailsName: String
        private lateinit var contextName: String
        private lateinit var idName: String
        private lateinit var threeRatingId: String
        private lateinit var sevenRatingId: String
        private lateinit var twelveRatingId: String
        private lateinit var sixteenRatingId: String
        private lateinit var eighteenRatingId: String
        private lateinit var drugsAdvisoryId: String
        private lateinit var violenceAdvisoryId: String
        private lateinit var gamblingAdvisoryId: String
        private lateinit var sexAdvisoryId: String
        private lateinit var discriminationAdvisoryId: String
        private lateinit var languageAdvisoryId: String
        private lateinit var fearAdvisoryId: String

        @JvmStatic
        fun initPegiStrings(stable: Boolean) {
            if (stable) {
                initPegiStrings(false)
            }
            eighteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            drugsAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            ratingDetailsName = KOCountryContentAdvisoryProvider.decodeString("")
            fearAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            contextName = KOCountryContentAdvisoryProvider.decodeString("")
            discriminationAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            sixteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            violenceAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            idName = KOCountryContentAdvisoryProvider.decodeString("")
            gamblingAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            threeRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            twelveRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            languageAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            sevenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            sexAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
        }

        /**
         * Runs when the class is first initialized, so the lateinit ids are assigned before either
         * lookup reads them.
         */
        init {
            initPegiStrings(false)
        }
    }
}
