/*
 * Builds MslClientConfiguration twice from the same application context, before and after setting
 * the API stack preference to TEST. Each time it compares the context pair's primary key by
 * identity with MslKeys.getKey.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.deviceauth.AuthEnvironment
import com.netflix.mediaclient.util.DeviceSettings
import com.netflix.mediaclient.util.PreferenceUtils
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The MSL edge's key follows the API stack the device settings name: test stack, test key. */
@RunWith(RobolectricTestRunner::class)
class MslClientConfigurationTest {
    @Test
    fun theApiStackPicksTheEdgeKey() {
        val context = RuntimeEnvironment.getApplication()
        assertSame(MslKeys.getKey(false), MslClientConfiguration(context).contextPair.primary)

        // The preference stores the enum's ordinal, not its name.
        PreferenceUtils.putIntPref(context, DeviceSettings.API_STACK_PREFERENCE, AuthEnvironment.TEST.ordinal)
        assertSame(MslKeys.getKey(true), MslClientConfiguration(context).contextPair.primary)
    }
}
