package com.netflix.mediaclient.ui.widget

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Base of the SDK's dialog screens (sign-in, sign-up, welcome). */
open class NetflixDialogFragment : DialogFragment() {

    /**
     * Sizes the dialog window to [percent] of the screen width, at most [maxWidthDp] wide; the
     * height wraps the content.
     */
    fun setWidthPercent(percent: Int, maxWidthDp: Int) {
        val metrics = resources.displayMetrics
        val width = minOf(metrics.widthPixels * percent / 100, (maxWidthDp * metrics.density).toInt())
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
