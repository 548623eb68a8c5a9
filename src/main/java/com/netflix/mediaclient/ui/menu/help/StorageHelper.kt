package com.netflix.mediaclient.ui.menu.help

import android.os.Environment
import com.netflix.mediaclient.util.StorageUtils

/** The device's internal storage, in GB, as the help request's metadata reports it. */
object StorageHelper {
    private const val BYTES_PER_GB = 1024.0 * 1024.0 * 1024.0

    val freeInternalStorageInGB: Double
        get() = StorageUtils.getUsableSpace(Environment.getDataDirectory()) / BYTES_PER_GB

    val totalInternalStorageInGB: Double
        get() = Environment.getDataDirectory().totalSpace / BYTES_PER_GB
}
