/*
 * Hosts the screen for creating or editing a public handle and places an IdentityFragment inside
 * it. A static launcher packs a creation flag, the origin screen's enum name and a session key
 * into an intent, then starts the activity for a result under REQUEST_CODE. The screen and origin
 * reported to the base class are read back from those extras. onCreate adds the fragment under a
 * fixed tag, and network-change callbacks find the fragment again by that tag.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

internal class IdentityActivity : SdkBaseActivity() {
    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    override fun getNetflixActivityResult(): NetflixActivityResult =
         NetflixActivityResult.EndUiFlow

    /**
     * A missing intent or extra gives null, but a string that names no AppView constant makes
     * valueOf throw IllegalArgumentException.
     */
    override val origination: AppView?
        get() = intent?.getStringExtra(KeyIdentityOrigin)?.let {
            AppView.valueOf(
                it
            )
        }

    /**
     * A missing intent or extra counts as false, so the edit screen is reported unless the
     * launcher passed true.
     */
    override val uiScreen: AppView
        get() = if (intent?.getBooleanExtra(KeyIsIdentityCreation, false) == true) {
            AppView.createPublicHandle
        } else {
            AppView.editPublicHandle
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_activity)
        // Runs only on a first start, because after recreation the fragment manager restores the
        // earlier fragment and a second one would be stacked over it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container, IdentityFragment.newInstance(),
                    "nf_IdentityFragment"
                )
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        // The tag matches the one used in onCreate, and the safe cast turns this into a no-op when
        // no such fragment is attached.
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag("nf_IdentityFragment") as? IdentityFragment)?.onNetworkChange()
    }

    companion object {
        private const val KeyIsIdentityCreation = "IS_CREATION"
        private const val KeyIdentityOrigin = "IDENTITY_ORIGIN"
        const val REQUEST_CODE = 1001

        fun startIdentityCreationActivity(
            activity: Activity,
            isCreation: Boolean,
            identityOrigin: AppView,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(activity, IdentityActivity::class.java)
            intent.putExtra(KeyIsIdentityCreation, isCreation)
            // Stored by enum name so that origination can rebuild it with AppView.valueOf.
            intent.putExtra(KeyIdentityOrigin, identityOrigin.name)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
