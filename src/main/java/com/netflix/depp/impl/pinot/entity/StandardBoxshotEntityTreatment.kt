package com.netflix.depp.impl.pinot.entity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.EventDispatcher
import com.netflix.depp.api.UiEvent
import com.netflix.depp.impl.components.StandardBoxshot
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.mediaclient.util.testTagWithResourceId

@Composable
internal fun StandardBoxshotEntityTreatment(
	metrics: EventDispatcher,
	metric: ServerElementEntityData.BoxshotEntityData,
	modifier: Modifier = Modifier,
) {
	val entity = metric.graphqlData().entity()

	// Nothing is rendered without a boxshot image URL
	entity?.boxshot()?.fragments()?.image()?.url()?.let { url ->
		val impressionData = metric.graphqlData().impression()?.data()

		// The test id joins the entity id and the row, so the same title shown in two rows gets
		// distinct ids. For example, id 42 in row 2 gives
		// PinotStandardBoxshotEntityTreatment:42_r:2.
		val formattedTestId =
			buildString {
				append("PinotStandardBoxshotEntityTreatment")
				append(":")
				append(metric.entityKey().id())
				append("_r:")
				append(metric.row())
			}
		// When impression tracking info is missing, an empty string is passed, never null.
		StandardBoxshot(
			impressionData = impressionData?.tracking()?.info()?.value() ?: "",
			imageUrls = url,
			onClick = { publishClick(metrics, metric) },
			modifier = modifier.testTagWithResourceId(formattedTestId),
		)
	}
}

private fun publishClick(
	metrics: EventDispatcher,
	metric: ServerElementEntityData.BoxshotEntityData,
) = metrics.onEvent().invoke(UiEvent(metric, UiEvent.Type.Click))
