package com.netflix.mediaclient.service.network

import com.netflix.mediaclient.util.data.FileRepository
import com.netflix.msl.client.a.EndpointProvider

/**
 * Where an MSL request is sent: the MSL endpoint (MslClientServiceProvider.getEndpoint()) it is
 * given, and the data store whose blobs a request may read, when it has one.
 */
class MslNetworkRequest(val endpoint: EndpointProvider, val dataStore: FileRepository? = null)
