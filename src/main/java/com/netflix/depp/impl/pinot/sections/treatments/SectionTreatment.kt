/*
 * Chooses how a section is framed by dispatching on the treatment typename in its data.
 * SectionTreatment forwards its four arguments unchanged to the standard, billboard or
 * multi-headline treatment. Any other case, including a null treatment or typename, lands in
 * DefaultSectionTreatment. That fallback stacks content in a top-start Column, after a headline
 * that appears only while DebugFlags is enabled.
 */
package com.netflix.depp.impl.pinot.sections.treatments

import com.netflix.hawkins.consumer.tokens.CompositeMetrics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.depp.api.SectionContext
import com.netflix.depp.api.SectionEnvironment
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.mediaclient.util.DebugFlags

@Composable
private fun DefaultSectionTreatment(
    sectionContext: SectionContext,
    environment: SectionEnvironment,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When enabled, labels the section with its treatment type.
        if (DebugFlags.isEnabled()) {
            // A missing treatment or typename gives an empty headline rather than skipping the
            // Text, so the debug header still takes up its padding.
            val headline = data.sectionInfo().treatment()?.typename() ?: ""
            Text(
                text = headline,
                style = CompositeMetrics.Typography.TitleHeavy,
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 6.dp)
                    .fillMaxWidth(),
            )
        }
        // Content always follows the optional headline inside the same Column.
        content()
    }
}

// Picks the layout matching the section's treatment type.
@Composable
fun SectionTreatment(
    sectionContext: SectionContext,
    environment: SectionEnvironment,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
) {
    // Matching is exact string equality on the typename. A null matches no branch and falls to the
    // default. No modifier is passed, so the standard and billboard treatments use their default
    // Modifier.
    when (data.sectionInfo().treatment()?.typename()) {
        "PinotStandardSectionTreatment" -> StandardSectionTreatment(sectionContext, environment, data, content)
        "PinotBillboardSectionTreatment" -> BillboardSectionTreatment(sectionContext, environment, data, content)
        "PinotMultiHeadlineSectionTreatment" -> MultiHeadlineSectionTreatment(sectionContext, environment, data, content)
        else -> DefaultSectionTreatment(sectionContext, environment, data, content)
    }
}
