package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.EntityRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.pinot.model.ServerElementEntityData

class PinotEntityRenderer : EntityRenderer<ServerElementEntityData> {
    @Composable
    override fun Render(
        context: RenderContext,
        scope: UiEventHandler,
        entity: ServerElementEntityData,
        modifier: Modifier
    ) {
        // A new entity subtype needs its own branch here to be drawn. The modifier is passed
        // through unchanged.
        when (entity) {
            is ServerElementEntityData.AppIcon -> {
                PinotAppIconEntityTreatment(scope, entity, modifier)
            }

            is ServerElementEntityData.BoxShot -> {
                PinotBoxShotEntityTreatment(scope, entity, modifier)
            }

            is ServerElementEntityData.Video -> {
                PinotVideoEntityTreatment(scope, entity, modifier)
            }
        }
    }
}
