/*
 * Query result data holding a nullable upiHandleAvailability value, printed as
 * Data(upiHandleAvailability=...).
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Query

data class UpiHandleAvailabilityData(
    val upiHandleAvailability: UpiHandleAvailability?,
) : Query.Data {
    override fun toString(): String = "Data(upiHandleAvailability=${upiHandleAvailability})"
}
