/*
 * Lets the game add files, attributes, breadcrumbs and handled exceptions to crash reports, and
 * remove the files again.
 */
package com.netflix.games.performance.crashreporting

import java.io.File

interface CrashReportingApi {
    fun addAttachment(attachment: File)

    fun addAttribute(key: String, value: String)

    fun leaveBreadcrumb(breadcrumb: String)

    fun logHandledException(throwable: Throwable)

    fun removeAllAttachments()
}
