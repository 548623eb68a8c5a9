/*
 * Picks the CountryContentAdvisoryProvider that matches an advisory board, and routes icon lookups
 * through it. getProvider builds a board's provider the first time it is asked for and caches it
 * for the life of the process. With no board it falls back to one shared two-line provider. The
 * icon helpers pick a provider this way and delegate to it.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import java.util.Locale

object ContentAdvisoryProvider {

    /**
     * Lazily filled cache with one instance per board key, so GRAC, GRAC_18 and GRAC_19 each get a
     * separate GRAC provider.
     */
    private val providers = mutableMapOf<AdvisoryBoard, CountryContentAdvisoryProvider>()
    private val defaultProvider = TwoLineContentAdvisoryProvider()

    // Providers are created on first use per board and cached.
    fun getProvider(advisoryBoard: AdvisoryBoard?): CountryContentAdvisoryProvider {
        if (advisoryBoard == null) return defaultProvider
        // This when has no else branch, so it must cover every AdvisoryBoard value, and a new
        // board needs a branch here to compile. On a cache hit the when is never evaluated.
        return providers[advisoryBoard] ?: when (advisoryBoard) {
            AdvisoryBoard.BR_PLAY -> BRPLAYContentAdvisoryProvider()
            AdvisoryBoard.BRAZIL -> BRCountryContentAdvisoryProvider()
            AdvisoryBoard.BBFC -> UKCountryContentAdvisoryProvider()
            AdvisoryBoard.ES -> ESCountryContentAdvisoryProvider()
            AdvisoryBoard.GRAC -> GRACContentAdvisoryProvider()
            AdvisoryBoard.GRAC_18 -> GRACContentAdvisoryProvider()
            AdvisoryBoard.GRAC_19 -> GRACContentAdvisoryProvider()
            AdvisoryBoard.ACB -> ACBContentAdvisoryProvider()
            AdvisoryBoard.ESRB -> ESRBContentAdvisoryProvider()
            AdvisoryBoard.IARC -> IARCContentAdvisoryProvider()
            AdvisoryBoard.KFCB -> KenyaCountryContentAdvisoryProvider()
            AdvisoryBoard.KMRB -> KOCountryContentAdvisoryProvider()
            AdvisoryBoard.NICAM -> NLCountryContentAdvisoryProvider()
            AdvisoryBoard.NZ -> NZCountryContentAdvisoryProvider()
            AdvisoryBoard.PEGI -> PEGIContentAdvisoryProvider()
            AdvisoryBoard.USK -> USKContentAdvisoryProvider()
            AdvisoryBoard.ZA -> ZACountryContentAdvisoryProvider()
        }.also {
            // The provider is stored and then read back from the map, so the caller gets the
            // instance now cached for this board.
            providers[advisoryBoard] = it
        }.let { providers[advisoryBoard] ?: defaultProvider }
    }

    fun getRatingIconResource(
        context: Context,
        ratingDetails: RatingDetails,
        small: Boolean = false,
    ): Int? = ContentAdvisoryProvider
        .getProvider(ratingDetails.advisoryBoard)
        .getRatingIconResource(context, ratingDetails, small)

    /**
     * Icon ids are upper-cased with Locale.US, so "violence" becomes "VIOLENCE" whatever the
     * device language is.
     */
    fun getAdvisoryIconResource(context: Context, advisoryBoard: AdvisoryBoard, iconId: String): Int? = ContentAdvisoryProvider
        .getProvider(advisoryBoard)
        .getAdvisoryIconResource(context, iconId.uppercase(Locale.US))
}
