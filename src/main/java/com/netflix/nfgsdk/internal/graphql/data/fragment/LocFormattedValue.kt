/*
 * Holds a single nullable string value as Apollo fragment data.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class LocFormattedValue(
  val value: String?
) : Fragment.Data
