package com.netflix.mediaclient.ui.menu.discoverylanding

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.netflix.c.ImageLoader
import com.netflix.c.ProvideImageLoader
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.mediaclient.ui.menu.discoverylanding.compose.common.DiscoveryDeppPage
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The discovery menu's page: its games are drawn, each reports being shown, and a tap reports the game tapped. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryDeppPageTest {

    private fun boxShot(videoId: Int) = EventSender(
        "PinotBoxShotEntityTreatment", null,
        PinotBoxShotEntityTreatment(
            PinotBoxShotEntityTreatment.UnifiedEntity("Video", MovieOrShowEntity("Movie", VideoSummaryData("Movie", videoId, "ue-$videoId", "Game $videoId"))),
            PinotBoxShotEntityTreatment.ContextualArtwork(PinotBoxShotEntityTreatment.VerticalArtwork("Image", BasicImage("key-$videoId", "https://images/$videoId"))),
        ),
        null, null,
    )

    private fun page(vararg videoIds: Int): ServerElementPageData.PageData {
        val section = PinotSectionData(
            "PinotListSection", "id-games", "games", null, null, "Games", null, null, null, null, null,
            PinotListSection(PinotListSection.Entities("PinotEntityConnection", PinotEntityConnection(
                videoIds.size,
                videoIds.mapIndexed { i, id -> PinotEntityConnection.Edge("e$i", PinotEntityConnection.Node("PinotUIEntity", boxShot(id))) },
                PinotEntityConnection.PageInfo(null, false, false),
            ))),
        )
        return ServerElementPageData.PageData(PinotSectionListPage(
            "PinotSectionListPage",
            PinotSectionListPage.Sections(1, listOf(PinotSectionListPage.Edge("PinotSectionEdge", PinotSectionEdge("edge", "cursor", PinotSectionEdge.Node("PinotListSection", section)))),
                PinotSectionListPage.PageInfo(null, null, false, false)),
            PinotSectionListPageSummary(null, "page", null, null, null, PinotSectionListPageSummary.TrackingInfo("Info", "req-1", null)),
        ))
    }

    private val images = object : ImageLoader {
        override suspend fun loadDrawable(url: String): Drawable = ColorDrawable(0xff336699.toInt())
        override suspend fun loadBlurredBitmap(url: String): Bitmap = throw UnsupportedOperationException()
        override suspend fun loadBitmap(url: String): Bitmap = throw UnsupportedOperationException()
    }

    @Test
    fun theGamesShownAndTheGameTappedAreReported() {
        val events = mutableListOf<DiscoveryMenuFragmentEventHandler.Event>()
        val handler = object : DiscoveryMenuFragmentEventHandler {
            override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
                events += event
            }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ProvideImageLoader(images) {
                DiscoveryDeppPage(DiscoveryViewState(page(11, 12), LoadingState.IDLE), handler)
            }
        }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        val shown = events.filterIsInstance<DiscoveryMenuFragmentEventHandler.Event.EntityImpression>()
        assertEquals(listOf(0, 1), shown.map { (it.game as ServerElementEntityData.BoxArtEntityData).rank })

        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        val card = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "PinotBoxShotEntityTreatment:0_r:1" }
        card.config[SemanticsActions.OnClick].action!!.invoke()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

        val tapped = events.filterIsInstance<DiscoveryMenuFragmentEventHandler.Event.EntityClicked>()
        assertEquals(1, tapped.size)
        assertEquals(12, tapped[0].game.trackingInfo!!.toJSONObject().getInt("videoId"))
    }
}
