/*
 * Signup options input with three optional nullable strings. Each field is either Absent, meaning
 * omitted, or Present holding a string or null. Absent and Present(null) are different values and
 * compare unequal in equals.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

public class StatEventCompleted(
  public val iTunesIdentifier: Optional<String?> = Optional.Absent,
  public val locale: Optional<String?> = Optional.Absent,
  public val storeCountry: Optional<String?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatEventCompleted) return false

    if (iTunesIdentifier != other.iTunesIdentifier) return false
    if (locale != other.locale) return false
    if (storeCountry != other.storeCountry) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes fields in the order equals checks them: hashes 1, 2 and 3 give (31*1+2)*31+3 = 1026.
    var result = iTunesIdentifier.hashCode()
    result = 31 * result + locale.hashCode()
    result = 31 * result + storeCountry.hashCode()
    return result
  }

  override fun toString(): String =
      "NGPSignupOptions(iTunesIdentifier=$iTunesIdentifier, locale=$locale, storeCountry=$storeCountry)"
}
