/*
 * Models the NGPStat_SubmitStatValueAsIntInput input object with three required fields: a stat
 * definition name, an Int value and an idempotent key. All three take part in equality, hashing
 * and the printed form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

// InputObject type: Presentation (NGPStat_SubmitStatValueAsIntInput)
class Presentation(
  val statDefinitionName: String,
  val statValue: Int,
  val idempotentKey: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Presentation) return false
    if (statDefinitionName != other.statDefinitionName) return false
    if (statValue != other.statValue) return false
    if (idempotentKey != other.idempotentKey) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the fields with multiplier 31 in declaration order, so the same three values in a
    // different order hash differently.
    var result = statDefinitionName.hashCode()
    result = 31 * result + statValue.hashCode()
    result = 31 * result + idempotentKey.hashCode()
    return result
  }

  override fun toString(): String {
    return "NGPStat_SubmitStatValueAsIntInput(statDefinitionName=$statDefinitionName, statValue=$statValue, idempotentKey=$idempotentKey)"
  }
}
