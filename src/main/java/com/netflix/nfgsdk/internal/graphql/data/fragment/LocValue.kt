package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The locValue fragment: a LocalizedString's value in the requested locale.
 */
data class LocValue(
  val value: String?,
) : Fragment.Data {
  /**
   * The screens read the localized text under this name.
   */
  val text: String?
    get() = value
}
