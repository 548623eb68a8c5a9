/*
 * Describes a section by ids, version, logging data, display string and treatment. It also has one
 * nullable field for each kind of specialized section, so a reader checks which of them is set.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class PinotSectionData(
    val __typename: String, val id: String, val sectionId: String,
    val version: String?, val loggingData: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData.LoggingData?,
    val displayString: String?, val sectionTreatment: com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData.SectionTreatment?,

    // specialized section properties
    val pinotZeroItemsSection: PinotZeroItemsSection?,
    val pinotSingleItemSection: RequestResourceLocationType?,
    val pinotCarouselSection: CarouselSectionData?,
    val pinotGallerySection: DeviceBatteryMetricsCollector?,
    val pinotListSection: PinotListSection?
) : Fragment.Data {

    /**
     * Both values may be null, and the section may omit LoggingData altogether.
     */
    data class LoggingData(val trackId: Int?, val feature: String?)

    /**
     * Pairs a non-null __typename with three nullable treatment variants, of which a reader checks
     * which is present.
     */
    data class SectionTreatment(
        val __typename: String,
        val pinotStandardSectionTreatment: Request?,
        val pinotMultiHeadlineSectionTreatment: PinotMultiHeadlineSectionTreatment?,
        val pinotBillboardSectionTreatment: PinotBillboardSectionTreatment?
    )
}
