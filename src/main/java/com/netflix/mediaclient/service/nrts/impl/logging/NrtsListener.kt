/*
 * Callbacks for NRTS events and failures; each defaults to a no-op, so implementers override
 * selectively.
 */
package com.netflix.mediaclient.service.nrts.impl.logging

import com.netflix.mediaclient.service.nrts.api.NrtsMessage as NrtsEvent

interface NrtsListener {

    fun onEvent(event: NrtsEvent) {}

    fun onParseError(payload: String, error: Throwable) {}

    fun onMissingMessages(details: String) {}
}
