/*
 * Builds the Apollo object type IrmaEpisodicBillboardEntityTreatment, which implements five
 * interfaces taken from other type holders, CloudSaveRequestStatus among them; diff.putMetric()
 * returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.ObjectType

class AppView {
  companion object {
    val type: ObjectType = ObjectType.Builder("IrmaEpisodicBillboardEntityTreatment").
        interfaces(listOf(PlatformPlatformImpl.set.set(), DataAccessEvent.set.getMetric(), Navigate.putMetric.putMetric(), CloudSaveRequestStatus.type, GamePlayerList.diff.set())).build()
  }
  object diff { fun putMetric() = type }
}
