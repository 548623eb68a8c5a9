/*
 * Builds DiscoveryViewModel over Pages, a DiscoveryRepo whose getQueryData is a lambda that
 * records every (path, cursor) pair, and over a reflective DiscoveryCl that logs each called
 * method's name in order. All work runs on Unconfined, with main-looper idling for posted state.
 * The first test loads a first page that holds a billboard naming the current game and has a next
 * cursor, then appends the next page. It also checks that a second view model reads the game's
 * title and logo back before loading anything. The second test makes the repository throw and
 * checks the error state and the logging calls.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.os.Looper
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.games.discovery.cl.DiscoveryCl
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo
import com.netflix.mediaclient.ui.auth.TestAuthRepository
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery
import com.netflix.nfgsdk.internal.graphql.data.PinotGamesSdkMenuPageNewQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPlayGameBillboardEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionListPage
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionListPageSummary
import com.netflix.nfgsdk.internal.graphql.data.fragment.RequestResourceLocationType
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.netflix.games.ApplicationHolder
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The discovery menu's view model: the page it loads, the current game it reads off the page, the pages it appends. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryViewModelRulesTest {

    /**
     * Shared by every proxy call in a test; the failure test asserts the whole list.
     */
    private val logged = mutableListOf<String>()
    /**
     * Methods returning String answer "shared-metadata", and every other method returns null.
     */
    private val cl = Proxy.newProxyInstance(DiscoveryCl::class.java.classLoader, arrayOf(DiscoveryCl::class.java)) { _, method, _ ->
        logged += method.name
        if (method.returnType == String::class.java) "shared-metadata" else null
    } as DiscoveryCl

    /**
     * A single-item section whose entity is a play-game billboard with the given title; the view
     * model reads the current game's title from it.
     */
    private fun billboard(title: String) = PinotSectionData(
        "PinotSingleItemSection", "id-hero", "hero", null, null, null, null, null,
        RequestResourceLocationType(RequestResourceLocationType.Entity("PinotUIEntity", EventSender(
            "PinotPlayGameBillboardEntityTreatment", null, null, null, PinotPlayGameBillboardEntityTreatment(title, null, null),
        ))),
        null, null, null,
    )

    /**
     * A section with no entities, whose typename alone marks its kind.
     */
    private fun zeroItems(id: String) =
        PinotSectionData("PinotZeroItemsSection", "id-$id", id, null, null, null, null, null, null, null, null, null)

    /**
     * Each section is wrapped in an edge named after its sectionId; hasNextPage is true exactly
     * when nextCursor is non-null, and the one global asset supplies the games logo.
     */
    private fun page(nextCursor: String?, vararg sections: PinotSectionData) = PinotGamesSdkMenuPageNewQuery.Data(
        PinotGamesSdkMenuPageNewQuery.PinotGamesSdkHomePage("PinotGamesSdkHomePage", PinotSectionListPage(
            "PinotSectionListPage",
            PinotSectionListPage.Sections(sections.size, sections.map {
                PinotSectionListPage.Edge("PinotSectionEdge", PinotSectionEdge("edge-${it.sectionId}", "c", PinotSectionEdge.Node(it.__typename, it)))
            }, PinotSectionListPage.PageInfo(null, nextCursor, nextCursor != null, false)),
            PinotSectionListPageSummary(null, "page", null, null, null, PinotSectionListPageSummary.TrackingInfo("Info", "req-1", null)),
        )),
        listOf(PinotGamesSdkMenuPageNewQuery.GlobalAsset("ue-logo", PinotGamesSdkMenuPageNewQuery.Artwork("https://logo"))),
    )

    /**
     * Records every getQueryData request; the other repository methods throw if they are called.
     */
    private class Pages(val answer: (path: String, cursor: String?) -> PinotGamesSdkMenuPageNewQuery.Data) : DiscoveryRepo {
        val asked = mutableListOf<Pair<String, String?>>()
        override suspend fun getGame(videoId: Int): PinotGameDetailPageQuery.Game = error("not asked")
        override suspend fun getProxy(k: String, s: String): PinotSectionEdge = error("not asked")
        override suspend fun getQueryData(s: String, s1: String?): PinotGamesSdkMenuPageNewQuery.Data {
            asked += s to s1
            return answer(s, s1)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** As the SDK's start does (SdkSetup.configure): the view model keeps the game's name in the app's preferences. */
    @Before
    fun start() = ApplicationHolder.initialize(RuntimeEnvironment.getApplication())

    @Test
    fun thePageNamesTheCurrentGameAndLaterPagesAreAppended() {
        // A null cursor gives the first page, with cursor "page-2", a billboard and one zero-items
        // section; any other cursor gives a last page with a single zero-items section.
        val repo = Pages { _, cursor -> if (cursor == null) page("page-2", billboard("Galva Rex"), zeroItems("a")) else page(null, zeroItems("b")) }
        val viewModel = DiscoveryViewModel(repo, TestAuthRepository(), cl, MenuSettingType.DISCOVERY_HOME_POST_PLAY, Dispatchers.Unconfined)

        viewModel.fetchGamePage()
        idle()
        val loaded = viewModel.discoveryViewState.value
        assertEquals(LoadingState.IDLE, loaded.pageLoadingState)
        // The first load makes exactly one request: path "homeMenu" with no cursor.
        assertEquals(listOf("homeMenu" to null), repo.asked)
        assertEquals("Galva Rex", viewModel.currentGameState.value.title)
        // The current game gets the same number of buttons as getDefaultButtonList.
        assertEquals(getDefaultButtonList().size, viewModel.currentGameState.value.buttons.size)
        assertEquals("https://logo", viewModel.gamesLogoState.value)

        // Loading more is driven by the loaded page's data, whose cursor is "page-2".
        viewModel.fetchMoreSection(loaded.data!!)
        idle()
        assertEquals("homeMenu" to "page-2", repo.asked.last())
        // Rows 0 and 1 come from the first page and row 2 is appended, so the rows keep counting
        // across pages.
        assertEquals(listOf(0, 1, 2), viewModel.discoveryViewState.value.data!!.sections.map { it.row })
        assertEquals(ServerElementSectionData.ZeroItemSectionData::class, viewModel.discoveryViewState.value.data!!.sections[2]::class)

        // the game's name and logo are kept for the next menu, which shows them before its page loads
        val next = DiscoveryViewModel(repo, TestAuthRepository(), cl, MenuSettingType.DISCOVERY_HOME_POST_PLAY, Dispatchers.Unconfined)
        // The new view model has not fetched anything, yet it already holds the stored title and
        // logo.
        assertEquals("Galva Rex", next.currentGameState.value.title)
        assertEquals("https://logo", next.gamesLogoState.value)
    }

    @Test
    fun aFailedLoadLeavesNoPageAndIsLogged() {
        // Every request throws, so the first load fails.
        val viewModel = DiscoveryViewModel(Pages { _, _ -> error("offline") }, TestAuthRepository(), cl, MenuSettingType.DISCOVERY_HOME_PRE_PLAY, Dispatchers.Unconfined)

        viewModel.fetchGamePage()
        idle()

        assertEquals(LoadingState.ERROR, viewModel.discoveryViewState.value.pageLoadingState)
        assertNull(viewModel.discoveryViewState.value.data)
        // The two calls must come in exactly this order, with no other logging calls.
        assertEquals(listOf("clearSeen", "logError"), logged)
    }
}
