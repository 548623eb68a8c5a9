/*
 * Builds the metadata list for the help menu: network type, free internal storage and total
 * internal storage, each paired with a key. The network value comes from
 * CompositeMetricsCollector, and both storage figures come from StorageHelper. The entries always
 * appear in the same order.
 */
package com.netflix.mediaclient.ui.menu.help

import android.content.Context
import android.net.NetworkCapabilities
import com.apollographql.apollo.api.Optional
import com.netflix.mediaclient.util.CompositeMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.type.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.type.GrowthSupportMetadataKey as setImp
import java.util.Locale

object MetaDataHelper {
    fun create(context: Context): Optional<List<addPendingContexts>> {
        val network = CompositeMetricsCollector.getMetric(context)
        // Locale.US keeps a dot as the decimal separator, and %.2f fixes two decimals, so 12.3
        // becomes "12.30 GB".
        val freeSpace = String.format(Locale.US, "%.2f", StorageHelper.freeInternalStorageInGB)
        val totalSpace = String.format(Locale.US, "%.2f", StorageHelper.totalInternalStorageInGB)
        // The list itself is never null, so the Optional is always present. Wi-Fi is checked
        // before cellular, so a network with both transports reports WIFI. A null metric falls
        // through to UNKNOWN.
        return Optional.presentIfNotNull(listOf(
            addPendingContexts(
                setImp.NETWORK_TYPE,
                if (network?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) "WIFI"
                else if (network?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) "CELLULAR"
                else "UNKNOWN"
            ),
            addPendingContexts(
                setImp.FREE_SPACE,
                "$freeSpace GB"
            ),
            addPendingContexts(
                setImp.TOTAL_SPACE,
                "$totalSpace GB"
            )
        ))
    }
}
