package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.components.BoxShotTile
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.testTagWithResourceId

// Renders nothing when the entity has no box art image.
@Composable
fun PinotBoxShotEntityTreatment(
    scope: UiEventHandler,
    entity: ServerElementEntityData.BoxShot,
    modifier: Modifier = Modifier
) {
    // The check below is on the box art URL, not on video details, so a tile can render with an
    // empty title.
    val boxshotStrip = entity.payload()
    val imageKey = boxshotStrip.video()?.artwork()?.boxArt()?.image()?.url()
    if (imageKey != null) {
        val playerPayload = boxshotStrip.video()?.details()
        // Tag example: row 2, rank 5 gives "PinotBoxShotEntityTreatment:2_r:5".
        val modifier = modifier.testTagWithResourceId("PinotBoxShotEntityTreatment:${entity.trackingContext().row()}_r:${entity.rank()}")
        BoxShotTile(
            playerPayload?.summary()?.videoInfo()?.title() ?: "",
            imageKey,
            { onClick(scope, entity) },
            modifier
        )
    }
}

private fun onClick(
    scope: UiEventHandler,
    entity: ServerElementEntityData.BoxShot
) {
    // The event carries the whole entity so the handler can read its tracking context.
    scope.eventSink().invoke(UiEvent(entity, UiEvent.Type.Click))
}
