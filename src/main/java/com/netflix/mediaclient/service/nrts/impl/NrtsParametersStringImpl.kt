/*
 * Parameters compared by their raw string. Two instances are equal only when the strings match
 * exactly, with no parsing or normalization.
 */
package com.netflix.mediaclient.service.nrts.impl

import com.netflix.mediaclient.service.nrts.api.NrtsParameters

class NrtsParametersStringImpl(
    val valueAsString: String,
) : NrtsParameters {
    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is NrtsParametersStringImpl -> false
            valueAsString != other.valueAsString -> false
            else -> true
        }

    override fun hashCode() = valueAsString.hashCode()

    override fun toString() = "NrtsParametersStringImpl(valueAsString=$valueAsString)"
}
