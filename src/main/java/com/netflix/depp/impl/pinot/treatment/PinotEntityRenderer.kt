/*
 * Chooses the treatment composable for a server entity by its concrete subtype, passing the
 * renderer context and modifier through unchanged.
 */
package com.netflix.depp.impl.pinot.treatment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.ItemRenderer
import com.netflix.depp.api.RendererContext
import com.netflix.depp.api.RendererFactory
import com.netflix.depp.impl.pinot.entity.StandardBoxshotEntityTreatment
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.nfgsdk.internal.graphql.data.fragment.EventSender

class PinotEntityRenderer : ItemRenderer<EventSender, ServerElementEntityData> {
    @Composable
    override fun Render(
        factory: RendererFactory,
        context: RendererContext,
        item: ServerElementEntityData,
        modifier: Modifier
    ) {
        // App icons go to the game card treatment, box art to the box shot treatment, and standard
        // box art to StandardBoxshotEntityTreatment. The first two draw nothing when their entity
        // lacks game details or artwork.
        when (item) {
            is ServerElementEntityData.AppIconEntityData -> {
                PinotAppIconEntityTreatment(context, item, modifier)
            }

            is ServerElementEntityData.BoxArtEntityData -> {
                PinotBoxShotEntityTreatment(context, item, modifier)
            }

            is ServerElementEntityData.StandardBoxArtEntityData -> {
                StandardBoxshotEntityTreatment(context, item, modifier)
            }
        }
    }
}
