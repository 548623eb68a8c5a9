package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.l10n.UserLocale
import java.util.Locale

/** The locale that the SDK shows its screens in. */
class UserLocaleRepository private constructor(private val context: Context) {
    /** The locale the user chose (LocaleManager), else the device's. */
    fun getUserLocale(): UserLocale =
        LocaleManager.currentLocale ?: Locale.getDefault().let { UserLocale(it.language, it.country, it.displayLanguage) }

    companion object {
        @JvmStatic
        fun from(context: Context): UserLocaleRepository = UserLocaleRepository(context.applicationContext)
    }
}
