package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import com.netflix.mediaclient.service.webclient.WebClientConfig
import com.netflix.nfgsdk.internal.PlatformClientContext

/** The configuration the network agent hands to the HTTP requests it sends, for its client context. */
class ClientConfig(val clientContext: PlatformClientContext) : WebClientConfig {
    companion object {
        /** The setting (a system property) that gives the websocket server's URL; none is built in. */
        const val WEBSOCKET_HOST_SETTING = "nfgsdk.websocket.host"

        @JvmStatic
        fun getWebSocketHost(context: Context): String? = System.getProperty(WEBSOCKET_HOST_SETTING)
    }
}
