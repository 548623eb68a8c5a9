/*
 * Declares the union NGPPlayer_ResetPreferredLanguageOutcome of two object types: the one returned
 * by AppStateChanged.putMetric.set() and AuthCheckFailed's type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class CloudSaveReadRequest {
  companion object {
    val type: UnionType = UnionType("NGPPlayer_ResetPreferredLanguageOutcome", AppStateChanged.putMetric.set(), AuthCheckFailed.type)
    fun type() = type
  }
}
