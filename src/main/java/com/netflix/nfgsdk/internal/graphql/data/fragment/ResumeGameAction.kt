/*
 * Holds one required id; toString uses the label OnPinotResumeGameAction.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

data class ResumeGameAction(
  val id: String,
) {
  override fun toString(): String = "OnPinotResumeGameAction(id=$id)"
}
