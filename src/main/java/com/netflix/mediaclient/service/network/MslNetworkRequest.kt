package com.netflix.mediaclient.service.network

import com.netflix.msl.client.a.EndpointProvider

/** Where an MSL request is sent: the MSL endpoint (MslClientServiceProvider.getEndpoint()) it is given. */
class MslNetworkRequest(val endpoint: EndpointProvider)
