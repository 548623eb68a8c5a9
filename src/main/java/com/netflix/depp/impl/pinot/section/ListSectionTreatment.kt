/*
 * Renders a list section through the shared SectionLayout, passing the render context and event
 * dispatcher straight through.
 */
package com.netflix.depp.impl.pinot.section

import androidx.compose.runtime.Composable
import com.netflix.depp.api.EventDispatcher
import com.netflix.depp.api.RenderContext
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.section.layout.SectionLayout

@Composable
fun ListSectionTreatment(
    metric: RenderContext,
	metrics: EventDispatcher,
	section: ServerElementSectionData.ListSectionData,
) {
	// The list data goes in as the section, and no extra content is added to the slot.
	SectionLayout(
			metric = metric,
			metrics = metrics,
			section = section,
			// Empty content slot
			content = {},
	)
}
