/*
 * Holds the outcome of submitting a stat, shaped as a GraphQL union. __typename names the concrete
 * type, and up to three nullable members carry either the success data or one of two error kinds.
 * The class itself does not check which members are set. Equality, hashing and toString span
 * __typename and all three members.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class StatOutcome(
  val __typename: String,
  val ngpstatSubmitstatvalueasintsuccess: SubmitStatValueAsIntSuccess?,
  val ngpstatUnknownstatdefinitionerror: UnknownStatDefinitionError?,
  val ngpstatArchivedstatdefinitionerror: ArchivedStatDefinitionError?
) : Fragment.Data {
  /**
   * Success carries the stat name, the submitted value and the aggregated value. Int hashes are
   * the values themselves, so for values 5 and 12 the hash is 961 * h + 31 * 5 + 12 = 961 * h +
   * 167, where h is the name's hash.
   */
  class SubmitStatValueAsIntSuccess(
    val statDefinitionName: String,
    val statValue: Int,
    val aggregatedStatValue: Int
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubmitStatValueAsIntSuccess) return false
      if (statDefinitionName != other.statDefinitionName) return false
      if (statValue != other.statValue) return false
      if (aggregatedStatValue != other.aggregatedStatValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = statDefinitionName.hashCode()
      result = 31 * result + statValue.hashCode()
      result = 31 * result + aggregatedStatValue.hashCode()
      return result
    }

    /**
     * The text uses the OnNGPStat_ prefixed label rather than the Kotlin class name, so the string
     * names the union branch.
     */
    override fun toString(): String = "OnNGPStat_SubmitStatValueAsIntSuccess(statDefinitionName=$statDefinitionName, statValue=$statValue, aggregatedStatValue=$aggregatedStatValue)"
  }

  /**
   * Each error kind holds only its own __typename, so two errors of the same kind are equal
   * whenever that name matches.
   */
  class UnknownStatDefinitionError(
    val __typename: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnknownStatDefinitionError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String = "OnNGPStat_UnknownStatDefinitionError(__typename=$__typename)"
  }

  class ArchivedStatDefinitionError(
    val __typename: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ArchivedStatDefinitionError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String = "OnNGPStat_ArchivedStatDefinitionError(__typename=$__typename)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatOutcome) return false
    if (__typename != other.__typename) return false
    if (ngpstatSubmitstatvalueasintsuccess != other.ngpstatSubmitstatvalueasintsuccess) return false
    if (ngpstatUnknownstatdefinitionerror != other.ngpstatUnknownstatdefinitionerror) return false
    if (ngpstatArchivedstatdefinitionerror != other.ngpstatArchivedstatdefinitionerror) return false
    return true
  }

  /**
   * Null members contribute 0, so an outcome with no member set hashes to the __typename hash
   * times 31 cubed.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (ngpstatSubmitstatvalueasintsuccess?.hashCode() ?: 0)
    result = 31 * result + (ngpstatUnknownstatdefinitionerror?.hashCode() ?: 0)
    result = 31 * result + (ngpstatArchivedstatdefinitionerror?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "StatOutcome(__typename=$__typename, onNGPStat_SubmitStatValueAsIntSuccess=$ngpstatSubmitstatvalueasintsuccess, onNGPStat_UnknownStatDefinitionError=$ngpstatUnknownstatdefinitionerror, onNGPStat_ArchivedStatDefinitionError=$ngpstatArchivedstatdefinitionerror)"
}
