/*
 * Holds a typename plus four nullable treatment values of different types, with
 * pinotStandardBoxshotEntityTreatment typed as ServerError, and toString labels the whole value
 * PinotUIEntity.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class EventSender(
  val typename: String,
  val pinotAppIconEntityTreatment: PinotAppIconEntityTreatment?,
  val pinotBoxShotEntityTreatment: PinotBoxShotEntityTreatment?,
  val pinotStandardBoxshotEntityTreatment: ServerError?,
  val pinotPlayGameBillboardEntityTreatment: PinotPlayGameBillboardEntityTreatment?
) : Fragment.Data {

  /**
   * Prints each field under its declared name, except typename, which appears as __typename.
   */
  override fun toString(): String {
    return "PinotUIEntity(__typename=$typename, pinotAppIconEntityTreatment=$pinotAppIconEntityTreatment" +
      ", pinotBoxShotEntityTreatment=$pinotBoxShotEntityTreatment" +
      ", pinotStandardBoxshotEntityTreatment=$pinotStandardBoxshotEntityTreatment" +
      ", pinotPlayGameBillboardEntityTreatment=$pinotPlayGameBillboardEntityTreatment)"
  }
}
