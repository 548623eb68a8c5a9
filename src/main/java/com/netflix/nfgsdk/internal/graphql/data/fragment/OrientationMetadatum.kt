/*
 * Pairs a required orientation, of the type aliased as SectionOrientation, with a gradient flag.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.netflix.nfgsdk.internal.graphql.data.type.accessonPlayerTransferjd as SectionOrientation

data class OrientationMetadatum(
  val orientation: SectionOrientation,
  val showGradient: Boolean,
)
