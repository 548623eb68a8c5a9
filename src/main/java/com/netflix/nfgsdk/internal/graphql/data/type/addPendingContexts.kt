package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * Input GrowthSupportMetadataInput: one key and value of the device metadata sent with a player
 * support URL request.
 */
public data class addPendingContexts(
  public val key: GrowthSupportMetadataKey,
  public val `value`: String,
) {
  override fun toString(): String = "GrowthSupportMetadataInput(key=$key, value=$value)"
}
