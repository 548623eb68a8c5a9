/*
 * Renders a billboard-typed section by emitting the caller's content directly, with no wrapping
 * layout, heading or padding of its own.
 */
package com.netflix.depp.impl.pinot.sections.treatments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionEnvironment
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

@Composable
fun BillboardSectionTreatment(
    sectionContext: SectionContext,
    environment: SectionEnvironment,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Output is exactly what content emits.
    content()
}
