/*
 * Lays out a standard section as a top-start Column, with an optional title heading followed by
 * the caller's content. The caller's modifier applies only to the outer Column. The title builds
 * its own modifier chain with fixed padding, full width and a test tag taken from the section id.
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
import com.netflix.mediaclient.util.testTagWithResourceId

@Composable
fun StandardSectionTreatment(
    sectionContext: SectionContext,
    environment: SectionEnvironment,
    data: ServerElementSectionData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null title skips the heading entirely, so content starts at the Column's top. If
        // sectionId() returns 42, the tag is PinotStandardSectionTreatment_s:42.
        data.sectionInfo().title()?.let { title ->
            Text(
                text = title,
                style = CompositeMetrics.Typography.TitleHeavy,
                modifier = Modifier
                    .padding(start = 12.dp, top = 14.dp, end = 12.dp, bottom = 6.dp)
                    .fillMaxWidth()
                    .testTagWithResourceId("PinotStandardSectionTreatment_s:" + data.sectionId())
            )
        }
        content()
    }
}
