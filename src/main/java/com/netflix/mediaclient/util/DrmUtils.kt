package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.EsnMigrationState
import com.netflix.mediaclient.service.deviceauth.esn.EsnBase
import com.netflix.mediaclient.service.deviceauth.esn.EsnSource

/** The ESN migration state. */
object DrmUtils {
    private const val ESN_FOR_MIGRATION = "nf_drm_esn_for_migration"

    /** The ESN changed when this app had stored another one before (EsnManager keeps it as storedEsn). */
    @JvmStatic
    fun getEsnMigrationState(esn: EsnSource): EsnMigrationState {
        val stored = (esn as? EsnBase)?.storedEsn
        return if (stored == null || stored == esn.esn) EsnMigrationState.NO_ESN_MIGRATION_L3 else EsnMigrationState.ESN_CHANGED
    }

    /** Keeps the ESN whose migration waits for connectivity. */
    @JvmStatic
    fun saveEsnForMigration(context: Context, esn: String?) {
        PreferenceUtils.putString(context, ESN_FOR_MIGRATION, esn)
    }
}
