package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.games.discovery.models.GameTrackingInfo
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

/**
 * Hosts one GdpFragment, the detail page of the game the discovery menu (DeeplinkLauncher.openGdp)
 * or a similar game on another detail page asks for.
 */
class GdpActivity : SdkBaseActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.GamesDetailPageActivity
    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow
    override val uiScreen: AppView
        get() = AppView.gameDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gdp_activity)
        // On recreation the fragment manager restores the page it had.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.gdp_activity_container,
                    GdpFragment.newInstance(
                        intent.getIntExtra(KEY_VIDEO_ID, -1),
                        intent.getStringExtra(KEY_SOURCE),
                        intent.getStringExtra(KEY_TRACKING_INFO)?.let { GameTrackingInfo.fromJson(it) }
                            ?: GameTrackingInfo(0, "", "", 0, 0, null, null),
                    ),
                    GdpFragment.TAG,
                )
                .commitNow()
        }
    }

    companion object {
        private const val KEY_VIDEO_ID = "GdpActivity_videoId"
        private const val KEY_SOURCE = "GdpActivity_source"
        private const val KEY_TRACKING_INFO = "GdpActivity_trackingInfo"

        /** The source is the shared metadata id the page hands on when the game is opened or shared. */
        fun startGdpActivity(
            activity: NetflixActivity,
            sessionKey: String,
            videoId: Int,
            source: String?,
            trackingInfo: TrackingInfo,
        ) {
            val intent = Intent(activity, GdpActivity::class.java)
                .putExtra(KEY_VIDEO_ID, videoId)
                .putExtra(KEY_SOURCE, source)
                .putExtra(KEY_TRACKING_INFO, (trackingInfo as? GameTrackingInfo)?.toString())
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            activity.startActivity(intent)
        }
    }
}
