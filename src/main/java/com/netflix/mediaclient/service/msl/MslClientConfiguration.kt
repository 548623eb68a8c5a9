/*
 * Gives the MSL client a ContextPair built from MslKeys and reports an id of 1000. The TEST check
 * runs again on every getContextPair call, so a changed environment takes effect on the next
 * request.
 */
package com.netflix.mediaclient.service.msl

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.AuthEnvironment
import com.netflix.mediaclient.util.EnvironmentUtils

class MslClientConfiguration(private val context: Context) : com.netflix.msl.client.a.ContextPairProvider {

    /**
     * Passes true to MslKeys.getKey only when the auth environment is TEST.
     */
    override fun getContextPair(): com.netflix.msl.client.a.ContextPair =
        com.netflix.msl.client.a.ContextPair(MslKeys.getKey(EnvironmentUtils.getEnvironment(context) == AuthEnvironment.TEST))

    override fun getId(): Int = 1000

    companion object
}
