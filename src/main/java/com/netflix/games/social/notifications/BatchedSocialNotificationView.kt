/*
 * A notification popup view that shows one body line for a batch of social notifications. It
 * inflates its own layout at construction and hides that line whenever body is set to null.
 */
package com.netflix.games.social.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.netflix.games.util.ViewBinder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

internal class BatchedSocialNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NotificationsView(context, attrs, defStyleAttr) {

    private val bodyView: NetflixTextView by with(ViewBinder) { bindView(R.id.body) }

    var body: String? = null
        set(value) {
            field = value
            bodyView.text = value
            // Null uses GONE, so the hidden line takes no space in the layout.
            bodyView.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.social_notification_batched, this)
    }
}
