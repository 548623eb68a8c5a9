package com.netflix.nfgsdk.internal.cloudsave.state

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent

/** The process's cloud-save state: whose saves the blob store keeps now. */
class CloudSaveState private constructor() {
    /** The id the saves are kept under, the current profile's guid (as BlobStoreClientImpl keys them), or null with no profile. */
    fun id(): String? = NetflixPlatformProvider.netflixPlatformProperty?.getAgentRepository()?.getAgent(UserAgent::class.java)?.currentProfileGuid

    companion object {
        val instance = CloudSaveState()
    }
}
