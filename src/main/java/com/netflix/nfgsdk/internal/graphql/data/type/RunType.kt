package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

/**
 * Input object holding an optional base value for the channel boxshot entity treatment capabilities.
 */
data class RunType(
  val base: Optional<addEnumArrayToJson?> = Optional.Absent,
) {
  /**
   * Reports the schema input name, not the Kotlin class name, with base.
   */
  override fun toString(): String = "PinotCapabilitiesChannelBoxshotEntityTreatmentInput(base=$base)"
}
