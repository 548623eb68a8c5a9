package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.l10n.UserLocale
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's locale: kept in the preferences, read back at start, forgotten at sign-out. */
@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun forgetLocales() {
        LocaleManager.currentLocale = null
        LocaleManager.savedLocale = null
    }

    /** With languages excluded, a new LocaleManager keeps the stored locale instead of falling back to English. */
    @Test
    fun withLanguagesExcludedTheStoredLocaleIsKept() {
        PreferenceUtils.setExcludedLanguages(context, setOf("de"))
        PreferenceUtils.putString(context, LocaleManager.PREF_KEY_USER_LOCALE, "fr")

        LocaleManager(context)

        assertEquals(UserLocale("fr"), LocaleManager.currentLocale)
        assertEquals("fr", PreferenceUtils.getString(context, LocaleManager.PREF_KEY_USER_LOCALE, null))
    }

    /** After reset the player's stored locale is gone and the device's locale is read. */
    @Test
    fun afterResetTheDeviceLocaleIsRead() {
        PreferenceUtils.putString(context, LocaleManager.PREF_KEY_USER_LOCALE, "fr")
        val manager = LocaleManager(context)

        manager.reset()

        val device = Locale.getDefault()
        assertEquals(UserLocale(device.language, device.country, null), manager.getCurrentLocale())
    }
}
