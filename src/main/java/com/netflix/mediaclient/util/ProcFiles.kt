package com.netflix.mediaclient.util

import java.io.File

/** Status text of this process, from /proc/self/status. */
object ProcFiles {
    /** The status file's text with the given CPU ticks after it; the ticks alone when it can't be read. */
    @JvmStatic
    fun read(ticks: Long): String {
        val status = runCatching { File("/proc/self/status").readText() }.getOrDefault("")
        return status + "Ticks:\t" + ticks + "\n"
    }
}
