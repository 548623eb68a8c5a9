/*
 * Checks ContentAdvisoryProvider's choice of provider for each advisory board, that it reuses one
 * instance per board, and that its icon lookups give nothing when an input is missing.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentAdvisoryProviderRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * A rating in which only the board and the value are set; every other field is null, empty or
     * zero.
     */
    private fun rating(board: AdvisoryBoard?, value: String?) = ContentAdvisory(
        null, null, null, null, emptyList(), null, board, null, value, null, null, null, null,
        0f, 0f, null, null,
    )

    @Test
    fun providersAreChosenByBoardAndCachedPerBoard() {
        // A null board falls back to the two-line provider.
        assertTrue(ContentAdvisoryProvider.getProvider(null) is TwoLineContentAdvisoryProvider)
        assertTrue(ContentAdvisoryProvider.getProvider(AdvisoryBoard.BBFC) is UKCountryContentAdvisoryProvider)
        // Asking twice for the same board returns one cached instance.
        assertSame(
            ContentAdvisoryProvider.getProvider(AdvisoryBoard.PEGI),
            ContentAdvisoryProvider.getProvider(AdvisoryBoard.PEGI),
        )
        // The two GRAC boards get separate instances.
        assertNotSame(
            ContentAdvisoryProvider.getProvider(AdvisoryBoard.GRAC_18),
            ContentAdvisoryProvider.getProvider(AdvisoryBoard.GRAC_19),
        )
    }

    @Test
    fun aRatingWithoutValueOrBoardHasNoIcon() {
        // Without a value, or without a board, there is no rating icon.
        assertNull(ContentAdvisoryProvider.getRatingIconResource(context, rating(AdvisoryBoard.BBFC, null)))
        assertNull(ContentAdvisoryProvider.getRatingIconResource(context, rating(null, "18")))
        // ESRB with "violence" is expected to give no advisory icon.
        assertNull(ContentAdvisoryProvider.getAdvisoryIconResource(context, AdvisoryBoard.ESRB, "violence"))
    }
}
