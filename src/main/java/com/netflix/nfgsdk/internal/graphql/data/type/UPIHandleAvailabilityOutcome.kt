/*
 * Apollo union type UPIHandleAvailabilityOutcome, whose three possible member types are passed to
 * the UnionType constructor as varargs.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.UnionType

class UPIHandleAvailabilityOutcome {
    companion object {
        val unionType: UnionType = UnionType("UPIHandleAvailabilityOutcome",
                UPIHandleAvailableType.type,
                UPIHandleUnavailable.type,
                insertEntry.putMetric(),
            )
    }
}
