package com.netflix.mediaclient.service.error

/** What an alert dialog shows: its title, message, and its one button with what that does. */
open class AlertDialogDescriptor(
    val title: String?,
    val message: String?,
    val cta1: String?,
    val posButtonHandler: Runnable?,
)
