/*
 * Pairs a __typename string with a required LocValue; neither may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

data class Description(
  val __typename: String,
  val locValue: LocValue,
)
