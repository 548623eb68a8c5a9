/*
 * Displays the signed-in profile's avatar and a localized welcome header in a notification-style
 * view. Setting userAgent loads the avatar with Glide and fills in the header text and content
 * description. showAnimateWelcomeText then reveals the header and hides it again after a fixed
 * delay. isHeaderTextVisible reports whether the header is currently shown.
 */
package com.netflix.mediaclient.ui.game.menubutton.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.netflix.nfgsdk.databinding.ViewBindings
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ContextUtils
import com.netflix.mediaclient.util.l10n.LocaleUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.popup.NotificationsView

abstract class GameMenuButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NotificationsView(context, attrs, defStyleAttr) {
    private val profileIconView: ImageView by ViewBindings.bindView(this, R.id.profile_icon_image_view)
    private val messageHeader: TextView by ViewBindings.bindView(this, R.id.message_header)

    private var currentProfileGuid: String? = null
    var userAgent: UserAgent? = null
        set(value) {
            field = value
            // The returns below leave the setter early. The field is already stored by then, so a
            // missing profile or a finishing activity leaves the old avatar and header in place.
            value?.apply {
                // The profile guid is copied only for a logged-in user; otherwise the previous
                // value stays.
                if (isUserLoggedIn) {
                    this@GameMenuButtonView.currentProfileGuid = currentProfileGuid
                }
                val profile = currentProfile ?: return
                try {
                    // Glide rejects loads for a destroyed activity, so this check comes before any
                    // loading.
                    if (ContextUtils.isFinishingOrDestroyed(context)) {
                        Log.d(TAG, "updateView: activity finishing or destroyed")
                        return
                    }
                    context?.let { _ ->
                        Glide.with(context)
                            .load(profile.avatarUrl)
                            .into(profileIconView)
                        // A blank handle counts as missing: for a fullHandle of "  ", the header
                        // uses profileName instead.
                        val profileNameOrHandle = profile.fullHandle?.takeIf {
                            !it.isBlank()
                        } ?: profile.profileName
                        // The string is formatted through a locale-specific context and then
                        // parsed as HTML, so markup in the welcome string renders as styled text.
                        messageHeader.text = Html.fromHtml(
                            LocaleUtils.createLocaleContext(context).resources
                                .getString(R.string.welcome_header, profileNameOrHandle),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                        // The content description mirrors the header, so accessibility services
                        // read the same greeting.
                        contentDescription = messageHeader.text
                        requestLayout()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "updateView: $e")
                }
            }
        }

    override fun getBackgroundColor(): Int =
        ContextCompat.getColor(context, R.color.netflix_button_background)

    fun showAnimateWelcomeText() {
        messageHeader.visibility = View.VISIBLE
        // The header collapses 3000 ms after being shown. Each call posts its own delayed hide, so
        // calling again within that window does not extend the time.
        postDelayed({
            hideWelcomeHeader()
        }, ANIMATE_COLLAPSE_TIME_MS)
    }

    private fun hideWelcomeHeader() {
         messageHeader.visibility = View.GONE
    }

    fun isHeaderTextVisible() = messageHeader.visibility == View.VISIBLE

    companion object {
        const val ANIMATE_COLLAPSE_TIME_MS = 3000L
        const val INTERPOLATOR_ANIMATION_TENSION = 2F
        const val TAG = "GamesMenuView"
    }
}
