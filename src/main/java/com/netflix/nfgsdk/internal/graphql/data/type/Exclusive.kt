/*
 * Holds the input fields userLoginId, password and an Optional countryCode. countryCode can be
 * omitted (Absent) or sent as an explicit null (Present(null)). Equality and hashing use all three
 * fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class Exclusive(
  public val userLoginId: String,
  public val password: String,
  public val countryCode: Optional<String?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Exclusive) return false
    if (userLoginId != other.userLoginId) return false
    if (password != other.password) return false
    if (countryCode != other.countryCode) return false
    return true
  }

  /**
   * Combines the three field hashes with the multiplier 31, so instances that equals treats as
   * equal always hash the same.
   */
  override fun hashCode(): Int {
    var result = userLoginId.hashCode()
    result = 31 * result + password.hashCode()
    result = 31 * result + countryCode.hashCode()
    return result
  }

  /**
   * Prints all three fields under the name LoginCredentials, including the password text.
   */
  override fun toString(): String =
      """LoginCredentials(userLoginId=${userLoginId}, password=${password}, countryCode=${countryCode})"""
}
