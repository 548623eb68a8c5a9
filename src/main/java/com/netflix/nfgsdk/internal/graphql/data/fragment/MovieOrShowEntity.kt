/*
 * Wraps a nullable VideoSummaryData with its __typename as an Apollo fragment payload, comparing
 * and hashing by both; a missing videoSummaryData counts as 0 in the hash and equals only another
 * missing one.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class MovieOrShowEntity(
  val __typename: String,
  val videoSummaryData: VideoSummaryData?
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MovieOrShowEntity) return false
    if (__typename != other.__typename) return false
    if (videoSummaryData != other.videoSummaryData) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (videoSummaryData?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "MovieOrShowEntity(__typename=$__typename, videoSummaryData=$videoSummaryData)"
}
