/*
 * Draws a BoxArtCard for a box shot entity only when the entity has a vertical artwork URL, and
 * reports taps to the renderer context as a Click event carrying the entity.
 */
package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.RendererContext
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.card.BoxArtCard
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.testTagWithResourceId

// Renders nothing when the entity has no box art image.
@Composable
fun PinotBoxShotEntityTreatment(
    scope: RendererContext,
    entity: ServerElementEntityData.BoxArtEntityData,
    modifier: Modifier = Modifier
) {
    val boxshotStrip = entity.data.pinotBoxShotEntityTreatment
    val imageKey = boxshotStrip?.contextualArtwork?.verticalArtwork?.basicImage?.url
    if (imageKey != null) {
        val playerPayload = boxshotStrip?.unifiedEntity?.movieOrShowEntity
        // Shadows the parameter so the card gets a test tag built from section row and rank; for
        // example, row 2 and rank 5 give PinotBoxShotEntityTreatment:2_r:5.
        val modifier = modifier.testTagWithResourceId("PinotBoxShotEntityTreatment:${entity.sectionMetadata.row}_r:${entity.rank}")
        // A missing video summary or title shows as an empty title rather than skipping the card.
        BoxArtCard(
            imageKey,
            playerPayload?.videoSummaryData?.title ?: "",
            { onClick(scope, entity) },
            modifier
        )
    }
}

private fun onClick(
    scope: RendererContext,
    entity: ServerElementEntityData.BoxArtEntityData
) {
    scope.onUserInteraction(UiEvent(entity, UiEvent.UserEventType.Click))
}
