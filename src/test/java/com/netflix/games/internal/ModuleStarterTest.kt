/*
 * Builds a fresh platform, then runs ModuleStarter twice on the same application and counts
 * receivers registered for the headless login action after each run. The first run has a
 * release-keys fingerprint and no debuggable flag; the second adds only the flag. The count going
 * from 0 to 1 shows that the flag alone enables registration.
 */
package com.netflix.games.internal

import android.content.pm.ApplicationInfo
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.service.NetflixPlatformFactory
import com.netflix.mediaclient.service.TestClientContext
import com.netflix.mediaclient.service.dropPlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** The debug broadcast commands are registered only on a debuggable app or on Robolectric's fingerprint. */
@RunWith(RobolectricTestRunner::class)
class ModuleStarterTest {
    @Test
    fun aReleaseDeviceRegistersNoCommandUnlessTheAppIsDebuggable() {
        val app = RuntimeEnvironment.getApplication()
        // Drops any platform left by an earlier test so the factory builds a new one.
        dropPlatform()
        val platform = NetflixPlatformFactory.createNetflixPlatform(TestClientContext(app), DefaultClLogger())
        fun loginReceivers() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction("com.netflixgames.HEADLESS_LOGIN") }

        // Replaces Robolectric's own fingerprint, so only the debuggable flag can enable the
        // commands.
        ShadowBuild.setFingerprint("vendor/release-keys")
        ModuleStarter(app, platform).start()
        assertEquals(0, loginReceivers())

        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        ModuleStarter(app, platform).start()
        assertEquals(1, loginReceivers())
    }
}
