/*
 * Wraps a required list of social evidence entries, each carrying only a NavigationLevel type,
 * with equality and hashing taken straight from the list and from that type.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevel

class SocialEvidenceFields(
  val socialEvidence: List<SocialEvidence>
) : Fragment.Data {
  class SocialEvidence(
    val type: NavigationLevel
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SocialEvidence) return false
      if (type != other.type) return false
      return true
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "SocialEvidence(type=$type)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SocialEvidenceFields) return false
    // List equality is ordered, so the same entries in a different order make two wrappers
    // unequal.
    if (socialEvidence != other.socialEvidence) return false
    return true
  }

  override fun hashCode(): Int = socialEvidence.hashCode()

  override fun toString(): String = "SocialEvidenceFields(socialEvidence=$socialEvidence)"
}
