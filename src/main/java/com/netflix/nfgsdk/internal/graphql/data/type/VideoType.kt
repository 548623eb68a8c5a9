/*
 * Declares the GraphQL interface type Video, which extends three other interfaces, plus an
 * argument definition named params.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType

@Suppress("DEPRECATION")
class VideoType {
	companion object {
		val params: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("params").build()

		val type: InterfaceType = InterfaceType.Builder("Video").interfaces(
				listOf(
						ShareModalConfig.diff.set(),
						PromotableVideo.type(),
						UnifiedEntity.type
				)
		).build()
	  val artworkArgument get() = params
	}
	/**
	 * Both members return the companion values: diff() gives params and getMetric() gives type.
	 */
	object diff { fun diff() = params; fun getMetric() = type }
}
