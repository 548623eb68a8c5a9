/*
 * Tests the discovery menu's page at two levels. The first test composes DiscoveryDeppPage
 * directly in a ComponentActivity, using hand-built Pinot data for two box-shot games and an
 * ImageLoader that only returns a drawable. It records the events the handler receives and clicks
 * a card through the Compose semantics tree. The second test starts the signed-in program against
 * a GamesBackend holding two catalog games, opens the home menu flow, and waits until the menu
 * fragment shows both titles. It then clicks the second game and builds the GdpActivity that the
 * click starts. The root, nodes, texts and drawUntil helpers share one route into a ComposeView's
 * semantics. tearDown drops the program and stops the backend after either test.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.netflix.c.ImageLoader
import com.netflix.c.ProvideImageLoader
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.games.player.access.online
import com.netflix.games.player.profiles.startGamesSignedIn
import com.netflix.mediaclient.service.closeScreens
import com.netflix.mediaclient.service.dropProgram
import com.netflix.mediaclient.service.runUntil
import com.netflix.mediaclient.ui.gdp.GdpActivity
import com.netflix.mediaclient.ui.gdp.GdpFragment
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.menu.MenuSettingType
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.BasicImage
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender
import com.netflix.nfgsdk.internal.graphql.data.fragment.MovieOrShowEntity
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotBoxShotEntityTreatment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotEntityConnection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotListSection
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionListPage
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionListPageSummary
import com.netflix.nfgsdk.internal.graphql.data.fragment.VideoSummaryData
import com.netflix.nfgsdk.internal.stopServing
import gamesbackend.Game
import gamesbackend.GamesBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The discovery menu's page: its games are drawn, each reports being shown, and a tap reports the game tapped; through the
 * program, the menu draws the games backend's catalog and a tap on a game opens its detail page.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryDeppPageTest {
    /**
     * Only the second test fills this backend's catalog, but stopServing runs after both tests.
     */
    private val backend = GamesBackend()

    @After
    fun tearDown() {
        dropProgram()
        backend.stopServing()
    }

    /**
     * One box-shot entity whose id, unified id, title and image key are all derived from videoId;
     * for example, 12 gives the title "Game 12" and the image key "key-12".
     */
    private fun boxShot(videoId: Int) = EventSender(
        "PinotBoxShotEntityTreatment", null,
        PinotBoxShotEntityTreatment(
            PinotBoxShotEntityTreatment.UnifiedEntity("Video", MovieOrShowEntity("Movie", VideoSummaryData("Movie", videoId, "ue-$videoId", "Game $videoId"))),
            PinotBoxShotEntityTreatment.ContextualArtwork(PinotBoxShotEntityTreatment.VerticalArtwork("Image", BasicImage("key-$videoId", "https://images/$videoId"))),
        ),
        null, null,
    )

    /**
     * Wraps the box shots in a single list section of a single-section page, with edges named e0,
     * e1 and so on in argument order, and with the connection's paging flags false.
     */
    private fun page(vararg videoIds: Int): ServerElementPageData.PageData {
        val section = PinotSectionData(
            "PinotListSection", "id-games", "games", null, null, "Games", null, null, null, null, null,
            PinotListSection(PinotListSection.Entities("PinotEntityConnection", PinotEntityConnection(
                videoIds.size,
                videoIds.mapIndexed { i, id -> PinotEntityConnection.Edge("e$i", PinotEntityConnection.Node("PinotUIEntity", boxShot(id))) },
                PinotEntityConnection.PageInfo(null, false, false),
            ))),
        )
        // The page summary's tracking info carries a fixed request id; the section list holds
        // exactly one edge.
        return ServerElementPageData.PageData(PinotSectionListPage(
            "PinotSectionListPage",
            PinotSectionListPage.Sections(1, listOf(PinotSectionListPage.Edge("PinotSectionEdge", PinotSectionEdge("edge", "cursor", PinotSectionEdge.Node("PinotListSection", section)))),
                PinotSectionListPage.PageInfo(null, null, false, false)),
            PinotSectionListPageSummary(null, "page", null, null, null, PinotSectionListPageSummary.TrackingInfo("Info", "req-1", null)),
        ))
    }

    /**
     * The page needs only drawables here; both bitmap loaders throw if they are called.
     */
    private val images = object : ImageLoader {
        override suspend fun loadDrawable(url: String): Drawable = ColorDrawable(0xff336699.toInt())
        override suspend fun loadBlurredBitmap(url: String): Bitmap = throw UnsupportedOperationException()
        override suspend fun loadBitmap(url: String): Bitmap = throw UnsupportedOperationException()
    }

    @Test
    fun theGamesShownAndTheGameTappedAreReported() {
        val events = mutableListOf<DiscoveryMenuFragmentEventHandler.Event>()
        // Records every event in arrival order, so impressions and clicks can be filtered apart
        // afterwards.
        val handler = object : DiscoveryMenuFragmentEventHandler {
            override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
                events += event
            }
        }
        // The activity is taken to resumed before setContent, so the composition attaches to a
        // live window.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        activity.setContent {
            ProvideImageLoader(images) {
                DiscoveryDeppPage(DiscoveryViewState(page(11, 12), LoadingState.IDLE), handler)
            }
        }
        // Ten 50 ms steps move the main looper's clock 500 ms in total, giving composition and
        // impression reporting time to run; idleFor advances the clock, which idle alone would
        // not.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        val shown = events.filterIsInstance<DiscoveryMenuFragmentEventHandler.Event.EntityImpression>()
        // Each card reports one impression, with ranks 0 and 1 in the order of the page's games.
        assertEquals(listOf(0, 1), shown.map { (it.game as ServerElementEntityData.BoxArtEntityData).rank })

        // The content view's first child is the ComposeView, and that view's first child is the
        // Compose root that holds the semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val card = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "PinotBoxShotEntityTreatment:0_r:1" }
        // The OnClick action is invoked directly, because no touch input is dispatched.
        card.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        val tapped = events.filterIsInstance<DiscoveryMenuFragmentEventHandler.Event.EntityClicked>()
        assertEquals(1, tapped.size)
        // Exactly one click is reported, and its tracking info carries video 12, the card that was
        // clicked.
        assertEquals(12, tapped[0].game.trackingInfo!!.toJSONObject().getInt("videoId"))
        // Tears the composed activity down so that nothing outlives the test.
        closeScreens(screen)
    }

    /** The Compose root that [view] (a fragment's ComposeView) holds. */
    private fun root(view: View?) = (view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest

    /**
     * Unmerged semantics nodes, or an empty list while the fragment's view or its root does not
     * exist yet.
     */
    private fun nodes(view: View?) = root(view)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()

    /**
     * Flattens each node's Text list into plain strings, in node order.
     */
    private fun texts(view: View?) = nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the main looper, its clock going on, and lays [view]'s content out as a draw would (Robolectric draws none) until it shows [shown]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun drawUntil(view: () -> View?, vararg shown: String) = runUntil {
        // Each poll advances the main looper's clock by 50 ms, so delayed work also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        root(view())?.measureAndLayoutForTest()
        // view is called again on every poll, because the fragment and its view may only appear
        // after several polls.
        texts(view()).containsAll(shown.toList())
    }

    @Test
    fun theMenuDrawsTheCatalogsGamesAndATapOpensTheGamesDetailPage() {
        // Two catalog games, ids 81 and 82, which the menu is expected to draw by title.
        backend.discovery.games += Game(81, "Kart Rally", "com.example.kart", "https://art.game.invalid/81.png")
        backend.discovery.games += Game(82, "Star Puzzle", "com.example.stars", "https://art.game.invalid/82.png")
        startGamesSignedIn(backend)
        // The device is online (the menu fetches its page only then).
        online()
        val game = Robolectric.buildActivity(Activity::class.java).setup()
        // The flow is not kept, and the test never waits for it to end; the program is dropped in
        // tearDown.
        CoroutineScope(Dispatchers.Unconfined).launch {
            GameAppContext.getInstance(RuntimeEnvironment.getApplication()).uiApi.completeShowHomeMenuFlow(game.get(), MenuSettingType.DISCOVERY_HOME_PRE_PLAY)
        }
        // The flow starts the menu over the game activity, so the menu's intent is read from that
        // activity's shadow.
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(game.get()).nextStartedActivity).setup()
        // The container is looked up on each call, because the fragment is attached only after the
        // menu has set up.
        val page = { menu.get().supportFragmentManager.findFragmentById(R.id.container)?.view }
        drawUntil(page, "Kart Rally", "Star Puzzle")
        assertTrue(texts(page()).containsAll(listOf("Kart Rally", "Star Puzzle")))

        // The node at section 0, row 1 is expected to open Star Puzzle, which the detail page is
        // then checked for.
        nodes(page()).first { it.config.getOrNull(SemanticsProperties.TestTag) == "PinotAppIconEntityTreatment_s:0_r:1" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The tap starts GdpActivity from the menu activity, so its intent is read from the menu's
        // shadow.
        val gdp = Robolectric.buildActivity(GdpActivity::class.java, shadowOf(menu.get()).nextStartedActivity).setup()
        // The detail page's view is found through GdpFragment's tag and read again on each poll.
        val details = { gdp.get().supportFragmentManager.findFragmentByTag(GdpFragment.TAG)?.view }
        drawUntil(details, "Star Puzzle")
        assertTrue("Star Puzzle" in texts(details()))
        // Closes the detail page, the menu and the game in turn.
        closeScreens(gdp, menu, game)
    }
}
