package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.service.webclient.WebClientConfig
import com.netflix.nfgsdk.internal.PlatformClientContext

/** The configuration the network agent hands to the HTTP requests it sends, for its client context. */
class ClientConfig(val clientContext: PlatformClientContext) : WebClientConfig
