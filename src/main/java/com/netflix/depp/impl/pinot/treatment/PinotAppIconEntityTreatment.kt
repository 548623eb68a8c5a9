package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.components.AppIconTile
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.testTagWithResourceId

// Renders nothing when the entity has no game details.
@Composable
fun PinotAppIconEntityTreatment(
    scope: UiEventHandler,
    entity: ServerElementEntityData.AppIcon,
    modifier: Modifier = Modifier
) {
    val payload = entity.payload()
    val row = payload.game()?.details()

    // Nothing renders without game details. The icon URL, box art URL and first tag may each be
    // null and are passed on as null.
    row?.let {
        // Tag example: row 1, rank 0 gives "PinotAppIconEntityTreatment_s:1_r:0".
        val modifier = modifier.testTagWithResourceId("PinotAppIconEntityTreatment_s:${entity.trackingContext().row()}_r:${entity.rank()}")
        val liveBadge = row.gameInfo()?.title() ?: ""
        val imageKey = row.icon()?.image()?.url()
        // firstOrNull gives null for an empty tag list instead of throwing.
        val firstTag = row.gameInfo()?.tags()?.firstOrNull()?.name()
        val accessibility = payload.game()?.artwork()?.boxArt()?.image()?.url()

        AppIconTile(
            liveBadge,
            imageKey,
            accessibility,
            firstTag,
            { onClick(scope, entity) },
            modifier
        )
    }
}

private fun onClick(
    scope: UiEventHandler,
    entity: ServerElementEntityData.AppIcon
) {
    scope.eventSink().invoke(UiEvent(entity, UiEvent.Type.Click))
}
