package com.netflix.hawkins.consumer.component.sheet

/**
 * Data class for configuring the _Hawkins Sheet_ header.
 *
 * @param text  Text for the component to show
 * @param textAlignment Alignment of the text relative to the rest of the component.
 */
data class HawkinsSheetHeader(
    val text: String,
    val textAlignment: HawkinsSheetHeaderTextAlignment,
) {
    /**
     * Only Start and Center are offered; there is no end alignment.
     */
    enum class HawkinsSheetHeaderTextAlignment {
        Start,
        Center
    }
}
