/*
 * Reports the network quality fixed at construction and a null requestUserTokens, so billboard
 * requests leave that field out.
 */
package com.netflix.nfgsdk.internal.graphql.impl

import com.netflix.mediaclient.util.NetworkQuality
import com.netflix.nfgsdk.internal.graphql.api.NetworkQualityProvider

internal class SimpleNetworkQualityProvider(override val networkQuality: NetworkQuality) :
    NetworkQualityProvider {
    override val requestUserTokens: Boolean?
        get() = null
}
