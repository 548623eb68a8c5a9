/*
 * Models server-delivered sections as a closed set of variants, each pairing a PinotSectionData
 * payload with request, row, edge and tracking metadata from SectionMetadata. The single and zero
 * item variants only carry that data, while the list, carousel and gallery variants also implement
 * PaginatedSection. Each paginated variant builds its items once, at construction, by appending
 * its own page's entities after previousItems, so earlier pages travel into a new instance through
 * that parameter.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.depp.api.ServerElement
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData

/**
 * Being sealed, exhaustive when expressions over these variants need no else branch.
 */
sealed interface ServerElementSectionData :
  ServerElement<PinotSectionData>,
  SectionMetadata {

  /**
   * Exposes no items list, so any content stays inside data.
   */
  data class SingleItemSectionData(
    override val data: PinotSectionData,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
  ) : ServerElementSectionData

  data class ZeroItemSectionData(
    override val data: PinotSectionData,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
  ) : ServerElementSectionData

  data class ListItemSectionData(
    override val data: PinotSectionData,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
    override val endCursor: String? = null,
    val previousItems: List<ServerElementEntityData> = emptyList(),
  ) : PaginatedSection,
    ServerElementSectionData {
    // Already loaded items followed by this page's entities, indexed after them.
    override val items: List<ServerElementEntityData> =
      previousItems + data.pinotListSection?.entities?.pinotEntityConnection?.edges.orEmpty()
        .mapIndexedNotNull { index, item ->
          ServerElementEntityFactory.create(
            sender = item.node?.pinotUIEntity ?: return@mapIndexedNotNull null,
            rank = index + previousItems.size,
            sectionMetadata = this
          )
        }
  }

  data class CarouselSectionData(
    override val data: PinotSectionData,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
    override val endCursor: String? = null,
    val previousItems: List<ServerElementEntityData> = emptyList(),
  ) : PaginatedSection,
    ServerElementSectionData {
    /**
     * Ranks come from the edge index before filtering, so an edge with no node or entity is
     * dropped yet still uses up its rank: with three previous items and edges [null, e], e gets
     * rank 4.
     */
    override val items: List<ServerElementEntityData> =
      previousItems + data.pinotCarouselSection?.entities?.connection?.edges.orEmpty()
        .mapIndexedNotNull { index, item ->
          ServerElementEntityFactory.create(
            sender = item.node?.pinotUIEntity ?: return@mapIndexedNotNull null,
            rank = index + previousItems.size,
            sectionMetadata = this
          )
        }
  }

  data class GalleryItemSectionData(
    override val data: PinotSectionData,
    override val requestId: String?,
    override val row: Int,
    override val sectionEdgeId: String,
    override val trackingId: Int?,
    override val endCursor: String? = null,
    val previousItems: List<ServerElementEntityData> = emptyList(),
  ) : PaginatedSection,
    ServerElementSectionData {
    /**
     * Because items is declared in the body, the data class equals, hashCode and toString ignore
     * it, and copy recomputes it from data and previousItems.
     */
    override val items: List<ServerElementEntityData> =
      previousItems + data.pinotGallerySection?.entities?.pinotEntityConnection?.edges.orEmpty()
        .mapIndexedNotNull { index, item ->
          ServerElementEntityFactory.create(
            sender = item.node?.pinotUIEntity ?: return@mapIndexedNotNull null,
            rank = index + previousItems.size,
            sectionMetadata = this
          )
        }
  }
}
