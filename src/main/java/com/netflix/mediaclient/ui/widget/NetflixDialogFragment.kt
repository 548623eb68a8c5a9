package com.netflix.mediaclient.ui.widget

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.endNavigationLevelSession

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

    /**
     * Ends the host screen's render navigation level, as a dialog's content counts as shown once
     * its view is made.
     */
    fun endNavigateSession() {
        activity?.let { endNavigationLevelSession(it, RenderCompletionReason.Success) }
    }
}
