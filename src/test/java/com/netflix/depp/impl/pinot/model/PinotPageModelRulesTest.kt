/*
 * Builds Pinot GraphQL fragments by hand and checks how ServerElementPageData.PageData turns them
 * into ranked sections and entities, and how SectionValidityUpdater merges a reloaded section. The
 * helpers nest: boxShot makes one entity, listSection wraps entities into a list section with a
 * page cursor, section makes a bare section of a given typename, and page wraps sections into a
 * list page whose tracking request id is req-1. The assertions trace rank and row past dropped
 * entries, read one entity's tracking JSON, and check how a second page lands after the first.
 */
package com.netflix.depp.impl.pinot.model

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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The discovery menu's page model: sections and entities read from the Pinot page, pages appended, a section reloaded. */
@RunWith(RobolectricTestRunner::class)
class PinotPageModelRulesTest {

    /**
     * A null videoId gives the unknown-entity typename with video id 0, which the model drops; any
     * other id gives a box shot whose image key is key-<id>.
     */
    private fun boxShot(videoId: Int?) = EventSender(
        if (videoId == null) "PinotUnknownEntityTreatment" else "PinotBoxShotEntityTreatment", null,
        PinotBoxShotEntityTreatment(
            PinotBoxShotEntityTreatment.UnifiedEntity("Video", MovieOrShowEntity("Movie", VideoSummaryData("Movie", videoId ?: 0, "ue-$videoId", "t"))),
            PinotBoxShotEntityTreatment.ContextualArtwork(PinotBoxShotEntityTreatment.VerticalArtwork("Image", BasicImage("key-$videoId", null))),
        ),
        null, null,
    )

    /**
     * The logging data's 7 is read back as trackingId; hasNextPage is true only when endCursor is
     * set; each entity edge is named e<index>.
     */
    private fun listSection(sectionId: String, endCursor: String?, vararg videoIds: Int?) = PinotSectionData(
        "PinotListSection", "id-$sectionId", sectionId, null, PinotSectionData.LoggingData(7, null), null, null, null, null, null, null,
        PinotListSection(PinotListSection.Entities("PinotEntityConnection", PinotEntityConnection(
            videoIds.size,
            videoIds.mapIndexed { i, id -> PinotEntityConnection.Edge("e$i", PinotEntityConnection.Node("PinotUIEntity", boxShot(id))) },
            PinotEntityConnection.PageInfo(endCursor, endCursor != null, false),
        ))),
    )

    /**
     * Every other field is null, so only the typename decides what the model makes of the section.
     */
    private fun section(typename: String, sectionId: String) =
        PinotSectionData(typename, "id-$sectionId", sectionId, null, null, null, null, null, null, null, null, null)

    /**
     * Each edge's id is edge-<sectionId> and its cursor is cursor-<index>, so the third section's
     * cursor is cursor-2; the page info reports a next page.
     */
    private fun page(vararg sections: PinotSectionData) = PinotSectionListPage(
        "PinotSectionListPage",
        PinotSectionListPage.Sections(sections.size, sections.mapIndexed { i, s ->
            PinotSectionListPage.Edge("PinotSectionEdge", PinotSectionEdge("edge-${s.sectionId}", "cursor-$i", PinotSectionEdge.Node(s.__typename, s)))
        }, PinotSectionListPage.PageInfo(null, "page-2", true, false)),
        PinotSectionListPageSummary(null, "page", null, null, null, PinotSectionListPageSummary.TrackingInfo("Info", "req-1", null)),
    )

    @Test
    fun sectionsAreRankedByPositionAndLaterPagesAreAppended() {
        // Three sections: a list holding video 11, an unknown entity and video 12; a section of an
        // unknown typename; and a single-item section.
        val first = ServerElementPageData.PageData(page(
            listSection("games", "c1", 11, null, 12),
            section("PinotSomethingNew", "new"),
            section("PinotSingleItemSection", "hero"),
        ))

        // pageKey is taken from the summary's tracking request id.
        assertEquals("req-1", first.pageKey)
        // the unknown section is dropped but keeps its rank: the single item is row 2
        assertEquals(listOf(0, 2), first.sections.map { it.row })
        val list = first.sections[0] as ServerElementSectionData.ListItemSectionData
        assertEquals("edge-games", list.sectionEdgeId)
        assertEquals(7, list.trackingId)
        assertEquals("c1", list.endCursor)
        // an entity of an unknown treatment is dropped, and its rank is skipped
        assertEquals(listOf(0, 2), list.items.map { (it as ServerElementEntityData.BoxArtEntityData).rank })
        // The second kept item is video 12; its tracking JSON joins the video id, the page's
        // request id and the artwork's image key.
        val tracking = list.items[1].trackingInfo!!.toJSONObject()
        assertEquals(12, tracking.getInt("videoId"))
        assertEquals("req-1", tracking.getString("requestId"))
        assertEquals("key-12", tracking.getString("imageKey"))
        // single-item sections take the edge's cursor as their edge id
        assertEquals("cursor-2", first.sections[1].sectionEdgeId)

        // The second argument is the earlier page: its sections come first, and the new page's
        // zero-item section is appended third with row 2.
        val both = ServerElementPageData.PageData(page(section("PinotZeroItemsSection", "empty")), first)
        assertEquals(listOf(0, 2, 2), both.sections.map { it.row })
        assertTrue(both.sections[2] is ServerElementSectionData.ZeroItemSectionData)
    }

    @Test
    fun aReloadedSectionKeepsItsItemsAndTakesTheNewCursor() {
        // The list section holds only video 11 with cursor c1, followed by a single-item section.
        val page = ServerElementPageData.PageData(page(listSection("games", "c1", 11), section("PinotSingleItemSection", "hero")))

        // Merges a reload holding video 13 and no cursor into the section at index 0.
        val updated = SectionValidityUpdater.update(page, 0, listSection("games", null, 13))

        val list = updated.sections[0] as ServerElementSectionData.ListItemSectionData
        // The old item is kept and the reloaded one appended, with ranks running on as 0 and 1;
        // the cursor becomes the reload's null.
        assertEquals(listOf(11, 13), list.items.map { it.trackingInfo!!.toJSONObject().getInt("videoId") })
        assertEquals(listOf(0, 1), list.items.map { (it as ServerElementEntityData.BoxArtEntityData).rank })
        assertNull(list.endCursor)
        // Sections other than the one updated are left as they were.
        assertEquals(page.sections[1], updated.sections[1])
        // an index past the list changes nothing
        assertEquals(page.sections, SectionValidityUpdater.update(page, 5, listSection("games", null, 13)).sections)
    }
}
