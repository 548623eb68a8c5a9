package com.netflix.mediaclient.service.nrts.impl.event

/** A received NRTS message that the parser recognised: its type, and handling it. */
interface ReceivedMessageHandler {
    fun type(): String
    fun handle()
}
