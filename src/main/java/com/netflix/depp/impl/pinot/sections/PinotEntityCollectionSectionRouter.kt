/*
 * Routes server-driven section data into Compose, either as items added to an enclosing lazy list
 * through addSection or as a standalone composable through Section. Grid and vertical list
 * sections expand into several lazy items through their LazyListScope extensions and pass back the
 * SectionResult those report. Horizontal list, banner and single-item sections are wrapped in one
 * lazy item and report SectionResult.Default. Both entry points cast the incoming data to
 * ServerElementSectionData, so any other ElementData type throws ClassCastException.
 */
package com.netflix.depp.impl.pinot.sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.ElementData
import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.api.ElementScope
import com.netflix.depp.api.SectionResult
import com.netflix.depp.api.SectionRouter
import com.netflix.depp.impl.pinot.model.ServerElementSectionData

class PinotEntityCollectionSectionRouter : SectionRouter {
    @Composable
    private fun SectionContent(element: ElementRenderer, scope: ElementScope, section: ServerElementSectionData, modifier: Modifier) {
        // The three list types render nothing when they have no entities, while single-item and
        // banner sections always render.
        when (section) {
            is ServerElementSectionData.HorizontalListSectionData -> if (section.entities.isNotEmpty()) HorizontalListSection(element, scope, section)
            is ServerElementSectionData.GridSectionData -> if (section.entities.isNotEmpty()) GridSection(element, scope, section)
            is ServerElementSectionData.VerticalListSectionData -> if (section.entities.isNotEmpty()) VerticalListSection(element, scope, section)
            is ServerElementSectionData.SingleItemSectionData -> SingleItemSection(element, scope, section)
            is ServerElementSectionData.BannerSectionData -> BannerSection(element, scope, section)
        }
    }

    override fun addSection(element: ElementRenderer, scope: ElementScope, data: ElementData, scope2: LazyListScope, modifier: Modifier): SectionResult {
        data as ServerElementSectionData

        // Used as an expression without else, this when must cover every sealed subtype, so adding
        // a subtype fails compilation here.
        return when (data) {
            is ServerElementSectionData.GridSectionData -> scope2.gridSectionItems(element, scope, data)
            is ServerElementSectionData.VerticalListSectionData -> scope2.verticalListSectionItems(element, scope, data)
            is ServerElementSectionData.HorizontalListSectionData,
            is ServerElementSectionData.BannerSectionData,
            is ServerElementSectionData.SingleItemSectionData -> {
                // The three types share one contentType string, so the lazy list may reuse a
                // composition among items of these types.
                scope2.item(contentType = "PinotEntityCollectionSectionRouter") {
                    SectionContent(element, scope, data, Modifier)
                }
                SectionResult.Default
            }
        }
    }

    /**
     * Renders the section directly, outside any lazy list, and forwards the caller's modifier.
     */
    @Composable
    override fun Section(element: ElementRenderer, scope: ElementScope, data: ElementData, modifier: Modifier) {
        SectionContent(element, scope, data as ServerElementSectionData, modifier)
    }
}
