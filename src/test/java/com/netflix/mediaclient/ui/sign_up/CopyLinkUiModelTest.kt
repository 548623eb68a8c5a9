/*
 * Calls the toUiModel extension on a full CopyLinkData and on a null receiver, then compares the
 * FallbackString values and icon pairs it produces. Each FallbackString pairs the server text,
 * which may be null, with the resource used in its place. A server feature's AcquisitionIcon is
 * mapped to a HawkinsIcon and its own default resource.
 */
package com.netflix.mediaclient.ui.sign_up

import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.type.AcquisitionIcon
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The copy-URL screen's model (toUiModel): the server's texts win over the string resources, and a
 * plan feature shows only when it has both an icon and a default text.
 */
class CopyLinkUiModelTest {
    @Test
    fun serverTextsWinAndFeaturesWithoutIconOrDefaultTextAreDropped() {
        // PLAY keeps its server text; CREDIT_CARD is dropped even though it has text; the null
        // icon is dropped; CIRCLE_SLASH stays with a null text and falls back to its resource.
        val model = CopyLinkData(
            title = "Finish signing up",
            description = null,
            signOut = null,
            features = listOf(
                AcquisitionIcon.PLAY to "Play now",
                AcquisitionIcon.CREDIT_CARD to "No card",
                null to "Nothing",
                AcquisitionIcon.CIRCLE_SLASH to null,
            ),
            doItLater = null,
            copyLink = "Copy",
            copyLinkInstruction = null,
        ).toUiModel()

        assertEquals(FallbackString("Finish signing up", R.string.copy_url_title), model.title)
        // A null server text is kept as null; only the resource id is filled in.
        assertEquals(FallbackString(null, R.string.copy_url_description), model.description)
        assertEquals(FallbackString("Copy", R.string.copy_url_button), model.copyLink)
        assertEquals(
            listOf(
                HawkinsIcon.PlayCircleIcon to FallbackString("Play now", R.string.copy_url_feature_play),
                HawkinsIcon.CircleSlashIcon to FallbackString(null, R.string.copy_url_feature_cancel_anytime),
            ),
            model.features.toList(),
        )
    }

    @Test
    fun withoutLinkDataEveryTextFallsBackAndNoFeatureShows() {
        // toUiModel is defined on the nullable type, so a missing CopyLinkData still yields a full
        // model made only of resource fallbacks.
        val model = (null as CopyLinkData?).toUiModel()

        assertEquals(FallbackString(null, R.string.copy_url_do_it_later), model.doItLater)
        assertEquals(FallbackString(null, R.string.menu_signout_action), model.signOut)
        assertEquals(emptyList<Any>(), model.features.toList())
    }
}
