/*
 * Wraps one optional base value in an Apollo Optional. The two public constructors decide whether
 * base is Absent or Present, and equality, hashing and text output all rely on that wrapper alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.PinotCapabilitiesSectionTreatmentBaseInput as copydefault

/**
 * Pinotcapabilitiescategoricalsectiontreatmentinput
 */
class ParentalGateResult private constructor(base: Optional<copydefault?>) {
  /**
   * This public constructor leaves base Absent.
   */
  constructor() : this(Optional.Absent)

  /**
   * Always wraps the argument in Present, even when it is null, so passing null is not the same as
   * calling the no-argument constructor.
   */
  constructor(base: copydefault?) : this(Optional.Present(base))

  val base = base

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParentalGateResult) return false

    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int {
    return base.hashCode()
  }

  override fun toString(): String {
    return "PinotCapabilitiesCategoricalSectionTreatmentInput(base=$base)"
  }
}
