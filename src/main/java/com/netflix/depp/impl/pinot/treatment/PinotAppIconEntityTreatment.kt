package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.RendererContext
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.gamecard.GameCard
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.testTagWithResourceId

// Renders nothing when the entity has no game details.
@Composable
fun PinotAppIconEntityTreatment(
    scope: RendererContext,
    entity: ServerElementEntityData.AppIconEntityData,
    modifier: Modifier = Modifier
) {
    val payload = entity.data.pinotAppIconEntityTreatment
    val row = payload?.unifiedEntity

    // Nothing renders without the game entity. The icon URL, sub-game name and first tag may each
    // be null and are passed on as null.
    row?.let {
        // Tag example: row 1, rank 0 gives "PinotAppIconEntityTreatment_s:1_r:0".
        val modifier = modifier.testTagWithResourceId("PinotAppIconEntityTreatment_s:${entity.sectionMetadata.row}_r:${entity.rank}")
        val liveBadge = row.onGame?.title ?: ""
        val imageKey = payload?.contextualArtwork?.icon?.basicImage?.url
        // firstOrNull gives null for an empty tag list instead of throwing.
        val firstTag = row.onGame?.tags?.firstOrNull()?.displayName
        val accessibility = row.subGameInfo?.subGame?.displaySubtitle

        GameCard(
            liveBadge,
            accessibility,
            imageKey,
            firstTag,
            { onClick(scope, entity) },
            modifier
        )
    }
}

private fun onClick(
    scope: RendererContext,
    entity: ServerElementEntityData.AppIconEntityData
) {
    scope.onUserInteraction(UiEvent(entity, UiEvent.UserEventType.Click))
}
