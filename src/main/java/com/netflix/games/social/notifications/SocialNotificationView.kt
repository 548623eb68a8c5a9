/*
 * A single social notification popup with an avatar, title and body, whose layout is inflated once
 * at construction. Each setter stores its value and pushes it straight into the bound child view,
 * so callers set up the popup just by assigning properties.
 */
package com.netflix.games.social.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.netflix.games.util.ViewBinder
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

internal class SocialNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NotificationsView(context, attrs, defStyleAttr) {

    private val avatarView: NetflixImageView by with(ViewBinder) { bindView(R.id.avatar) }
    private val titleView: NetflixTextView by with(ViewBinder) { bindView(R.id.title) }
    private val bodyView: NetflixTextView by with(ViewBinder) { bindView(R.id.body) }

    var avatarUrl: String? = null
        set(value) {
            field = value
            // A null URL leaves the avatar untouched; only non-null URLs reach showImage.
            value?.let { avatarView.showImage(it) }
        }

    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
            // Null hides the title with GONE, so it takes no layout space; body below does the
            // same.
            titleView.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    var body: String? = null
        set(value) {
            field = value
            bodyView.text = value
            bodyView.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.social_notification, this)
    }
}
