/*
 * Holds one paged result: a total count, an optional list of edges and the paging state. Each edge
 * pairs a cursor with an optional node, and each node wraps a type name and a pinotUIEntity value.
 * Every class here has hand-written equals, hashCode and toString covering all of its constructor
 * fields. As a result, two results built from identical data compare equal and can serve as map
 * keys or set entries.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class PinotEntityConnection(
  val totalCount: Int,
  val edges: List<Edge>?,
  val pageInfo: PageInfo
) : Fragment.Data {
  /**
   * Two edges are equal only when both cursor and node match. A null node equals only another null
   * node, and hashCode counts it as 0, so equal edges hash alike.
   */
  class Edge(
    val cursor: String,
    val node: Node?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (cursor != other.cursor) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int {
      var result = cursor.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Edge(cursor=$cursor, node=$node)"
  }

  class Node(
    val __typename: String,
    val pinotUIEntity: EventSender
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (pinotUIEntity != other.pinotUIEntity) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pinotUIEntity.hashCode()
      return result
    }

    override fun toString(): String = "Node(__typename=$__typename, pinotUIEntity=$pinotUIEntity)"
  }

  class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (endCursor != other.endCursor) return false
      if (hasNextPage != other.hasNextPage) return false
      if (hasPreviousPage != other.hasPreviousPage) return false
      return true
    }

    /**
     * endCursor may be null, and Kotlin's nullable hashCode extension returns 0 for it. Boolean
     * hashes are 1231 for true and 1237 for false, so PageInfo(null, true, false) hashes to 31 *
     * (31 * 0 + 1231) + 1237 = 39398.
     */
    override fun hashCode(): Int {
      var result = endCursor.hashCode()
      result = 31 * result + hasNextPage.hashCode()
      result = 31 * result + hasPreviousPage.hashCode()
      return result
    }

    override fun toString(): String = "PageInfo(endCursor=$endCursor, hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotEntityConnection) return false
    if (totalCount != other.totalCount) return false
    // Lists compare element by element through each Edge's equals, so edge order matters.
    if (edges != other.edges) return false
    if (pageInfo != other.pageInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = totalCount.hashCode()
    result = 31 * result + (edges?.hashCode() ?: 0)
    result = 31 * result + pageInfo.hashCode()
    return result
  }

  override fun toString(): String = "PinotEntityConnection(totalCount=$totalCount, edges=$edges, pageInfo=$pageInfo)"
}
