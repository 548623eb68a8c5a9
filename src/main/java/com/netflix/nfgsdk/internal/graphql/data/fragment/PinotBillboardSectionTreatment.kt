/*
 * Fragment data carrying one required, non-null id string.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class PinotBillboardSectionTreatment(
  val id: String,
) : Fragment.Data
