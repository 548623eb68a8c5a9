package com.netflix.nfgsdk.internal.graphql.api

import com.netflix.mediaclient.util.NetworkQuality

/**
 * What the artwork requests of LogRequestFactory are sized by.
 */
interface NetworkQualityProvider {
    val networkQuality: NetworkQuality
    val requestUserTokens: Boolean?
}
