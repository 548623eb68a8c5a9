package com.netflix.mediaclient.service.logging.client.volley

import android.content.Context
import com.netflix.mediaclient.service.logging.client.RequestCallback
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/**
 * Makes the upload request of a batch of client-logging events, for the network agent to send
 * over MSL (the MSL agent gives it the current profile's credentials when it is sent).
 */
class EventRequestFactory(private val mslClient: MslClient?, private val userAgent: UserAgent?) {
    fun createRequest(context: Context, profileGuid: String?, key: String?, body: String, params: Map<String, String>?, callback: RequestCallback): NetflixDataRequest =
        LoggingEventsCLv2MslRequest(key, body, params, callback).apply {
            setUserAgent(this@EventRequestFactory.userAgent)
            setMslManager(this@EventRequestFactory.mslClient)
        }
}
