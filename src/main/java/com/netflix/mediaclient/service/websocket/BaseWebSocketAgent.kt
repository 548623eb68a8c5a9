/*
 * Base for websocket agents: it hands the client context and params to Agent2 with
 * Dispatchers.Default and exposes a composite listener and the current session as public JVM
 * fields.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.service.Agent2
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.Dispatchers

abstract class BaseWebSocketAgent(
        @JvmField val clientContext: PlatformClientContext,
        params: List<Any>
): Agent2(clientContext, params, Dispatchers.Default), WebSocketListener2 {

    @JvmField val state = CompositeWebSocketListener()
    /**
     * Starts null and stays null until a session is assigned, so every reader must handle its
     * absence.
     */
    @JvmField var connection: SocketSession? = null

    companion object {
        private lateinit var listParamName: String
        private lateinit var contextParamName: String

        init {
            initStrings()
        }
        fun initStrings(forceRenew: Boolean = false) {
            if(forceRenew) initStrings()
            listParamName = ConnectContinuation.decode("")
            contextParamName = ConnectContinuation.decode("")
        }
    }
}
