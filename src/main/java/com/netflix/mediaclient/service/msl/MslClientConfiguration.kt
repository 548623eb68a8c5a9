package com.netflix.mediaclient.service.msl

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.AuthEnvironment
import com.netflix.mediaclient.util.EnvironmentUtils

class MslClientConfiguration(private val context: Context) : com.netflix.msl.client.a.CompositeMetrics {

    /**
     * Passes true to MslEnvironment.resolve only when the auth environment is TEST.
     */
    override fun CompositeMetrics(): com.netflix.msl.client.a.putMetric =
        com.netflix.msl.client.a.putMetric(MslEnvironment.resolve(EnvironmentUtils.getEnvironment(context) == AuthEnvironment.TEST))

    override fun set(): Int = 1000

    companion object
}
