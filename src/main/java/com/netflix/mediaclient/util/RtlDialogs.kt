package com.netflix.mediaclient.util

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.JvmStatic

/**
 * Layout direction helpers for dialogs.
 *
 * Shows the dialog, then makes every view under its decor view inherit its layout direction.
 */
object RtlDialogs {

    @JvmStatic
    fun showRtl(dialog: Dialog): Dialog {
        // The dialog is shown first so its content views exist under the decor view before they
        // are walked.
        dialog.show()
        val root = dialog.window?.decorView as? ViewGroup
        if (root != null) setRtl(root)
        return dialog
    }

    /**
     * Recurses to every nesting depth. The root keeps its own layout direction; only its
     * descendants are set to inherit.
     */
    private fun setRtl(root: ViewGroup) {
        val childCount = root.childCount
        for (i in 0 until childCount) {
            // Null children are skipped.
            val child = root.getChildAt(i) ?: continue
            child.layoutDirection = View.LAYOUT_DIRECTION_INHERIT
            if (child is ViewGroup) setRtl(child)
        }
    }

    /**
     * @param builder an [AlertDialog.Builder] instance
     * @return the created dialog, already shown
     */
    @JvmStatic
    fun createRtlDialog(builder: AlertDialog.Builder): Dialog =
        showRtl(builder.create())

}
