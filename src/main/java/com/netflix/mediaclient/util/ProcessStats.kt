package com.netflix.mediaclient.util

import java.io.File

/** CPU time of this process, from /proc/self/stat. */
object ProcessStats {
    /** User plus system clock ticks of this process; 0 when the stat file can't be read. */
    @JvmStatic
    fun processTicks(): Long {
        val stat = runCatching { File("/proc/self/stat").readText() }.getOrNull() ?: return 0L
        // The command name (field 2) may hold spaces; the fields after it are split by spaces.
        val fields = stat.substringAfterLast(')').trim().split(' ')
        // utime and stime are fields 14 and 15 of the file, 12 and 13 after the command name.
        return (fields.getOrNull(11)?.toLongOrNull() ?: 0L) + (fields.getOrNull(12)?.toLongOrNull() ?: 0L)
    }
}
