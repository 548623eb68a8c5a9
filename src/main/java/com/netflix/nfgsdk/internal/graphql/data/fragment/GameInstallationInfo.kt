/*
 * Holds a game's id and optional Android install requirements, in which only packageName is
 * required and every other field may be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo.api.Fragment

data class GameInstallationInfo(
    val gameId: Int,
    val androidInstallation: AndroidInstallation?
) : Fragment.Data {
    data class AndroidInstallation(
        val minMemoryGb: Int?,
        val minSdkVersion: Int?,
        val packageSizeInMb: Int?,
        val numProcessors: Int?,
        val packageName: String,
        val appStoreUrl: String?
    )
}
