/*
 * Holds one aggregated stat result as an Apollo fragment payload: __typename plus three nullable
 * branches, one for a success carrying the stat's name and integer value and two error markers
 * that carry only their own __typename. Nothing in the constructor requires exactly one branch to
 * be non-null, so readers test each branch for null. Every class compares and hashes by value over
 * all its properties, so equal results collapse in sets and map keys.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

class AggregatedStatOutcome(
  val __typename: String,
  val onNGPStat_StatValueSuccess: OnNGPStat_StatValueSuccess?,
  val onNGPStat_UnknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
  val onNGPStat_StatValueNotFoundError: OnNGPStat_StatValueNotFoundError?
) : Fragment.Data {
  /**
   * Two outcomes are equal only when __typename and all three branches match; a null branch equals
   * only null, so outcomes with no branch set differ only by __typename.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AggregatedStatOutcome) return false
    if (__typename != other.__typename) return false
    if (onNGPStat_StatValueSuccess != other.onNGPStat_StatValueSuccess) return false
    if (onNGPStat_UnknownStatDefinitionError != other.onNGPStat_UnknownStatDefinitionError) return false
    if (onNGPStat_StatValueNotFoundError != other.onNGPStat_StatValueNotFoundError) return false
    return true
  }

  /**
   * Folds each field in with the 31 multiplier, and a null branch adds 0; with all branches null
   * the result is __typename.hashCode() times 29791 (31 cubed), wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (onNGPStat_StatValueSuccess?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_UnknownStatDefinitionError?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_StatValueNotFoundError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "AggregatedStatOutcome(__typename=$__typename, onNGPStat_StatValueSuccess=$onNGPStat_StatValueSuccess, onNGPStat_UnknownStatDefinitionError=$onNGPStat_UnknownStatDefinitionError, onNGPStat_StatValueNotFoundError=$onNGPStat_StatValueNotFoundError)"

  /**
   * Equality rests on __typename alone, so any two instances with the same __typename are
   * interchangeable.
   */
  class OnNGPStat_StatValueNotFoundError(val __typename: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_StatValueNotFoundError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String =
        "OnNGPStat_StatValueNotFoundError(__typename=$__typename)"
  }

  class OnNGPStat_StatValueSuccess(
    val statDefinitionName: String,
    val aggregatedStatValueAsInt: Int
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_StatValueSuccess) return false
      if (statDefinitionName != other.statDefinitionName) return false
      if (aggregatedStatValueAsInt != other.aggregatedStatValueAsInt) return false
      return true
    }

    /**
     * Int.hashCode() is the value itself, so a name hashing to 97 with value 5 gives 97 * 31 + 5 =
     * 3012.
     */
    override fun hashCode(): Int {
      var result = statDefinitionName.hashCode()
      result = 31 * result + aggregatedStatValueAsInt.hashCode()
      return result
    }

    override fun toString(): String =
        "OnNGPStat_StatValueSuccess(statDefinitionName=$statDefinitionName, aggregatedStatValueAsInt=$aggregatedStatValueAsInt)"
  }

  class OnNGPStat_UnknownStatDefinitionError(val __typename: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_UnknownStatDefinitionError) return false
      if (__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): Int = __typename.hashCode()

    override fun toString(): String =
        "OnNGPStat_UnknownStatDefinitionError(__typename=$__typename)"
  }
}
