/*
 * Carries the arguments for fetching a player support URL: a required game id and three optional
 * values. Equality and hashing cover all four fields, and nothing has a default, so every caller
 * passes each Optional explicitly.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

/**
 *
 * Input object for fetching player support url
 */
class PlayerSupportUrlInput(
  /**
   *
   * The netflix gameId
   */
  val gameId: Int,
  /**
   *
   * Current app version
   */
  val appVersion: Optional<String?>,
  /**
   *
   * Version of the SDK
   */
  val sdkVersion: Optional<String?>,
  /**
   *
   * Additional metadata
   */
  val metadata: Optional<List<addPendingContexts>?>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerSupportUrlInput) return false
    if (gameId != other.gameId) return false
    if (appVersion != other.appVersion) return false
    if (sdkVersion != other.sdkVersion) return false
    if (metadata != other.metadata) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds fields in declaration order; with gameId 7 and three wrappers of hash a, the result is
    // 31*(31*(31*7+a)+a)+a, i.e. 208537+993a, wrapping on Int overflow.
    var result = gameId.hashCode()
    result = 31 * result + appVersion.hashCode()
    result = 31 * result + sdkVersion.hashCode()
    result = 31 * result + metadata.hashCode()
    return result
  }

  /**
   * Prints under the schema input name, which differs from the class name.
   */
  override fun toString(): String = "GrowthPlayerSupportUrlInput(gameId=$gameId, appVersion=$appVersion, sdkVersion=$sdkVersion, metadata=$metadata)"
}
