package com.netflix.mediaclient.util

import android.app.Dialog
import android.view.WindowManager
import com.netflix.mediaclient.Log

object DialogUtils {
    /** Shows the dialog; one whose window is already gone is not shown. */
    @JvmStatic
    fun showDialog(dialog: Dialog) {
        try {
            dialog.show()
        } catch (e: WindowManager.BadTokenException) {
            Log.w("nf_dialog", "Dialog not shown, its window is gone", e)
        }
    }
}
