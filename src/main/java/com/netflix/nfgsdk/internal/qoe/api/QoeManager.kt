package com.netflix.nfgsdk.internal.qoe.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.SdkConfigAgent
import com.netflix.nfgsdk.internal.qoe.api.listener.QoeListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationMetrics
import com.netflix.nfgsdk.internal.qoe.api.stats.StatsCollector
import com.netflix.nfgsdk.internal.qoe.impl.QoeClManager

/**
 * Holds and lazily initializes tracker instances.
 */
interface QoeManager : QoeSession {
    val statsCollector: StatsCollector?
    val navigationMetrics: NavigationMetrics?

    /** What hears the GraphQL calls: the stats collector, when stats are sampled. */
    override fun listener(): QoeListener? = statsCollector

    companion object {
        private var manager: QoeManager? = null

        /**
         * Returns the initialized trackers, or null if not initialized
         */
        fun getManager(): QoeManager? = manager

        fun initialize(context: Context, platform: NetflixPlatform) {
            // If the SdkConfigAgent or its diff is missing, nothing is created and getManager()
            // keeps returning null.
            if (manager == null) {
                platform.getAgentRepository()
                    .getAgent(SdkConfigAgent::class.java)
                    ?.qoeReporter
                    ?.let {
                        // The manager is created on the main thread
                        Handler(Looper.getMainLooper()).post {
                            // This runs later on the main thread, so getManager() can still return
                            // null right after initialize() returns.
                            manager = QoeClManager(context, platform, it).also { created ->
                                QoeHolder.Instance.set(created)
                            }
                        }
                    }
            }
        }
    }
}
