package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.service.error.AlertDialogDescriptor

/** Builds the screens' alert dialogs from their descriptors. */
object AlertDialogFactory {

    /** A descriptor with a second, negative button. */
    open class TwoButtonAlertDialogDescriptor(
        title: String?,
        message: String?,
        cta1: String?,
        posButtonHandler: Runnable?,
        val cta2: String?,
        val negButtonHandler: Runnable?,
    ) : AlertDialogDescriptor(title, message, cta1, posButtonHandler)

    /** The button handlers run on [handler] (the main thread) when it is given. */
    fun createDialog(context: Context, handler: Handler?, descriptor: AlertDialogDescriptor): UpdateDialog.Builder {
        fun post(action: Runnable?) = action?.let { if (handler != null) handler.post(it) else it.run() }
        return UpdateDialog.Builder(context).apply {
            setTitle(descriptor.title)
            setMessage(descriptor.message)
            setPositiveButton(descriptor.cta1) { _, _ -> post(descriptor.posButtonHandler) }
            if (descriptor is TwoButtonAlertDialogDescriptor) {
                setNegativeButton(descriptor.cta2) { _, _ -> post(descriptor.negButtonHandler) }
            }
        }
    }
}
