package com.netflix.nfgsdk.internal.progression.achievements.notification.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.games.util.ViewBinder
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

/**
 * A notification view describing either a single Achievement or a batch of Achievements.
 *
 * @param context A [Context] with which to inflate the view structure; typically an Activity's context.
 * @param attrs Attributes from an inflating layout XML.
 * @param defStyle Default style attribute.
 */

class AchievementNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : NotificationsView(context, attrs, defStyle) {
    /**
     * Inflating here makes the child views exist before the lazy lookups below first run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.achievement_notifications, this)
    }

    /**
     * Looked up on first use, after init has inflated the layout.
     */
    private val bodyView: NetflixTextView by with(ViewBinder) { bindView(R.id.body) }
    private val titleView: NetflixTextView by with(ViewBinder) { bindView(R.id.title) }

    /**
     * The body, or description, of this view. Subsequent assignments set a new body.
     */
    var body: String? = null
        set(value) {
            field = value
            bodyView.text = value
            // Null hides the view with GONE so it takes no space. Any non-null value makes it
            // visible.
            bodyView.visibility = if (value != null) VISIBLE else GONE
        }

    /**
     * The title of this view. Subsequent assignments set a new title.
     */
    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
            titleView.visibility = if (value != null) VISIBLE else GONE
        }
}
