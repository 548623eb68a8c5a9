package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * fragment PinotSectionEdge on PinotSectionEdge { id cursor node { __typename ...PinotSectionData } },
 * with the names PinotSectionEdgeResponseAdapter reads: the node is pinotInnerSection, and its section
 * fragment is set only when __typename is a section type.
 */
data class PinotSectionEdge(
  val id: String,
  val cursor: String,
  val pinotInnerSection: Node?,
) : Fragment.Data {
  data class Node(
    val __typename: String,
    val pinotInnerSection: PinotSectionData?,
  )
}
