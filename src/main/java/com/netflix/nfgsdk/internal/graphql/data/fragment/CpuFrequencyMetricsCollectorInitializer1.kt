/*
 * Models a page of leaderboard entries in edges-and-nodes form: a pagination handle plus an
 * ordered list of edges, each wrapping a node that pairs a type name with one LeaderboardEntry.
 * Every level compares and hashes by value, so two pages are equal only when their handles match
 * and their edges hold equal entries in the same order. All fields are non-null, so an empty page
 * is an empty edges list rather than a null one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A list of leaderboard entries
 */
data class CpuFrequencyMetricsCollectorInitializer1(
  /**
   * A pagination handle
   */
  val pageInfo: PageInfo,
  val edges: List<Edge>
) : Fragment.Data {
  override fun toString(): String = "LeaderboardEntries(pageInfo=$pageInfo, edges=$edges)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CpuFrequencyMetricsCollectorInitializer1) return false
    if (pageInfo != other.pageInfo) return false
    if (edges != other.edges) return false
    return true
  }

  /**
   * List hashing is order-sensitive, so the same entries in a different order give a different
   * hash, in step with equals.
   */
  override fun hashCode(): Int {
    var result = pageInfo.hashCode()
    result = 31 * result + edges.hashCode()
    return result
  }

  /**
   * A pagination handle
   */
  data class PageInfo(
    val typename: String,
    val pageInfo: PageInfoFragment
  ) {
    override fun toString(): String =
        "PageInfo(__typename=$typename, pageInfo=$pageInfo)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (typename != other.typename) return false
      if (pageInfo != other.pageInfo) return false
      return true
    }

    /**
     * Combines the type name and the pagination fragment with the 31 multiplier; neither can be
     * null.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }
  }

  /**
   * An edge in the list of leaderboard entries
   */
  data class Edge(
    val node: Node
  ) {
    override fun toString(): String = "Edge(node=$node)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int {
      return node.hashCode()
    }
  }

  /**
   * The node holding a leaderboard entry
   */
  data class Node(
    val typename: String,
    val leaderboardEntry: LeaderboardEntry
  ) {
    override fun toString(): String =
        "Node(__typename=$typename, leaderboardEntry=$leaderboardEntry)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (typename != other.typename) return false
      if (leaderboardEntry != other.leaderboardEntry) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + leaderboardEntry.hashCode()
      return result
    }
  }
}
