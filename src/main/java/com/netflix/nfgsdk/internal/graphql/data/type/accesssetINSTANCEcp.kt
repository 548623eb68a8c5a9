/*
 * Input with a single optional base field that defaults to Optional.Absent, so an empty instance
 * sends no fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public data class accesssetINSTANCEcp(
  @get:JvmName("diff")
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
) {
  override fun toString(): String =
      "PinotCapabilitiesStandardContinueGameplayEntityTreatmentInput(base=$base)"
}
