/*
 * Resolves drawables for the board held in board from two inputs: a rating value, matched without
 * regard to case, and an advisory id, matched exactly. Both lookups compare against private
 * companion strings. initNlStrings assigns those strings, and the companion's init block calls it
 * once when the class is initialized. Any input that matches no branch is turned into a null
 * result rather than an invalid resource id.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

/**
 * This class provides functionality for The Netherlands
 */
class NLCountryContentAdvisoryProvider: CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.NICAM

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
        // The value is upper-cased with Locale.US, so matching ignores case and does not change
        // with the device locale. If ratingValue is null, the subject is null and matches none of
        // the non-null id strings, so the result is -1 and then null.
        val icon = when(ratingDetails.ratingValue?.uppercase(
            Locale.US)){
            alRatingId -> R.drawable.ca_nicam_rating_al
            sixteenRatingId -> R.drawable.ca_nicam_rating_16
            "" -> R.drawable.ca_nicam_rating_9
            twelveRatingId -> R.drawable.ca_nicam_rating_12
            "" -> R.drawable.ca_nicam_rating_6
            fourteenRatingId -> R.drawable.ca_nicam_rating_14
            eighteenRatingId -> R.drawable.ca_nicam_rating_18
            else -> -1
        }
        // Resource ids are positive, so the -1 from the else branch is the only value mapped to
        // null.
        return if (icon > 0) icon else null
    }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? {
        // Advisory ids are compared as given, without the case folding used for ratings; the first
        // equal branch wins.
        val icon = when(id){
            sexAdvisoryId -> R.drawable.ca_nicam_advisory_sex
            drugsAlcoholAdvisoryId -> R.drawable.ca_nicam_advisory_drugs_and_alcohol_abuse
            fearAdvisoryId -> R.drawable.ca_nicam_advisory_fear
            courseLanguageAdvisoryId -> R.drawable.ca_nicam_advisory_course_language
            violenceAdvisoryId -> R.drawable.ca_nicam_advisory_violence
            discriminationAdvisoryId -> R.drawable.ca_nicam_advisory_descrimination
            else -> -1
        }
        // An id outside the six advisory branches yields -1 here, and the caller receives null.
        return if (icon > 0) icon else null
    }

    /**
     * All ids are lateinit and stay unassigned until initNlStrings runs; a lookup that read one
     * earlier would throw.
     */
    companion object {
        private lateinit var localeName: String
        private lateinit var upperCasedValueName: String
        private lateinit var contextName: String
        private lateinit var idName: String
        private lateinit var courseLanguageAdvisoryId: String
        private lateinit var drugsAlcoholAdvisoryId: String
        private lateinit var fearAdvisoryId: String
        private lateinit var ratingDetailsName: String
        private lateinit var discriminationAdvisoryId: String
        private lateinit var sexAdvisoryId: String
        private lateinit var violenceAdvisoryId: String
        private lateinit var alRatingId: String
        private lateinit var sixteenRatingId: String
        private lateinit var twelveRatingId: String
        private lateinit var fourteenRatingId: String
        private lateinit var eighteenRatingId: String

        @JvmStatic
        fun initNlStrings(stable: Boolean) {
            if (stable) {
                initNlStrings(false)
            }
            courseLanguageAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            alRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            eighteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            ratingDetailsName = KOCountryContentAdvisoryProvider.decodeString("")
            discriminationAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            sexAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            fearAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            localeName = KOCountryContentAdvisoryProvider.decodeString("")
            drugsAlcoholAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            sixteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            violenceAdvisoryId = KOCountryContentAdvisoryProvider.decodeString("")
            upperCasedValueName = KOCountryContentAdvisoryProvider.decodeString("")
            fourteenRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            idName = KOCountryContentAdvisoryProvider.decodeString("")
            twelveRatingId = KOCountryContentAdvisoryProvider.decodeString("")
            contextName = KOCountryContentAdvisoryProvider.decodeString("")
        }

        /**
         * Runs when the class is first initialized, before any instance exists, so both lookups
         * see assigned ids.
         */
        init {
            initNlStrings(false)
        }
    }
}
