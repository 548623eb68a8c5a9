/*
 * Holds one required id; toString uses the label OnPinotStartGameAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

data class StartGameAction(
  val id: String,
) {
  override fun toString(): String = "OnPinotStartGameAction(id=$id)"
}
