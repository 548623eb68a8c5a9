package com.netflix.mediaclient.service.deviceauth

/** Whether the ESN built now differs from the one this app used before (DrmUtils.getEsnMigrationState). */
enum class EsnMigrationState {
    NO_ESN_MIGRATION_L3,
    ESN_CHANGED
}
