package com.netflix.nfgsdk.internal.qoe.api.navigation

import android.content.Context
import com.netflix.mediaclient.ui.NetflixActivity

/**
 * Ends Navigation Level Session with the given [RenderCompletionReason] if the context can be cast to [NetflixActivity].
 */
fun endNavigationLevelSession(context: Context, reason: RenderCompletionReason) {
    (context as? NetflixActivity)?.endRenderNavigationLevelSession(reason)
}
