/*
 * Holds one parsed page of sections: an optional Sections block with a total count, an optional
 * edge list and paging cursors, plus a required page summary.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class PinotSectionListPage(
    val __typename: String,
    val sections: Sections?,
    val pinotSectionListPageSummary: PinotSectionListPageSummary,
) : Fragment.Data {
  data class Sections(
      val totalCount: Int,
      val edges: List<Edge>?,
      val pageInfo: PageInfo,
  )

  /**
   * Each edge pairs its typename with the PinotSectionEdge fragment data.
   */
  data class Edge(
      val __typename: String,
      val pinotSectionEdge: PinotSectionEdge,
  )

  data class PageInfo(
      val startCursor: String?,
      val endCursor: String?,
      val hasNextPage: Boolean,
      val hasPreviousPage: Boolean,
  )
}
