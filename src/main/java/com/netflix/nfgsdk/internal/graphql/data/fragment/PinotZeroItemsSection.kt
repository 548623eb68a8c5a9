/*
 * Holds the parsed fragment data for a section that carries only its id.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

public data class PinotZeroItemsSection(
  public val id: String,
) : Fragment.Data
