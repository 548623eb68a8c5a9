package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.createInterfaceProxy

/**
 * Sealed, so a `when` over section data must cover all five variants declared here.
 */
internal sealed interface ServerElementSectionData :
  com.netflix.depp.api.diff<createInterfaceProxy>,
  putMetric {

  data class SingleItemSectionData(
    override val data: createInterfaceProxy,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
  ) : ServerElementSectionData

  data class ZeroItemSectionData(
    override val data: createInterfaceProxy,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
  ) : ServerElementSectionData

  /**
   * previousItems is a constructor property, so it takes part in equals and hashCode: the same
   * page with different earlier items is a different section.
   */
  data class ListItemSectionData(
    override val data: createInterfaceProxy,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
    override val endCursor: String? = null,
    val previousItems: List<ServerElementEntityData> = emptyList(),
  ) : CompositeMetrics,
    ServerElementSectionData {
    // Already loaded items followed by this page's entities, indexed after them.
    val items: List<ServerElementEntityData> =
      previousItems + data.CompositeMetricsCollectorBuilder()?.CompositeMetrics()?.CompositeMetrics()?.set().orEmpty()
        .mapIndexedNotNull { index, item ->
          CompositeMetrics(
            metric = item.getMetric()?.CompositeMetrics() ?: return@mapIndexedNotNull null,
            index = index + previousItems.size,
            putMetric = this
          )
        }
  }

  data class CarouselSectionData(
    override val data: createInterfaceProxy,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
    override val endCursor: String? = null,
    val previousItems: List<ServerElementEntityData> = emptyList(),
  ) : CompositeMetrics,
    ServerElementSectionData {
    /**
     * Indices come from the page's raw list, so an entity without a metric leaves a gap. With 3
     * previous items and a page of 4 whose second entry lacks one, the indices are 3, 5 and 6.
     */
    val items: List<ServerElementEntityData> =
      previousItems + data.createMetrics()?.putMetric()?.putMetric()?.set().orEmpty()
        .mapIndexedNotNull { index, item ->
          CompositeMetrics(
            metric = item.getMetric()?.CompositeMetrics() ?: return@mapIndexedNotNull null,
            index = index + previousItems.size,
            putMetric = this
          )
        }
  }

  data class GalleryItemSectionData(
    override val data: createInterfaceProxy,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
    override val endCursor: String? = null,
    val previousItems: List<ServerElementEntityData> = emptyList(),
  ) : CompositeMetrics,
    ServerElementSectionData {
    /**
     * A null anywhere in the chain gives an empty page, leaving items equal to previousItems. Each
     * built entity holds a reference to this section.
     */
    val items: List<ServerElementEntityData> =
      previousItems + data.CompositeMetricsCollector()?.set()?.set()?.set().orEmpty()
        .mapIndexedNotNull { index, item ->
          CompositeMetrics(
            metric = item.getMetric()?.CompositeMetrics() ?: return@mapIndexedNotNull null,
            index = index + previousItems.size,
            putMetric = this
          )
        }
  }
}
