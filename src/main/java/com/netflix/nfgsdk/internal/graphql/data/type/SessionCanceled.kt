package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

/**
 * The possible outcomes of submitting a value for stat with integer type.
 */
class SessionCanceled {
  companion object {
    /**
     * Session.type, the archived stat definition error, is one possible outcome of this union.
     */
    val type: UnionType = UnionType(
        "NGPStat_SubmitStatValueAsIntOutcome",
        NGPStat_SubmitStatValueAsIntSuccess.type,
        NGPStat_UnknownStatDefinitionError.type(),
        Session.type
    )
  }
}
