/*
 * Opens the games menu as a single-fragment activity. startMenuSettingsActivity puts the chosen
 * MenuSettingType and the session key into the intent, and onCreate reads the type back to build
 * the DiscoveryMenuFragment. The fragment is looked up by container id each time it is needed, so
 * network changes reach whichever fragment currently sits there.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment
import com.netflix.nfgsdk.R

/**
 * The games menu screen: hosts DiscoveryMenuFragment for the menu setting type it was started
 * with, and passes network changes on to it.
 */
class MenuActivity : SdkBaseActivity() {

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.MenuActivity

    override val uiScreen: AppView = AppView.netflixGameMenu

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    /**
     * Looked up on every access rather than cached, so after recreation it finds the restored
     * fragment. It is null when the container is empty or its fragment does not implement the
     * callbacks.
     */
    private val menu: MenuActivityCallbacks?
        get() = supportFragmentManager.findFragmentById(R.id.container) as? MenuActivityCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.container })
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            // API 33 added the typed getSerializableExtra. Older releases use the untyped call
            // with a safe cast, which gives null for a missing or wrongly typed extra.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(MenuSettingType.KEY, MenuSettingType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(MenuSettingType.KEY) as? MenuSettingType
            }
            // DEFAULT (the in-game menu button's) names no screen: without the argument the
            // fragment shows its own default, the post-play home menu.
            val fragment = if (type == null || type == MenuSettingType.DEFAULT) {
                DiscoveryMenuFragment()
            } else {
                DiscoveryMenuFragment.newInstance(type)
            }
            // commitNow attaches the fragment before onCreate returns, so the menu getter can find
            // it right away.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        menu?.onNetworkChange()
    }

    companion object {
        fun startMenuSettingsActivity(
            context: Context,
            menuTo: MenuSettingType = MenuSettingType.DEFAULT,
            newTask: Boolean = true,
            netflixActivitySessionKey: String,
        ) {
            val intent = Intent(context, MenuActivity::class.java).putExtra(MenuSettingType.KEY, menuTo)
            // It defaults to a new task, which startActivity needs when the context is not an
            // activity.
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey))
        }
    }
}
