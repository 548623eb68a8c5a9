/*
 * Renders a server-sent standard boxshot entity as a box-art card whose test tag is built from the
 * entity id and section row. Taps are reported back through the renderer context as click events.
 */
package com.netflix.depp.impl.pinot.entity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.RendererContext
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.card.BoxArtCard
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.testTagWithResourceId

@Composable
internal fun StandardBoxshotEntityTreatment(
	metrics: RendererContext,
	metric: ServerElementEntityData.StandardBoxArtEntityData,
	modifier: Modifier = Modifier,
) {
	val entity = metric.data.pinotStandardBoxshotEntityTreatment

	// Nothing is rendered without a boxshot image URL
	entity?.contextualArtwork?.verticalArtwork?.basicImage?.url?.let { url ->
		val impressionData = entity.unifiedEntity?.movieOrShowEntity?.videoSummaryData

		// The tag joins the entity id and row: id 42 in row 3 gives
		// "PinotStandardBoxshotEntityTreatment:42_r:3", and a null id is appended as the text
		// "null".
		val formattedTestId =
			buildString {
				append("PinotStandardBoxshotEntityTreatment")
				append(":")
				append(impressionData?.unifiedEntityId)
				append("_r:")
				append(metric.sectionMetadata.row)
			}
		// When the title is missing, an empty string is passed, never null.
		BoxArtCard(
			title = impressionData?.title ?: "",
			url = url,
			onClick = { publishClick(metrics, metric) },
			modifier = modifier.testTagWithResourceId(formattedTestId),
		)
	}
}

/**
 * Sends the whole entity data with the Click type to onUserInteraction, and is called only from
 * the card's onClick.
 */
private fun publishClick(
	metrics: RendererContext,
	metric: ServerElementEntityData.StandardBoxArtEntityData,
) = metrics.onUserInteraction(UiEvent(metric, UiEvent.UserEventType.Click))
