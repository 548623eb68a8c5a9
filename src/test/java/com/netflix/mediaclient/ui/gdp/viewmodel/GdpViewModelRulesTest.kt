/*
 * Checks how GdpViewModel.fetchGame turns a PinotGameDetailPageQuery.Game into the detail page
 * data held in its state. summary and game build a fixture in which nearly every field has its own
 * value, so each assertion shows which input field a page field was read from. Repo answers
 * getGame with that fixture and throws on its other two methods. The orientation decides which
 * artwork list becomes the media list, and a repository that throws leaves Async.Fail in the
 * state.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.CpuFrequencyMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameBillboard
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameDetails
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameInstallationInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameTrailer
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge
import com.netflix.nfgsdk.internal.graphql.data.fragment.SubGameInfo
import com.netflix.nfgsdk.internal.graphql.data.fragment.SystemMetricsLogger
import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GdpViewModelRulesTest {
    /**
     * Builds a game summary from its id, for example 2 giving the entity id "ue-2". Its tag list
     * holds "Puzzle" and a null, and its composite metrics carry the given board string and one
     * reason, "Violence".
     */
    private fun summary(id: Int, title: String, board: String?) = CpuFrequencyMetricsCollector(
        "Game", id, "ue-$id", title, listOf(CpuFrequencyMetricsCollector.Tag("Puzzle"), null),
        CpuFrequencyMetrics(
            CpuFrequencyMetrics.CompositeMetrics("12", 3, 7, board, "PEGI 12", 12,
                listOf(CpuFrequencyMetrics.Reason(5, "Violence")), "Mild violence", "12+")
        ),
        SubGameInfo(SubGameInfo.SubGame(null, "Deluxe")),
    )

    /**
     * The details lists carry null entries next to real ones; the asserts below expect only the
     * non-null entries to come through.
     */
    private fun game(orientation: accessonPlayerTransferjd) = PinotGameDetailPageQuery.Game(
        "Game", "ue-1",
        PinotGameDetailPageQuery.OnGame(
            "Game",
            GameDetails(
                GameDetails.ContextualSynopsis("A synopsis", null), orientation, "Phones", listOf("en", null),
                "1.2", 2021, GameDetails.TaglineMessage("New"), GameDetails.Developer("Studio"),
                GameDetails.Features(listOf("Solo", null), 4, null, "No", "true"),
                listOf(GameDetails.HorizontalArtwork("h", "https://h"), null),
                listOf(GameDetails.VerticalArtwork("v", "https://v")),
                listOf(GameDetails.SimilarGame("Game", summary(2, "Other", null), SystemMetricsLogger(SystemMetricsLogger.Artwork("a", "https://icon2")))),
            ),
            summary(1, "Galva", "pegi"),
            GameBillboard(1, null, GameBillboard.HeroImageAsset("https://hero", null), GameBillboard.LandscapeHeroImageAsset("https://land", null)),
            GameTrailer(1, null),
            GameInstallationInfo(1, GameInstallationInfo.AndroidInstallation(null, null, null, null, "com.galva", null)),
            SystemMetricsLogger(SystemMetricsLogger.Artwork("i", "https://icon")),
        ),
    )

    /**
     * Answers every getGame call by running answer, so a lambda that throws makes the fetch fail.
     */
    private class Repo(val answer: () -> PinotGameDetailPageQuery.Game) : DiscoveryRepo {
        override suspend fun getGame(videoId: Int) = answer()
        override suspend fun getProxy(k: String, s: String): PinotSectionEdge = error("unused")
        override suspend fun getQueryData(s: String, s1: String?): PinotGamesSdkMenuPageNewQuery.Data = error("unused")
    }

    @Test
    fun theGameIsReadIntoThePageDataAndTheOrientationPicksTheImages() {
        // The fourth argument, "meta", is expected to come back in each related game.
        val model = GdpViewModel(Repo { game(accessonPlayerTransferjd.LANDSCAPE) }, 1, "shared", "meta")
        model.fetchGame()
        ShadowLooper.idleMainLooper()
        // Reading the state as Async.Success and invoking it gives the page data; the cast fails
        // the test if the fetch did not succeed.
        val data = (model.state.value as Async.Success)()
        // The expected values trace back to the fixture: hero and landscape billboard images, the
        // game's icon, the title from summary(1, "Galva", …), the sub-game "Deluxe", the synopsis,
        // the tagline "New" and the installation package.
        assertEquals(listOf("https://hero", "https://land", "https://icon", "Galva", "Deluxe", "A synopsis", "New", "com.galva"),
            listOf(data.portraitBillboardImageUrl, data.landscapeBillboardImageUrl, data.appIconImageUrl, data.gameName,
                data.subGameName, data.synopsis, data.supplementalMessage, data.packageName))
        // In landscape the media list is the horizontal artwork, with its null entry dropped.
        assertEquals(listOf("https://h"), data.mediaList)
        assertEquals(GameOrientation.LANDSCAPE, data.orientation)
        // The related game is built from summary(2, "Other", null): id 2, its first tag "Puzzle",
        // the icon from its own artwork, "ue-2", and the model's "meta".
        assertEquals(listOf(SimilarGame(2, "Other", "Puzzle", "https://icon2", "ue-2", "meta")), data.relatedGames)
        // The board string "pegi" is read as AdvisoryBoard.PEGI.
        assertEquals(AdvisoryBoard.PEGI, data.advisory.advisoryBoard)
        assertEquals(listOf("Violence"), data.moreGameDetails.advisories)
        assertEquals(listOf("Solo"), data.moreGameDetails.modes)
        assertEquals(1, data.moreGameDetails.minimumPlayers)
        assertEquals(true, data.moreGameDetails.hasControllerSupport)

        // In portrait the model is given null in place of "meta".
        val portrait = GdpViewModel(Repo { game(accessonPlayerTransferjd.PORTRAIT) }, 1, "shared", null)
        portrait.fetchGame()
        ShadowLooper.idleMainLooper()
        val p = (portrait.state.value as Async.Success)()
        // In portrait the media list is the vertical artwork.
        assertEquals(listOf("https://v"), p.mediaList)
        assertEquals(GameOrientation.PORTRAIT, p.orientation)
    }

    @Test
    fun aFailedFetchLeavesTheError() {
        val model = GdpViewModel(Repo { throw IllegalStateException("no game") }, 1, "shared", null)
        model.fetchGame()
        ShadowLooper.idleMainLooper()
        // The exception thrown by the repository is kept as the failure's error.
        assertTrue((model.state.value as Async.Fail).error is IllegalStateException)
    }
}
