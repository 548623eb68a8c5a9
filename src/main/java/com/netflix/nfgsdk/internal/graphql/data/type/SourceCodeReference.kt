/*
 * Input with two optional fields, base and capabilitiesByButton, each Absent unless the caller
 * passes it. equals, hashCode and toString each cover both fields, so two instances match only
 * when each field matches.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.CanHandleEntityKindsInput as addEnumArrayToJson

public class SourceCodeReference(
  public val base: Optional<addEnumArrayToJson> = Optional.Absent,
  public val capabilitiesByButton: Optional<ControllerCharacteristics> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SourceCodeReference) return false

    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false

    return true
  }

  override fun hashCode(): Int {
    var result = base.hashCode()
    // Combines the fields in the same order equals checks them: base hash 2 and
    // capabilitiesByButton hash 3 give 31*2+3 = 65, and swapping the fields usually changes the
    // result.
    result = 31 * result + capabilitiesByButton.hashCode()
    return result
  }

  override fun toString(): String {
    return "PinotCapabilitiesCloudAppIconBillboardEntityTreatmentInput(base=$base, " +
        "capabilitiesByButton=$capabilitiesByButton)"
  }
}
