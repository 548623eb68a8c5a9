/*
 * Renders a single-item section through the shared SectionLayout, forwarding the render context
 * and event dispatcher unchanged.
 */
package com.netflix.depp.impl.pinot.section

import androidx.compose.runtime.Composable
import com.netflix.depp.api.EventDispatcher
import com.netflix.depp.api.RenderContext
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.layout.SectionLayout

@Composable
internal fun SingleItemSectionTreatment(
    metric: RenderContext,
	metrics: EventDispatcher,
	data: ServerElementSectionData.SingleItemSectionData,
) {
	// The single-item data is passed as the section, while the content slot stays empty.
	SectionLayout(
			metric = metric,
			metrics = metrics,
			section = data,
			// Empty content slot
			content = {},
	)
}
