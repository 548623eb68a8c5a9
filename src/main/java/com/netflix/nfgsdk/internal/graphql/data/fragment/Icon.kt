/*
 * Pairs a __typename with a required BasicImage; neither can be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

data class Icon(
  val __typename: String,
  val basicImage: BasicImage,
)
