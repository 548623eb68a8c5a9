/*
 * Input holder with one optional base field that is Absent by default. Equality and hashing depend
 * only on base, so two instances match when both omit it or both carry equal values.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public class SocialPresentActionSheetTypes(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SocialPresentActionSheetTypes) return false

    if (base != other.base) return false

    return true
  }

  override fun hashCode(): Int {
    return base.hashCode()
  }

  override fun toString(): String {
    // The printed label differs from the class name, so a log line shows the input name rather
    // than SocialPresentActionSheetTypes.
    return "PinotCapabilitiesBoxShotEntityTreatmentInput(base=$base)"
  }
}
